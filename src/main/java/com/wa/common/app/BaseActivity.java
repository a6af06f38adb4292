/*
 * Hosts a fixed set of fragments in one container and drives a Google interstitial, a smart banner
 * and a Wazz ad. onCreate builds one instance per class from getFragmentsClasses, shows the first,
 * then starts loading all three ads. setFragment swaps the container to the cached instance of a
 * class and shows the banner again. Back presses go to the current fragment. The interstitial's
 * load event goes to the one listener a fragment registers, and each close starts the next load.
 */
package com.wa.common.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.wa.common.R;
import com.wa.common.utils.SendStat;

import org.wazzapps.sdk.WazzAdvertising;
import org.wazzapps.sdk.WazzTrackedActivity;
import org.wazzapps.sdk.advertising.SeeAlsoReceiver;

/**
 * Base activity class that hosts the fragments and the ads
 */

public abstract class BaseActivity extends Activity implements WazzTrackedActivity, SeeAlsoReceiver {

    private SendStat sendStat;

    private InterstitialAd mInterstitialAd;
    private WazzAdvertising wazzAdvertising;
    private AdView mAdView;
    
    protected abstract Class[] getFragmentsClasses();

    protected abstract String getInterstitialId();

    protected abstract String getBannerId();

    /**
     * Static, so the text and click action from the last see-also callback outlive this activity
     * and can be read from any class.
     */
    public static String advStr = "";
    public static Runnable advRun = null;
    /**
     * Holds a single listener; each set replaces the earlier one.
     */
    private OnAdLoadedListener onAdLoadedListener;

    private BaseFragment currentFragment;
    private Class[] fragmentsClasses;
    /**
     * Parallel to fragmentsClasses: slot i holds the one instance of class i, reused on every
     * switch, so fragment objects live as long as the activity.
     */
    private BaseFragment[] fragments;

    public OnAdLoadedListener getOnAdLoadedListener() {
        return onAdLoadedListener;
    }

    public void setOnAdLoadedListener(OnAdLoadedListener onAdLoadedListener) {
        this.onAdLoadedListener = onAdLoadedListener;
    }

    public SendStat getSendStat() {
        return sendStat;
    }

    public WazzAdvertising getWaStat() {
        return wazzAdvertising;
    }

    public InterstitialAd getmInterstitialAd() {
        return mInterstitialAd;
    }

    public void back() {
        final FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    /**
     * Finds the cached fragment whose class is exactly clazz (subclasses do not match), puts it in
     * the container and records it as current only after commit succeeds. For example, with
     * classes {A, B}, setFragment(B, args) gives B the args and sets currentFragment to
     * fragments[1].
     */
    public void setFragment(final Class clazz, final Bundle bundle) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        int iNew = -1;
        for (int i = 0; i < fragments.length; i++)
            if (fragments[i].getClass() == clazz) {
                // A null bundle keeps whatever arguments the fragment already has.
                if (bundle != null) fragments[i].setArguments(bundle);

                if (currentFragment != null) transaction.remove(currentFragment);
                transaction.replace(R.id.fragment, fragments[i]);
                iNew = i;
            }
        try {
            transaction.commit();
            currentFragment = fragments[iNew];

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hideBanner call lasts only until the next fragment switch.
        showBanner();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getInterstitialId());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (onAdLoadedListener != null) onAdLoadedListener.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                // An interstitial is shown once per load, so a new one is fetched as soon as it is
                // closed.
                requestNewInterstitial();
            }

        });

        // Fragments are created by reflection, so each class needs a public no-argument
        // constructor.
        fragmentsClasses = getFragmentsClasses();
        fragments = new BaseFragment[fragmentsClasses.length];
        for (int i = 0; i < fragmentsClasses.length; i++)
            try {
                fragments[i] = (BaseFragment) fragmentsClasses[i].newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        // The layout must exist before setFragment, which places fragments in R.id.fragment.
        setContentView(R.layout.activity_main);

        // With no classes there is nothing to show, so the activity ends before any ad is set up.
        if (fragmentsClasses.length == 0) {
            finish();
            return;
        }
        setFragment(fragmentsClasses[0], null);
        requestNewInterstitial();

        FrameLayout adFrame = findViewById(R.id.adViewContainer);
        mAdView = new AdView(BaseActivity.this);
        mAdView.setAdUnitId(getBannerId());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("8B9C1074A359FDA35B45F14EB1D2AA41").build();
        mAdView.loadAd(adRequest);
        adFrame.addView(mAdView);

        wazzAdvertising = new WazzAdvertising(this);
        wazzAdvertising.loadAd();
    }

    public void setBackground(int resId) {
        final ImageView back = findViewById(R.id.back);
        back.setImageResource(resId);
    }

    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("8B9C1074A359FDA35B45F14EB1D2AA41").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Runs the platform back handling directly, bypassing the override below that hands back
     * presses to the current fragment.
     */
    public void closeActivity() {
        super.onBackPressed();
    }

    public void hideBanner() {
        findViewById(R.id.adViewContainer).setVisibility(View.GONE);
    }

    public void showBanner() {
        findViewById(R.id.adViewContainer).setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Delegates entirely to the current fragment; leaving the activity takes a call to
        // closeActivity.
        currentFragment.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // mAdView is still null when onCreate returned early for an empty class list.
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getActivityName() {
        return "MainActivity";
    }

    @Override
    public void onSeeAlsoReceived(final String text, final Bitmap image, final Runnable clickAction) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                advStr = text;
                advRun = clickAction;
            }

        });
    }
}
