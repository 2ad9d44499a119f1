package app.ads;

import c.d.b.a.a.l;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanutils.AppOpenManager;

public class AppOpenAdCallback extends l {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager=manager;
    }

    @Override
    public void b() {

        AppOpenManager.isShowingAd = true;
    }

    /**
     * Drops the current ad and clears the showing flag before requesting another; any exception
     * from loading is swallowed.
     */
    @Override
    public void a() {

        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        try {
            manager.loadAd();

        } catch (Exception ignored) {
        }

    }
}
