/*
 * Runs when the delete confirmation is accepted. It deletes each selected file that exists and
 * shows a toast for each missing one. It then reloads the list through the activity, zeroes the
 * selection count and refreshes the action mode before closing the dialog.
 */
package app.scanlist;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ScanFilesAdapter adapter;

    public DeleteConfirmListener(ScanFilesAdapter adapter) {
        this.adapter=adapter;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The adapter's list is not changed inside this loop, since only files on disk are
        // removed; the list is rebuilt afterwards by loadScanFiles.
        for (int i = 0; i <= adapter.files.size() - 1; i++) {
            if (adapter.files.get(i).selected) {
                File myFile = new File(adapter.files.get(i).path);
                if (myFile.exists()) {
                    myFile.delete();

                } else {
                    Toast.makeText(adapter.context, "File not found", Toast.LENGTH_SHORT).show();
                }
            }
        }
        Toast.makeText(adapter.context, "Delete Successfully", Toast.LENGTH_SHORT).show();
        adapter.activity.loadScanFiles();
        adapter.selectedCount=0;
        adapter.activity.updateActionMode();

        dialog.dismiss();
    }
}
