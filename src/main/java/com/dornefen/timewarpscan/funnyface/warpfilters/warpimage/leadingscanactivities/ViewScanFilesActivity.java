/*
 * Full-screen viewer for one saved image or video, whose path arrives in the "keyimage" extra,
 * with the "isVideo" extra choosing which of two layouts is visible. The same path is given both
 * to the VideoView and to Glide for the image view, so both are set up for every file and only the
 * visible layout is seen. Each share button turns the path into a content URI through the app's
 * FileProvider on Android 6 and later, or a file URI before that. It then hands that URI to
 * shareFile, which opens a chooser with a JPEG or MP4 MIME type.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.R;

import java.io.File;

public class ViewScanFilesActivity extends AppCompatActivity {

    public ImageView wallpaperImage;
    public String filePath;
    public Button shareWallpaperButton, shareVideoButton;
    public RelativeLayout imageViewLayout, videoViewLayout;

    public VideoView videoView;
    public boolean isVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_scan_files);
        imageViewLayout = findViewById(R.id.image_view_layout);
        videoViewLayout = findViewById(R.id.video_view_layout);
        videoView = findViewById(R.id.video_view);
        // getExtras() returns null when the starting intent carries no extras, and filePath then
        // stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.filePath = extras.getString("keyimage");
            isVideo = extras.getBoolean("isVideo");

            // Layouts are switched only for videos; an image relies on the layout file's default
            // visibility.
            if (isVideo){
                imageViewLayout.setVisibility(View.GONE);
                videoViewLayout.setVisibility(View.VISIBLE);
            }
        }

        Uri uri = Uri.parse(filePath);
        videoView.setVideoURI(uri);
        // Playback starts only once the player is prepared, and setLooping(true) restarts it at
        // the end so it plays continuously.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // loop the video once it is ready
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                videoView.start();
            }
        });

        RelativeLayout relativeLayout = findViewById(R.id.relative_layout);
        RelativeLayout relativeLayoutMain = findViewById(R.id.relative_layout_main);

        wallpaperImage = findViewById(R.id.image_view_wallpaper);
        this.shareWallpaperButton = findViewById(R.id.share_wallpaper);
        this.shareVideoButton = findViewById(R.id.share_video_wallpaper);

        // load the file into the image view as a drawable
        RequestManager requestManager = Glide.with(this);
        String path = this.filePath;
        // Glide loads the file asynchronously into the image view; for a video path the load still
        // runs even though the image layout is hidden.
        requestManager.load(path).into(this.wallpaperImage);
        String bitmapPathwithDate = (System.currentTimeMillis() + "");
        this.shareWallpaperButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    Uri bitmaURI;

                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // provider's configured paths, and the catch below turns that into a toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        bitmaURI = FileProvider.getUriForFile(ViewScanFilesActivity.this, "com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.fileprovider", new File(filePath));
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        // Before Android 6 a plain file URI is shared with no provider involved.
                        bitmaURI = Uri.fromFile(new File(filePath));
                    }

                    // A failed share is reported with a short toast.
                    shareFile("image", bitmaURI);
                } catch (Exception e) {
                    Toast.makeText(ViewScanFilesActivity.this, "Unable to share this file", Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.shareVideoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    Uri bitmaURI;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        bitmaURI = FileProvider.getUriForFile(ViewScanFilesActivity.this, "com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.fileprovider", new File(filePath));
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        bitmaURI = Uri.fromFile(new File(filePath));
                    }

                    // Same URI handling as the image button. Errors are likewise reported.
                    shareFile("video", bitmaURI);
                } catch (Exception e) {
                    Toast.makeText(ViewScanFilesActivity.this, "Unable to share this file", Toast.LENGTH_SHORT).show();
                }
            }
        });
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

    }

    /**
     * type selects the MIME type: "image" gives image/jpeg, "video" gives video/mp4, and any other
     * value leaves the type unset.
     */
    public void shareFile(String type, Uri bitmapPath) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        // The URI goes in EXTRA_STREAM, and the read-permission flag lets the chosen app open a
        // content URI it could not otherwise read.
        shareIntent.putExtra("android.intent.extra.STREAM", bitmapPath);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (type.equals("image")) {
            shareIntent.setType("image/jpeg");
        } else if (type.equals("video")) {
            shareIntent.setType("video/mp4");
        }

        // The chooser asks the user to pick the receiving app each time; its title is the same for
        // videos as for images.
        startActivity(Intent.createChooser(shareIntent, "Send Image using "));
    }

}
