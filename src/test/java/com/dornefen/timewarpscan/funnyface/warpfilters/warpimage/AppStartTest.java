/*
 * Robolectric tests of the app as it starts: ads loaded by the application, the app-open ad shown
 * once, the main screen's buttons, back and drawer handling, the privacy policy page, the exit
 * prompt, the parcel layout of ExtendableSavedState and a TaskDispatcher dispatch with nothing to
 * do.
 */
package com.dornefen.timewarpscan.funnyface.warpfilters.warpimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.Gravity;
import android.webkit.WebView;

import app.ads.AppOpenAdCallback;
import app.ads.InterstitialAdManager;
import app.dispatch.TaskDispatcher;
import app.state.ExtendableSavedState;

import c.d.b.a.a.y.a.r2;

import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.CameraCaptureActivity;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.ExitActivity;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.MainActivity;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.PrivacyPolicyActivity;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.SavedScanFilesActivity;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanutils.AppOpenManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLoadsAdsAndShowsTheAppOpenAdOnce() {
        // The application's start has run before the test body, so its ad setup can be checked
        // directly.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(r2.c().e);
        assertNotNull(InterstitialAdManager.interstitialAd);
        // The ad held before any activity starts, kept to compare with the one held after showing.
        AppOpenAd first = app.appOpenManager.appOpenAd;

        // MainActivity is the first started activity, so AppOpenManager shows the held ad and
        // attaches its callback.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(first.getFullScreenContentCallback() instanceof AppOpenAdCallback);
        // After the show the manager holds a different ad object, so a new one was loaded, and
        // nothing is marked as showing.
        AppOpenAd reloaded = app.appOpenManager.appOpenAd;
        assertNotSame(first, reloaded);
        assertFalse(AppOpenManager.isShowingAd);

        // MainActivity is still started, so the count is above zero and this start shows nothing:
        // the new ad gets no callback.
        Robolectric.buildActivity(SavedScanFilesActivity.class).setup();
        assertNull(reloaded.getFullScreenContentCallback());
    }

    @Test
    public void mainButtonsOpenCameraAndSavedScans() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openCameraButton.performClick();
        assertEquals(CameraCaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes each intent off the queue, so the two clicks are checked
        // separately.
        activity.myWorkButton.performClick();
        assertEquals(SavedScanFilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerFirstThenOpensExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opened without animation so the drawer is fully open at once.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // The first back only closes the drawer and starts nothing.
        activity.onBackPressed();
        // The drawer slides shut as it is drawn; the host draws nothing, so the test steps it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the drawer closed, back starts ExitActivity and finishes MainActivity.
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemOpensPrivacyPolicyWhichToastsLoadErrors() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The selection handler starts PrivacyPolicyActivity and answers false.
        assertFalse(activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_privacy_policy)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());

        // The recorded intent is reused so the policy page starts as the drawer would start it.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView webView = policy.webView;
        assertEquals("https://privacy-policy.example/home", shadowOf(webView).getLastLoadedUrl());
        // A load error is fed straight to the page's WebViewClient; its description must come back
        // as a toast.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host not found", "https://privacy-policy.example/home");
        assertEquals("host not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAnswers() {
        // Yes must finish without starting anything; No must start MainActivity and finish.
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class).setup().get();
        yes.findViewById(R.id.exit_yes).performClick();
        assertTrue(yes.isFinishing());
        assertNull(shadowOf(yes).getNextStartedActivity());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class).setup().get();
        no.findViewById(R.id.exit_no).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertTrue(no.isFinishing());
    }

    @Test
    public void extendableSavedStateReadsAndWritesItsOrder() {
        Bundle superState = new Bundle();
        superState.putString("view", "super");
        Bundle first = new Bundle();
        first.putInt("n", 1);
        // Parcel layout read by CREATOR, in order: super state, entry count, key array, bundle
        // array; here one key with one bundle.
        Parcel in = Parcel.obtain();
        in.writeParcelable(superState, 0);
        in.writeInt(1);
        in.writeStringArray(new String[]{"first"});
        in.writeTypedArray(new Bundle[]{first}, 0);
        // Rewound so reading starts at the super state.
        in.setDataPosition(0);

        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);
        assertEquals(1, state.bundles.get("first").getInt("n"));
        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        // Equal sizes show writeToParcel writes the same fields in the same order; reading the
        // copy back checks the bundle survived.
        assertEquals(in.dataSize(), out.dataSize());
        out.setDataPosition(0);
        assertEquals(1, ExtendableSavedState.CREATOR.createFromParcel(out).bundles.get("first").getInt("n"));
    }

    @Test
    public void dispatchWithNoTaskAnswersFalse() {
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        // A listener that overrides nothing leaves no task to run, and dispatch answers false.
        assertFalse(dispatcher.dispatch(new TaskDispatcher.Listener() {
        }));
    }
}
