/*
 * Dialog button handler that cancels the dialog, so any cancel listener on it also runs; the
 * activity argument is not stored.
 */
package app.video;

import android.content.DialogInterface;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.CameraCaptureActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(CameraCaptureActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
