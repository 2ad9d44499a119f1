/*
 * Drives CameraCaptureActivity with synthetic preview frames: a photo scan saved as JPEG, a video
 * scan through a registered pass-through encoder, the rating dialog after saving, and the case
 * without camera permission.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
public class CameraCaptureActivityTest {
    /**
     * A 640x480 NV21 frame of 460800 bytes; these must match the preview size the activity reads,
     * since frames and the decoded JPEG are checked against them.
     */
    static final int WIDTH = 640, HEIGHT = 480, FRAME = WIDTH * HEIGHT * 3 / 2;

    static CameraCaptureActivity startWithCamera() {
        // Granted before setup, so onResume opens the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(CameraCaptureActivity.class).setup().get();
    }

    /** Feeds grey frames, each brighter than the one before, until the scan ends; returns how many. */
    static int scan(CameraCaptureActivity activity, int button) {
        activity.findViewById(button).performClick();
        int frames = 0;
        while (activity.scanLine >= 0) {
            byte[] frame = new byte[FRAME];
            // Frame k has luma 16 + 2k and neutral chroma 128; at 480 rows and 4 rows per frame
            // the scan takes 120 frames, so the last luma is 254.
            Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) (16 + 2 * frames++));
            Arrays.fill(frame, WIDTH * HEIGHT, FRAME, (byte) 128);
            // Calls onPreviewFrame directly, as the camera would.
            shadowOf(activity.camera).invokePreviewCallback(frame);
        }
        // Runs work posted to the main thread, such as the VideoStarter after recording.
        shadowOf(Looper.getMainLooper()).idle();
        return frames;
    }

    static File[] saved(String ending) {
        // file.mp4 is the working recording, not a saved scan, so only Save's timestamped files
        // count.
        return CameraCaptureActivity.saveFolder().listFiles((dir, name) -> name.endsWith(ending) && !name.equals("file.mp4"));
    }

    @Test
    public void photoScanSavesAJpegWithEachRowFrozenWhenTheLinePassed() {
        CameraCaptureActivity activity = startWithCamera();
        scan(activity, R.id.photo_scan);
        activity.saveButton.performClick();

        File[] jpegs = saved(".jpeg");
        assertEquals(1, jpegs.length);
        Bitmap bitmap = BitmapFactory.decodeFile(jpegs[0].getPath());
        assertEquals(WIDTH, bitmap.getWidth());
        assertEquals(HEIGHT, bitmap.getHeight());
        // Row 1 froze on the first frame (luma 16, black), row 478 on the last (luma 254, clamped
        // to 255 red); the bounds leave room for JPEG loss.
        assertTrue(Color.red(bitmap.getPixel(WIDTH / 2, 1)) < 30);
        assertTrue(Color.red(bitmap.getPixel(WIDTH / 2, HEIGHT - 2)) > 220);
    }

    @Test
    public void videoScanRecordsPlaysAndSavesWhereTheGridLists() {
        // Input and output buffers hold one frame and the output is the input unchanged, so each
        // frame becomes one FRAME-byte sample.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(FRAME, FRAME, (in, out) -> out.put(in)));
        CameraCaptureActivity activity = startWithCamera();
        int frames = scan(activity, R.id.video_scan);

        File recording = new File(CameraCaptureActivity.saveFolder(), "file.mp4");
        // 120 frames of 460800 bytes: every frame, the last included, reached the file, and the
        // assertion expects the muxer here to store the sample bytes alone.
        assertEquals((long) frames * FRAME, recording.length());
        assertEquals(recording.getPath(), shadowOf(activity.videoView).getVideoPath());

        activity.saveButton.performClick();
        File[] videos = saved(".mp4");
        assertEquals(1, videos.length);
        assertEquals(recording.length(), videos[0].length());
        // The grid must list only the saved copy, not file.mp4.
        SavedScanFilesActivity grid = Robolectric.buildActivity(SavedScanFilesActivity.class).setup().get();
        assertEquals(1, grid.scanFiles.size());
        assertEquals(videos[0].getAbsolutePath(), grid.scanFiles.get(0).path);
    }

    @Test
    public void rateDialogOpensTheStorePageOrCancels() {
        CameraCaptureActivity activity = startWithCamera();
        scan(activity, R.id.photo_scan);
        activity.saveButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button leads to the store app link for this package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        activity.saveButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        boolean[] cancelled = {false};
        // The negative button must cancel the dialog, not only dismiss it, and start nothing.
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutThePermissionNoCameraOpensAndItIsAskedFor() {
        // No permission is granted in this test, so the camera stays null and CAMERA is requested.
        CameraCaptureActivity activity = Robolectric.buildActivity(CameraCaptureActivity.class).setup().get();
        assertNull(activity.camera);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
