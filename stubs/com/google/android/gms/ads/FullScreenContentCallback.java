// Stand-in for the ad SDK (not served here): told when a full-screen ad shows and is dismissed.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
