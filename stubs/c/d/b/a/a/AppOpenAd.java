// Stand-in for the ad SDK's app-open ad (the SDK is not served here): a load answers with an ad
// at once, and show() tells the callback that the ad is shown and, as the stand-in closes it at
// once, dismissed.
package c.d.b.a.a;

import android.app.Activity;
import android.content.Context;

public class AppOpenAd {
    public l callback;

    public interface LoadCallback {
        void onLoaded(AppOpenAd ad);
    }

    public static void load(Context context, LoadCallback callback) {
        callback.onLoaded(new AppOpenAd());
    }

    public void show(Activity activity) {
        callback.b();
        callback.a();
    }
}
