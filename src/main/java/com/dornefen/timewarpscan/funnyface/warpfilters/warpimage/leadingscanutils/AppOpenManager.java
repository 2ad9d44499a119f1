/*
 * Registers itself for activity lifecycle callbacks and starts loading an app-open ad when built.
 * startedActivities counts started minus stopped activities; when it goes from 0 to 1, a loaded ad
 * exists and none is showing, the ad gets an AppOpenAdCallback and is shown over that activity.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.AppOpenAdCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad and shows it when the app comes to the foreground, that is when its first
 * activity starts, unless one is showing already.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, and only read in this class.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    public final Application application;
    public int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        AppOpenAd.load(application, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Only a successful load replaces the stored ad.
                appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the count before this start, so only the first of overlapping
        // starts can show an ad; the count rises even when nothing is shown, keeping it matched
        // with onActivityStopped.
        if (startedActivities++ == 0 && !isShowingAd && appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
