/*
 * Shows the exit prompt: Yes finishes this activity and every one below it in the task with the
 * same affinity, while No starts a new MainActivity and finishes this one so the prompt does not
 * stay on the back stack.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.R;

/**
 * Asks whether to leave: Yes closes the app, No goes back to MainActivity.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExitActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
