/*
 * A Runnable that plays the file written by the activity's video encoder in the activity's video
 * view. It installs a looping prepared listener, points the view at the encoder's output path and
 * starts playback.
 */
package app.video;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.CameraCaptureActivity;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.CameraCaptureActivity.EncoderCallback;

public class VideoStarter implements Runnable {
    public final EncoderCallback owner;

    public VideoStarter(EncoderCallback encoderCallback) {
        this.owner = encoderCallback;

    }

    @Override
    public void run() {
        final CameraCaptureActivity activity = owner.activity;
        // The listener is set before the path, so it is already in place when preparation begun by
        // setVideoPath completes.
        activity.videoView.setOnPreparedListener(new LoopingPreparedListener(activity));
        activity.videoView.setVideoPath(activity.videoEncoder.outputFile.getPath());
        activity.videoView.start();
    }
}
