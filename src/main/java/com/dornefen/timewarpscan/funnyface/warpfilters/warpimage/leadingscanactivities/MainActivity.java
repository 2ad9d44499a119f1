/*
 * Home screen that sets up the toolbar and navigation drawer, opens the camera and saved-files
 * screens from two image buttons, and creates a folder on external storage at start-up. A back
 * press closes the drawer if it is open. Otherwise it launches ExitActivity and finishes this
 * activity, so this screen is not kept beneath it. Only the privacy-policy drawer item has an
 * action.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.R;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;
    public ImageView myWorkButton, openCameraButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        // The action bar's own title is turned off and the app name is placed on the toolbar
        // instead, with an empty subtitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle("");

        // Drawer item taps are handled in onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle ties the toolbar's navigation button to drawerLayout; the two string
        // resources are the accessibility descriptions for opening and closing the drawer.
        ActionBarDrawerToggle abDrawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener
        drawerLayout.addDrawerListener(abDrawerToggle);

        int swatchTextColor = getResources().getColor(R.color.white);

        // tint the drawer arrow
        DrawerArrowDrawable menuDrawable = abDrawerToggle.getDrawerArrowDrawable();
        int mDrawerColor = swatchTextColor;
        // The colour is written, and the drawable redrawn, only when it differs from the arrow's
        // current colour.
        if (mDrawerColor != menuDrawable.getColor()) {
            menuDrawable.setColor(mDrawerColor);
            menuDrawable.invalidateSelf();
        }
        // sync the toggle with the current drawer state
        abDrawerToggle.syncState();

        openCameraButton = findViewById(R.id.open_camera);
        myWorkButton = findViewById(R.id.my_work);

        openCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, CameraCaptureActivity.class));
            }
        });

        myWorkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SavedScanFilesActivity.class));
            }
        });

        // The folder is the fixed name shown, appended to the external storage root; mkdirs runs
        // only when the folder is absent, and it also creates any missing parent folders.
        File stickerImageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "2131755041");
        if (!stickerImageDir.exists()) {
            stickerImageDir.mkdirs();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press, so the user must press back again to reach
        // ExitActivity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // finish() removes this screen, so it is not left on the back stack under
            // ExitActivity.
            startActivity(new Intent(this, ExitActivity.class));
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        }
        // Returning false means the tapped item is not shown as selected in the drawer.
        return false;
    }
}
