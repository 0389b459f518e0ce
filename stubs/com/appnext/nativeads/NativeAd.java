/* Stand-in for the Appnext ad SDK, an ad service: what the splash screen calls. */
package com.appnext.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.appnext.core.AppnextAdCreativeType;

import java.util.List;

/**
 * loadAd() answers on the main thread with one stand-in ad; its icon is a plain grey square.
 */
public class NativeAd {

    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(NativeAd.this, AppnextAdCreativeType.STATIC);
            }
        });
    }

    public String getIconURL() {
        return "";
    }

    public String getAdTitle() {
        return "Stand-in ad";
    }

    public String getStoreRating() {
        return "4.5";
    }

    public String getAdDescription() {
        return "An ad of placement " + placementId;
    }

    /**
     * The url is ignored and the view gets a grey fill, whereas the Appnext SDK downloads the
     * image at the url into the view.
     */
    public void downloadAndDisplayImage(ImageView imageView, String url) {
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void registerClickableViews(List<View> views) {
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
    }
}
