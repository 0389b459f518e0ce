/* Stand-in for the Appnext ad SDK, an ad service: what the splash screen calls. */
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
