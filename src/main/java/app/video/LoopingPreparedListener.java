/*
 * When a MediaPlayer finishes preparing, switches it to looping so the clip repeats; the activity
 * argument is not used.
 */
package app.video;

import android.media.MediaPlayer;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.CameraCaptureActivity;

public class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    public LoopingPreparedListener(CameraCaptureActivity activity) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
