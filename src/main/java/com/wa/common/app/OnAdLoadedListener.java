package com.wa.common.app;

/** Callback for when an interstitial ad has been loaded
 */

public interface OnAdLoadedListener {
    /**
     * Called from the interstitial AdListener. BaseStartFragment posts its work to the UI thread.
     */
    void onAdLoaded();
}
