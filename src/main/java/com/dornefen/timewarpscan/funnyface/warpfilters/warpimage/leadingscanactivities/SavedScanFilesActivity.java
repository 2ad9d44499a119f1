/*
 * Gallery screen that lists saved .jpeg and .mp4 files from one folder in a three-column grid and
 * manages a multi-select action mode. loadScanFiles rebuilds the list and a fresh ScanFilesAdapter
 * on each call. It runs from onCreate and again from every onResume, so files written elsewhere
 * appear when the user returns. The public updateActionMode opens the action mode when the adapter
 * reports a selection and closes it when none remain, clearing the static selectionMode flag as it
 * closes.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.SelectionActionCallback;
import app.model.ScanFile;
import app.scanlist.ScanFilesAdapter;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SavedScanFilesActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RelativeLayout noWallpaperLayout;
    public ScanFilesAdapter adapter;
    public ArrayList<ScanFile> scanFiles;
    public ActionMode actionMode;
    /**
     * Static, so one value is shared by every instance of this activity; this file sets it to
     * false when the action mode closes.
     */
    public static boolean selectionMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_scan_files);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.vec_ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SavedScanFilesActivity.this.finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view_saved_wallpaper_main);
        noWallpaperLayout = findViewById(R.id.no_wallpaper);

        scanFiles = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        loadScanFiles();

    }

    public void updateActionMode() {
        // A null adapter counts as no selection, so a call made before loadScanFiles has built an
        // adapter never opens the action mode.
        boolean hasSelection = this.adapter != null && this.adapter.selectedCount > 0;
        if (hasSelection) {
            // The action mode is started only once; later selections reuse it and only change its
            // title below.
            if (this.actionMode == null) {
                this.actionMode = getDelegate().startSupportActionMode(new SelectionActionCallback(this, this.adapter, this.scanFiles, this));
            }
        } else if (!hasSelection && this.actionMode != null) {
            // After finish() the field is cleared, so the next selection starts a new action mode.
            this.actionMode.finish();
            selectionMode = false;
            if (this.actionMode != null) {
                this.actionMode = null;
            }
        }
        if (this.actionMode != null) {
            // For example, two selected files give the title "2 selected".
            this.actionMode.setTitle(String.valueOf(this.adapter.selectedCount) + " selected");
        }
    }

    public void loadScanFiles() {

        scanFiles.clear();

        File File_Dir;
        // Before Android 10 the folder comes from CameraCaptureActivity.saveDir; from Android 10
        // on it is a fixed-name folder under the public DCIM directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File_Dir = new File(CameraCaptureActivity.saveDir);
        } else {
            File_Dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "2131755041");
        }
        if (File_Dir.isDirectory()) {
            File[] listFile = File_Dir.listFiles();

            // listFiles returns null on an I/O error, and the list then stays empty.
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    // Matching uses contains, so any name with ".jpeg" anywhere in it is listed;
                    // the fourth constructor argument is false here and true for the .mp4 entries.
                    if (listFile[i].getName().contains(".jpeg")) {
                        scanFiles.add(new ScanFile(listFile[i].getAbsolutePath(), listFile[i].getName(), false, false));

                    } else if (listFile[i].getName().contains(".mp4")) {
                        // A file named exactly file.mp4 is left out of the list.
                        if (!listFile[i].getName().equals("file.mp4"))
                            scanFiles.add(new ScanFile(listFile[i].getAbsolutePath(), listFile[i].getName(), false, true));

                    }
                }
            }
            // listFiles promises no order, so reversing it does not amount to a sort by date or
            // name.
            Collections.reverse(scanFiles);
            // A new adapter replaces the old one on every load, so selections held by the previous
            // adapter are dropped.
            adapter = new ScanFilesAdapter(this, scanFiles, actionMode, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The empty-state layout shows when no file matched; if the folder does not exist this
            // whole block is skipped and the layout keeps its earlier visibility.
            if(scanFiles.size() <= 0) noWallpaperLayout.setVisibility(View.VISIBLE);
            else noWallpaperLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rebuilds the grid each time the screen comes back into view.
        loadScanFiles();

    }
}
