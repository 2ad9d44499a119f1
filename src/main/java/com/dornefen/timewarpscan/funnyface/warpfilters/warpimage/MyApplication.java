/*
 * Application subclass that installs multidex support first, keeps the application context in a
 * static field, and starts the ads SDK during onCreate. When the ads SDK reports that
 * initialization is complete, the listener loads an interstitial through InterstitialAdManager
 * using that static context. appContext must therefore be assigned before initializeMobileAds
 * runs. The AppOpenManager is created last and kept on the instance.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.ads.InterstitialAdManager;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanutils.AppOpenManager;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import c.d.b.a.a.y.a.n2;
import c.d.b.a.a.y.a.o2;
import c.d.b.a.a.y.a.q2;
import c.d.b.a.a.y.a.r2;
import c.d.b.a.a.y.a.t;
import c.d.b.a.h.a.he0;
import c.d.b.a.h.a.hv;
import c.d.b.a.h.a.p40;
import c.d.b.a.h.a.vd0;
import c.d.b.a.h.a.wt;

import java.io.File;
import java.util.Objects;
import java.util.Set;

public final class MyApplication extends Application {

    /**
     * Set in onCreate and read by the ad-load callback; it stays null until onCreate has run.
     */
    public static Context appContext;
    public AppOpenManager appOpenManager;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // install secondary dex files unless the VM already supports multidex
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the ads start because the completion listener passes this static context
        // to InterstitialAdManager.loadAd.
        appContext = getApplicationContext();

        this.initializeMobileAds(new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                InterstitialAdManager.loadAd(appContext);
            }
        });
        // Built after the ads start has been requested, with this Application passed in.
        appOpenManager = new AppOpenManager(this);
    }

    // starts the mobile ads SDK, on a background thread when the SDK flags allow it
    private void initializeMobileAds(OnInitializationCompleteListener listener) {
        r2 mobileAdsSettingManager = r2.c();
        // The tests of d and e and the write to d happen while holding the lock on field b, so
        // callers that lock the same object see d already set.
        synchronized(mobileAdsSettingManager.b) {
            // When d is already set, the listener is only added to list a and is not called here.
            if (mobileAdsSettingManager.d) {
                r2.c().a.add(listener);

            } else if (mobileAdsSettingManager.e) {
                // When e is set, the listener is called at once on this thread with the value from
                // b().
                listener.onInitializationComplete(mobileAdsSettingManager.b());

            } else {
                // d is set before any start work, so a later call under the same lock takes the
                // queueing branch instead.
                mobileAdsSettingManager.d = true;
                r2.c().a.add(listener);

                // A RemoteException from these calls is logged and swallowed, and the method still
                // goes on to the thread choice below.
                try {
                    mobileAdsSettingManager.f(this);
                    mobileAdsSettingManager.c_4.M1(new q2(mobileAdsSettingManager));
                    mobileAdsSettingManager.c_4.c1(new p40());
                    Objects.requireNonNull(mobileAdsSettingManager.f);
                    Objects.requireNonNull(mobileAdsSettingManager.f);
                } catch (RemoteException e) {
                    he0.h("MobileAdsSettingManager initialization failed", e);
                }

                wt.c(this);
                // vd0.a runs the start work only when hv.a.e() and the wt.F7 value read through
                // t.d.c are both true; the next branch needs hv.b.e() with the same wt.F7 value
                // and uses vd0.b; otherwise e(this, null, listener) runs on the caller's thread.
                if ((Boolean)hv.a.e() && (Boolean)t.d.c.a(wt.F7)) {
                    he0.b("Initializing on bg thread");
                    vd0.a.execute(new n2(mobileAdsSettingManager, this, listener));
                } else if ((Boolean)hv.b.e() && (Boolean)t.d.c.a(wt.F7)) {
                    vd0.b.execute(new o2(mobileAdsSettingManager, this, listener));
                } else {
                    he0.b("Initializing on calling thread");
                    mobileAdsSettingManager.e(this, null, listener);
                }
            }

        }
    }
}
