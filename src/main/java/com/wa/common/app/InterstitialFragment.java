package com.wa.common.app;

import android.os.Bundle;
import android.view.View;

/** Base fragment for screens on which interstitial ads are shown
 */

public abstract class InterstitialFragment extends BaseFragment {

    /**
     * Static, so it counts view creations across all instances for the life of the process. Only
     * the exact value 3 skips the interstitial.
     */
    private static int nRun = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nRun++;
        // Deferred until after the view has been laid out.
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // On the third shown screen the Wazz ad is used instead of the interstitial
                    if (getBaseActivity().getmInterstitialAd().isLoaded() && nRun != 3)
                        getBaseActivity().getmInterstitialAd().show();
                    else if(getBaseActivity().getWaStat().isAdReady()) getBaseActivity().getWaStat().showAd();
                } catch (Exception e) {
                    // failures while showing an ad are ignored
                }
            }
        });
    }
}
