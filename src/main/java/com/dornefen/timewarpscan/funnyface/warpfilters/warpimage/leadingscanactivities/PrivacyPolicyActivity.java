/*
 * Shows the app's privacy policy in a WebView with JavaScript enabled, and scales the page to fit
 * the screen width; any load error appears as a short toast carrying the WebView's error
 * description.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode zooms the page out so its full width fits
        // the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Toast.makeText(PrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        webView.loadUrl("https://privacy-policy.example/home");

    }
}
