/*
 * Dialog button handler that passes its stored path string to the activity's openPlayStore on
 * click, whichever button was pressed.
 */
package app.video;

import android.content.DialogInterface;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.CameraCaptureActivity;

public class PathClickListener implements DialogInterface.OnClickListener {
    public final CameraCaptureActivity activity;
    public final String path;

    public PathClickListener(CameraCaptureActivity activity,String path) {
        this.activity=activity;
        this.path=path;
    }
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        activity.openPlayStore(path);
    }
}
