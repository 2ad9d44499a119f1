/*
 * Drives the contextual action bar shown while saved scan files are being selected. The bar's menu
 * has delete and select-all actions. Delete goes through a confirmation dialog whose listeners act
 * on the adapter, and select-all marks every file selected. Closing the bar clears every
 * selection, resets the count and clears the static SavedScanFilesActivity.selectionMode flag.
 * State is shared through the adapter's file list and selectedCount, and through the activity's
 * actionMode field.
 */
package app.ads;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import app.model.ScanFile;
import app.scanlist.DeleteConfirmListener;
import app.scanlist.DismissClickListener;
import app.scanlist.ScanFilesAdapter;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.R;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.SavedScanFilesActivity;

import java.util.List;

public class SelectionActionCallback implements ActionMode.Callback {
    public ScanFilesAdapter adapter;
    public List<ScanFile> files;
    public SavedScanFilesActivity activity;

    public SelectionActionCallback(Context context, ScanFilesAdapter adapter, List<ScanFile> files, SavedScanFilesActivity activity) {
        this.adapter = adapter;
        this.files = files;
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.menu_item_selection, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Pins both actions to the bar itself rather than the overflow menu.
        menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.action_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_delete:
                // The dialog is built on the adapter's context. Yes deletes the selected files
                // through DeleteConfirmListener, and No only dismisses the dialog.
                AlertDialog.Builder alert = new AlertDialog.Builder(adapter.context);
                alert.setTitle("Delete");
                alert.setMessage("Do you want to delete?");
                alert.setPositiveButton("Yes", new DeleteConfirmListener(adapter));
                alert.setNegativeButton("No", new DismissClickListener(adapter));
                alert.create();
                AlertDialog alert11 = alert.create();
                alert11.show();

                break;

            case R.id.action_select_all:

                // The count is set to the list size directly, so with 5 files it becomes 5 however
                // many were already selected.
                adapter.selectedCount = adapter.files.size();
                for (int i = 0; i <= adapter.files.size() - 1; i++) {

                    adapter.files.get(i).selected = true;
                }

                // While selection mode is on, the adapter's action mode reference is dropped
                // before the activity refreshes its action mode.
                if (SavedScanFilesActivity.selectionMode) {

                    adapter.actionMode = null;
                    adapter.activity.updateActionMode();


                }
                adapter.notifyDataSetChanged();
                break;
        }

        // Returning false reports the click as not handled to the action mode framework.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Runs whenever the action mode ends and unselects every file, so no row keeps its
        // selection mark after the bar closes.
        for (int i = 0; i <= adapter.files.size() - 1; i++) {

            adapter.files.get(i).selected = false;
        }
        adapter.selectedCount = 0;

        if (SavedScanFilesActivity.selectionMode) {
            adapter.activity.updateActionMode();
        }
        adapter.notifyDataSetChanged();

        // The static flag is reset only after the check above, so updateActionMode runs only if
        // selection mode was still on when the bar closed.
        SavedScanFilesActivity.selectionMode = false;
        if (activity.actionMode != null) {

            activity.actionMode = null;
        }

    }
}
