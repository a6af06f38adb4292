/*
 * Keeps a start screen's start and more buttons hidden behind a progress indicator until the
 * interstitial has loaded or a timeout passes, whichever comes first. initViews checks the
 * activity's interstitial; if it is not loaded, initViews hides the buttons, registers an
 * ad-loaded listener and posts a delayed showBtns. showBtns does its work once per initViews call,
 * revealing the buttons and, if enabled, starting freshly loaded scale animations.
 */
package com.wa.common.app;

import android.support.annotation.CallSuper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.wa.common.R;

/** Base fragment, for which starting ads are needed */

public abstract class BaseStartFragment extends BaseFragment {
    /**
     * Set each time showBtns animates; the getters expose the current animations, which stay null
     * until the first animated show unless set through the setters.
     */
    private Animation startAnim;
    private Animation moreAnim;

    public Animation getStartAnim() {
        return startAnim;
    }

    public void setStartAnim(Animation startAnim) {
        this.startAnim = startAnim;
    }

    public Animation getMoreAnim() {
        return moreAnim;
    }

    public void setMoreAnim(Animation moreAnim) {
        this.moreAnim = moreAnim;
    }

    private boolean animationEnabled=true;

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void hideBtns(View rootView){
        getStartBtn(rootView).setVisibility(View.INVISIBLE);
        getMoreBtn(rootView).setVisibility(View.INVISIBLE);
        getProgressIndicator(rootView).setVisibility(View.VISIBLE);
    }

    private boolean btnsAreShowed=false;

    public void showBtns(View rootView){
        // Both the ad-loaded callback and the timeout call this method. The flag lets only the
        // first call run; initViews clears it for each new view.
        if(btnsAreShowed ) return;
        btnsAreShowed = true;

        getStartBtn(rootView).setVisibility(View.VISIBLE);
        getMoreBtn(rootView).setVisibility(View.VISIBLE);
        getProgressIndicator(rootView).setVisibility(View.INVISIBLE);
        // With animations off the buttons just appear, and the fields keep their previous values.
        if(animationEnabled) {
            startAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_start_btn);
            moreAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_more_btn);
            getStartBtn(rootView).startAnimation(startAnim);
            getMoreBtn(rootView).startAnimation(moreAnim);
        }
    }

    public abstract View getProgressIndicator(View rootView);

    public abstract View getStartBtn(View rootView);

    public abstract View getMoreBtn(View rootView);

    /**
     * Timeout in milliseconds, as passed to postDelayed.
     */
    public abstract long getTimeForLoadingAds();

    @CallSuper
    @Override
    public void initViews(final View view) {
        btnsAreShowed = false;
        // If the interstitial is already loaded, the buttons show at once and no listener or
        // timeout is set.
        if (getBaseActivity().getmInterstitialAd().isLoaded()) {
            showBtns(view);
        } else {
            hideBtns(view);
            // Replaces the activity's single listener, so the load event reveals only the latest
            // registered view.
            getBaseActivity().setOnAdLoadedListener(new OnAdLoadedListener() {

                @Override
                public void onAdLoaded() {
                    // showBtns changes views, so it is run on the UI thread.
                    getBaseActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showBtns(view);
                        }
                    });
                }
            });
            // Show the buttons anyway if the ad takes too long to load
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBtns(view);
                }
            }, getTimeForLoadingAds());
        }
    }
}
