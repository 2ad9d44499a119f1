/*
 * Tracks an app-open ad's full-screen lifecycle for AppOpenManager. A static flag marks while the
 * ad is showing. On dismissal it clears the spent ad, resets the flag and asks the manager to load
 * a new one.
 */
package app.ads;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanutils.AppOpenManager;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager=manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {

        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        // Any exception from reloading is swallowed, so dismissal still finishes with the flag
        // cleared.
        try {
            manager.loadAd();

        } catch (Exception ignored) {
        }

    }
}
