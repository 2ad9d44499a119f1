/*
 * Opens the camera once the permission is granted, shows its preview, and during a scan builds a
 * composite NV21 frame in scanFrame: every preview frame overwrites the rows from scanLine down
 * with the live image, then scanLine moves SCAN_STEP rows further, so rows above it keep earlier
 * frames. Each composite is converted to ARGB and shown in scanView and, for a video scan, passed
 * to VideoEncoder, whose EncoderCallback hands playback to the UI thread once the file is written.
 * scanLine doubles as the scan state, set by startScan and reset by onPause and by the end of a
 * scan. Save writes the last still or copies the recording under a timestamped name, then offers a
 * rating dialog.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.video.CancelClickListener;
import app.video.PathClickListener;
import app.video.VideoEncoder;
import app.video.VideoStarter;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Warp-scan camera: a line moves down the preview; rows above it keep what the camera saw when
 * the line passed them, rows below show the live frame. A photo scan ends in a still, a video
 * scan in file.mp4; Save keeps either in the save folder.
 */
public class CameraCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** Rows the line moves down per preview frame. */
    public static final int SCAN_STEP = 4;

    /** The save folder below SDK 29. */
    public static String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "2131755041";

    /**
     * Null while paused or before the permission is granted; startScan and startPreview check it.
     */
    public Camera camera;
    /** The preview's surface while it exists. */
    public SurfaceHolder previewHolder;
    public ImageView scanView;
    public VideoView videoView;
    public View saveButton;
    public VideoEncoder videoEncoder;
    /**
     * Preview size read in onResume; every scan buffer and the encoder are sized from it.
     */
    public int width, height;
    /** The scan line's row while a scan runs, -1 otherwise. */
    public int scanLine = -1;
    /**
     * Kept after the scan ends, because save reads it to choose between the still and the
     * recording.
     */
    public boolean videoScan;
    /**
     * Composite frame in NV21 layout: width * height luma bytes followed by half as many chroma
     * bytes.
     */
    public byte[] scanFrame;
    public Bitmap scanBitmap;
    public int[] pixels;

    /**
     * Handed to VideoEncoder, which calls onFinished after it has stopped and released the muxer.
     */
    public static class EncoderCallback {
        public final CameraCaptureActivity activity;

        public EncoderCallback(CameraCaptureActivity activity) {
            this.activity = activity;
        }

        /** The encoder has written its last frame: play the recording. */
        public void onFinished() {
            // runOnUiThread runs the VideoStarter at once when already on the UI thread and posts
            // it otherwise.
            activity.runOnUiThread(new VideoStarter(this));
        }
    }

    /**
     * Below Android 10 the folder sits under the external storage root, from 10 on under DCIM;
     * both branches use the same folder name, so only the parent differs.
     */
    public static File saveFolder() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new File(saveDir);
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "2131755041");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_capture);
        // Created up front so the encoder and save can write into it; an existing folder is fine
        // and the result is not checked.
        saveFolder().mkdirs();
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
        scanView = findViewById(R.id.scan_view);
        videoView = findViewById(R.id.scan_video);
        saveButton = findViewById(R.id.save_scan);
        findViewById(R.id.photo_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startScan(false);
            }
        });
        findViewById(R.id.video_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startScan(true);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        // Asked for here, but the camera is opened only in onResume, which checks the permission
        // again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            camera = Camera.open();
            // The default preview format is NV21, 1.5 bytes per pixel, which the buffer sizes
            // assume.
            Camera.Size size = camera.getParameters().getPreviewSize();
            width = size.width;
            height = size.height;
            // Registered before the preview starts so every frame reaches onPreviewFrame.
            camera.setPreviewCallback(this);
            startPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before release so no frame arrives for a released camera;
            // nulling the field then makes startScan and startPreview do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Abandons any running scan, so frames after a resume are ignored until the next button
        // press.
        scanLine = -1;
    }

    /**
     * Needs both the camera from onResume and the surface from surfaceCreated; it is called from
     * each, and whichever comes second actually starts the preview.
     */
    public void startPreview() {
        if (camera != null && previewHolder != null) {
            try {
                camera.setPreviewDisplay(previewHolder);
                camera.startPreview();
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        previewHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so a later onResume does not bind the preview to a surface that is gone.
        previewHolder = null;
    }

    public void startScan(boolean video) {
        if (camera == null) {
            return;
        }
        videoScan = video;
        if (video) {
            try {
                // Every video scan records to the same file.mp4, replacing the previous recording.
                // If the encoder cannot be built, the method returns before scanLine is set, so no
                // scan starts.
                videoEncoder = new VideoEncoder(new File(saveFolder(), "file.mp4"), width, height, new EncoderCallback(this));
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        scanFrame = new byte[width * height * 3 / 2];
        pixels = new int[width * height];
        scanBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Arms onPreviewFrame; Save stays hidden until the scan completes.
        scanLine = 0;
        videoView.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        scanView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (scanLine < 0) {
            return;
        }
        // The live frame fills the rows from the line down, in the luma plane and in the chroma
        // plane, which has a row of pairs for every two rows.
        System.arraycopy(data, scanLine * width, scanFrame, scanLine * width, (height - scanLine) * width);
        // Start of the chroma row for scanLine: with width 640 and scanLine 8 it is 307200 + 4 *
        // 640 = 309760, copied through to the end of the frame.
        int chroma = width * height + scanLine / 2 * width;
        System.arraycopy(data, chroma, scanFrame, chroma, scanFrame.length - chroma);
        // Clamped so the last step lands exactly on height: at height 480 and step 4 the scan ends
        // on the 120th frame.
        scanLine = Math.min(height, scanLine + SCAN_STEP);
        boolean done = scanLine == height;

        toArgb(scanFrame, width, height, pixels);
        scanBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        scanView.setImageBitmap(scanBitmap);
        if (done) {
            // -1 makes every later frame return at once.
            scanLine = -1;
            saveButton.setVisibility(View.VISIBLE);
            if (videoScan) {
                scanView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
            }
        }
        if (videoScan) {
            // Called after the done branch with last = done, so the final composite carries end of
            // stream and the encoder then finishes and reports back.
            videoEncoder.encode(scanFrame, done);
        }
    }

    /** NV21 to ARGB with the BT.601 video-range formulas. */
    public static void toArgb(byte[] nv21, int width, int height, int[] argb) {
        // Fixed point with 10 fraction bits: 1192/1024 is about 1.164, 1634 about 1.596, 833 about
        // 0.813, 400 about 0.391 and 2066 about 2.018.
        for (int row = 0; row < height; row++) {
            // One chroma row serves two pixel rows, hence row >> 1.
            int uv = width * height + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                // Luma below 16 counts as black: a byte of 16 with neutral chroma 128 gives 0,
                // while 254 gives (238 * 1192) >> 10 = 277, clamped to 255.
                int y = Math.max(0, (nv21[row * width + col] & 0xff) - 16) * 1192;
                // In NV21 each pair is V then U, so for both columns of a pair the even index is V
                // and the odd one U.
                int v = (nv21[uv + (col & ~1)] & 0xff) - 128;
                int u = (nv21[uv + (col | 1)] & 0xff) - 128;
                int r = clamp(y + 1634 * v);
                int g = clamp(y - 833 * v - 400 * u);
                int b = clamp(y + 2066 * u);
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
    }

    public static int clamp(int value) {
        // The shift drops the 10 fraction bits; the arithmetic shift keeps negatives negative, so
        // they clamp to 0.
        return Math.min(255, Math.max(0, value >> 10));
    }

    public void save() {
        // Named by the current time in milliseconds; the extension follows the last scan's type.
        File out = new File(saveFolder(), System.currentTimeMillis() + (videoScan ? ".mp4" : ".jpeg"));
        try (OutputStream stream = new FileOutputStream(out)) {
            if (videoScan) {
                // The recording is copied byte for byte in 64 KiB chunks, so the saved file
                // survives the next video scan overwriting file.mp4.
                try (InputStream in = new FileInputStream(videoEncoder.outputFile)) {
                    byte[] buffer = new byte[65536];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        stream.write(buffer, 0, n);
                    }
                }
            } else {
                scanBitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            }
        } catch (IOException e) {
            // On failure the toast shows the exception message and no rating dialog appears.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
        new AlertDialog.Builder(this)
                .setTitle("Rate this app")
                .setMessage("Do you like your scan? Rate us in the store.")
                .setPositiveButton("Rate", new PathClickListener(this, getPackageName()))
                .setNegativeButton("Later", new CancelClickListener(this))
                .show();
    }

    /** Opens the store page of the app with the given id, on the web when no store app takes it. */
    public void openPlayStore(String packageName) {
        try {
            // The store app's market link is tried first; the web page is used only when no
            // activity takes that intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
