/*
 * Tests the saved-scans grid and the viewer against a save folder filled with known files before
 * each test: which files are listed and with which icon, the empty view, opening a file, selection
 * by long press and taps, select all, deleting with confirmation, and sharing from the viewer
 * through the app's FileProvider. Helpers find a view holder after layout, find a file's position
 * by name, trigger action-mode menu items and answer the latest dialog.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.scanlist.ScanFilesAdapter;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedScansTest {
    static Path storage;
    SavedScanFilesActivity grid;

    @Before
    public void saveFolderWithScans() throws IOException {
        // As on a device, the public folders lie in external storage, where the FileProvider's
        // paths start; it keeps the roots it first saw for the process, so all tests share one.
        if (storage == null) storage = Files.createTempDirectory("storage");
        // Both roots point at the one temp folder, so saveFolder lands inside it on either SDK
        // branch.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // Static, so it is reset here in case an earlier test left the grid in selection mode.
        SavedScanFilesActivity.selectionMode = false;
        File folder = CameraCaptureActivity.saveFolder();
        folder.mkdirs();
        // Emptied so files from earlier tests do not change the counts.
        for (File file : folder.listFiles()) file.delete();
        // Five files, of which the grid is expected to list three: the two JPEGs and 3.mp4,
        // leaving out the recording file.mp4 and the text file. Each holds its own name, so none
        // is empty.
        for (String name : new String[]{"1.jpeg", "2.jpeg", "3.mp4", "file.mp4", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                out.write(name.getBytes());
            }
        }
        // Built after the files exist, since the list is read when the activity is set up.
        grid = Robolectric.buildActivity(SavedScanFilesActivity.class).setup().get();
    }

    ScanFilesAdapter.FileViewHolder holder(int position) {
        // Lets the RecyclerView lay out first; the result is null for a position that is not laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        return (ScanFilesAdapter.FileViewHolder) grid.recyclerView.findViewHolderForAdapterPosition(position);
    }

    int position(String name) {
        for (int i = 0; i < grid.scanFiles.size(); i++) {
            // Matched with the separator in front so only the exact file name counts; list order
            // is not assumed.
            if (grid.scanFiles.get(i).path.endsWith(File.separator + name)) return i;
        }
        throw new AssertionError(name);
    }

    void action(int id) {
        // Performs the action-mode menu item as if it were tapped.
        grid.actionMode.getMenu().performIdentifierAction(id, 0);
    }

    void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles so whatever the button posts runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridListsScansMarksVideosAndShowsTheEmptyView() {
        // Three of the five files are listed, so the empty view stays hidden.
        assertEquals(3, grid.scanFiles.size());
        assertEquals(View.GONE, grid.noWallpaperLayout.getVisibility());
        assertEquals(View.VISIBLE, holder(position("3.mp4")).videoIcon.getVisibility());
        assertEquals(View.GONE, holder(position("3.mp4")).imageIcon.getVisibility());
        assertEquals(View.VISIBLE, holder(position("1.jpeg")).imageIcon.getVisibility());
        assertEquals(View.GONE, holder(position("1.jpeg")).videoIcon.getVisibility());

        // The toolbar's ImageButton is its navigation button, and clicking it must finish the
        // grid.
        Toolbar toolbar = grid.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(grid.isFinishing());

        // An emptied folder and then a missing folder must both bring up the empty view.
        for (File file : CameraCaptureActivity.saveFolder().listFiles()) file.delete();
        SavedScanFilesActivity empty = Robolectric.buildActivity(SavedScanFilesActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.noWallpaperLayout.getVisibility());
        CameraCaptureActivity.saveFolder().delete();
        SavedScanFilesActivity missing = Robolectric.buildActivity(SavedScanFilesActivity.class).setup().get();
        assertEquals(View.VISIBLE, missing.noWallpaperLayout.getVisibility());
    }

    @Test
    public void tapOpensTheViewer() {
        int video = position("3.mp4");
        // Outside selection mode a tap opens the viewer with the path under keyimage and the video
        // flag set for an .mp4.
        holder(video).thumbnail.performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(ViewScanFilesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(grid.scanFiles.get(video).path, intent.getStringExtra("keyimage"));
        assertTrue(intent.getBooleanExtra("isVideo", false));
    }

    @Test
    public void longPressSelectsTapsToggleAndTheLastUnmarkEndsTheMode() {
        // A long press starts the action mode with the count in its title.
        holder(0).thumbnail.performLongClick();
        assertEquals(View.VISIBLE, holder(0).animationView.getVisibility());
        assertEquals("1 selected", grid.actionMode.getTitle());
        // In the mode a tap toggles the mark instead of opening the viewer.
        holder(1).thumbnail.performClick();
        assertEquals("2 selected", grid.actionMode.getTitle());
        assertNull(shadowOf(grid).getNextStartedActivity());

        holder(0).thumbnail.performClick();
        assertEquals(View.GONE, holder(0).animationView.getVisibility());
        // Removing the last mark ends the mode and clears the static flag.
        holder(1).thumbnail.performClick();
        assertNull(grid.actionMode);
        assertFalse(SavedScanFilesActivity.selectionMode);
    }

    @Test
    public void selectAllMarksEveryFile() {
        holder(0).thumbnail.performLongClick();
        // Select all marks every listed file, checked both in the data and in each holder's
        // overlay.
        action(R.id.action_select_all);
        assertEquals("3 selected", grid.actionMode.getTitle());
        for (int i = 0; i < 3; i++) {
            assertTrue(grid.scanFiles.get(i).selected);
            assertEquals(View.VISIBLE, holder(i).animationView.getVisibility());
        }
    }

    @Test
    public void deleteYesDeletesTheSelectionAndNoKeepsIt() {
        File first = new File(grid.scanFiles.get(0).path), second = new File(grid.scanFiles.get(1).path);
        holder(0).thumbnail.performLongClick();
        holder(1).thumbnail.performClick();
        action(R.id.action_delete);
        // No leaves both files and the selection as they were.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists() && second.exists());
        assertEquals("2 selected", grid.actionMode.getTitle());

        action(R.id.action_delete);
        // Yes deletes the marked files, toasts, drops them from the list and ends the mode.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists() || second.exists());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.scanFiles.size());
        assertNull(grid.actionMode);
    }

    @Test
    public void deleteOfAFileAlreadyGoneToastsAndDeletesTheRest() {
        File gone = new File(grid.scanFiles.get(0).path), other = new File(grid.scanFiles.get(1).path);
        holder(0).thumbnail.performLongClick();
        holder(1).thumbnail.performClick();
        // One marked file is removed behind the grid's back before confirming.
        gone.delete();
        action(R.id.action_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The missing file is reported, the other is still deleted, and both entries leave the
        // list.
        assertTrue(ShadowToast.showedToast("File not found"));
        assertFalse(other.exists());
        assertEquals(1, grid.scanFiles.size());
    }

    @Test
    public void leavingTheModeClearsTheMarksSoATapOpensAgain() {
        holder(0).thumbnail.performLongClick();
        holder(1).thumbnail.performClick();
        // Ending the mode from outside clears every mark and the flag, so the next tap opens the
        // viewer again.
        grid.actionMode.finish();
        assertFalse(SavedScanFilesActivity.selectionMode);
        assertFalse(grid.scanFiles.get(0).selected || grid.scanFiles.get(1).selected);
        assertEquals(View.GONE, holder(0).animationView.getVisibility());
        holder(0).thumbnail.performClick();
        assertNotNull(shadowOf(grid).getNextStartedActivity());
    }

    ViewScanFilesActivity viewer(String name, boolean video) {
        // The same extras the grid sends when a file is tapped.
        Intent intent = new Intent().putExtra("keyimage", new File(CameraCaptureActivity.saveFolder(), name).getAbsolutePath()).putExtra("isVideo", video);
        return Robolectric.buildActivity(ViewScanFilesActivity.class, intent).setup().get();
    }

    Intent shared(ViewScanFilesActivity viewer, View button) {
        button.performClick();
        // Sharing goes through a chooser wrapping ACTION_SEND with a read grant on a content URI
        // from the app's FileProvider, so the receiving app can open the file without access to
        // the folder.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.fileprovider", stream.getAuthority());
        return send;
    }

    @Test
    public void viewerShowsAnImageAndSharesItsContentUri() {
        ViewScanFilesActivity viewer = viewer("1.jpeg", false);
        assertEquals(View.VISIBLE, viewer.imageViewLayout.getVisibility());
        assertEquals(View.GONE, viewer.videoViewLayout.getVisibility());
        // A tag under Glide's custom view target id shows that Glide attached a load to the image
        // view.
        assertNotNull(viewer.wallpaperImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        Intent send = shared(viewer, viewer.shareWallpaperButton);
        assertEquals("image/jpeg", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/1.jpeg"));
    }

    @Test
    public void viewerLoopsAVideoAndSharesItsContentUri() {
        ViewScanFilesActivity viewer = viewer("3.mp4", true);
        assertEquals(View.VISIBLE, viewer.videoViewLayout.getVisibility());
        assertEquals(View.GONE, viewer.imageViewLayout.getVisibility());
        MediaPlayer player = new MediaPlayer();
        // Preparing the player must turn looping on and start playback.
        shadowOf(viewer.videoView).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertTrue(viewer.videoView.isPlaying());
        // The same share flow, typed video/mp4.
        assertEquals("video/mp4", shared(viewer, viewer.shareVideoButton).getType());
    }
}
