// Stand-in for the ad service's interstitial: no ad network here, so loadAd makes it ready at once,
// and show() uses it up and reports onAdClosed through the main looper, as a closed ad does later.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // The ad is ready at once here, while the library's ad loads over the network first.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Nothing is shown here: the call only posts onAdClosed to the main thread.
     */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
