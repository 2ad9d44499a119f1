/*
 * Handles the No button of the delete dialog by dismissing it; the adapter argument is not kept.
 */
package app.scanlist;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(ScanFilesAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
