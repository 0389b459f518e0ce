/* Stand-in for the Appnext ad SDK, an ad service: what the splash screen calls. */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.widget.Toast;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * loadAd() loads at once; showAd() shows a toast in place of the full-screen ad.
 */
public class Interstitial {

    private final Context context;
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private boolean adLoaded;

    public Interstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * These callbacks are dropped in this stub and never fire, while the Appnext SDK calls them on
     * a click, a close or an error.
     */
    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void loadAd() {
        adLoaded = true;
        if (onAdLoaded != null)
            onAdLoaded.adLoaded(placementId, AppnextAdCreativeType.STATIC);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void showAd() {
        Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
    }
}
