// Stand-in for the Wazz SDK, which no registry serves here: a load makes an ad ready at once and hands
// a SeeAlsoReceiver one see-also, whose click shows the ad; nothing is fetched or drawn.
package org.wazzapps.sdk;

import org.wazzapps.sdk.advertising.SeeAlsoReceiver;

public class WazzAdvertising {
    private final WazzTrackedActivity activity;
    private boolean adReady;

    public WazzAdvertising(WazzTrackedActivity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        adReady = true;
        if (activity instanceof SeeAlsoReceiver)
            ((SeeAlsoReceiver) activity).onSeeAlsoReceived("See also", null, new Runnable() {
                @Override
                public void run() {
                    showAd();
                }
            });
    }

    public boolean isAdReady() {
        return adReady;
    }

    public void showAd() {
        adReady = false;
    }
}
