/*
 * Tests BaseActivity's shared behaviour through MainActivity. A closed interstitial is reloaded
 * and its load reaches the registered listener, a screen change brings back a hidden banner, and
 * back pops the fragment back stack. A BaseStartFragment keeps its start and more buttons hidden
 * behind a progress indicator until an interstitial loads or its timeout passes. The interstitial
 * here loads on the main looper's next turn and closes as soon as it is shown, so show followed by
 * idle(0) runs one full close-and-reload cycle.
 */
package com.wa.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.os.Looper;
import android.view.View;

import com.valroro.pettranslator.MainActivity;
import com.valroro.pettranslator.fragment.ChoosePetFragment;
import com.wa.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private MainActivity activity;

    /** A caller's start screen: the start screen's layout, with morecats as the progress indicator. */
    public static class WaitingStart extends BaseStartFragment {
        public int getLayoutId() { return R.layout.fragment_start; }
        public View getProgressIndicator(View rootView) { return rootView.findViewById(R.id.morecats); }
        public View getStartBtn(View rootView) { return rootView.findViewById(R.id.start); }
        public View getMoreBtn(View rootView) { return rootView.findViewById(R.id.more); }
        /**
         * The wait ends after 5000 ms even if no interstitial loads.
         */
        public long getTimeForLoadingAds() { return 5000; }
        public void onBackPressed() { }
    }

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Closes the loaded interstitial, so that a new one is on its way, and opens a waiting start screen. */
    private View openWaitingStart(WaitingStart start) {
        // Showing closes the ad at once and starts a reload that stays pending until the looper
        // runs, so the new screen finds no loaded ad and waits.
        activity.getmInterstitialAd().show();
        // commitNow attaches the fragment synchronously, so its view exists when it is read below.
        activity.getFragmentManager().beginTransaction().replace(R.id.fragment, start).commitNow();
        View view = start.getView();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.start).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.more).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.morecats).getVisibility());
        return view;
    }

    @Test
    public void closedInterstitialIsReloadedAndTheLoadIsHeard() {
        final int[] loads = {0};
        activity.setOnAdLoadedListener(() -> loads[0]++);
        activity.getmInterstitialAd().show();
        // Right after the close the ad is not loaded; idle(0) runs the posted load, which the
        // listener hears exactly once.
        assertFalse(activity.getmInterstitialAd().isLoaded());
        idle(0);
        assertTrue(activity.getmInterstitialAd().isLoaded());
        assertEquals(1, loads[0]);
    }

    @Test
    public void screenChangeShowsTheBannerAgainAndBackPopsTheBackStack() {
        activity.hideBanner();
        assertEquals(View.GONE, activity.findViewById(R.id.adViewContainer).getVisibility());
        // setFragment shows the banner container again after hideBanner made it GONE.
        activity.setFragment(ChoosePetFragment.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewContainer).getVisibility());

        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().replace(R.id.fragment, new WaitingStart()).addToBackStack(null).commit();
        fm.executePendingTransactions();
        assertEquals(1, fm.getBackStackEntryCount());
        // back pops one entry, taking the count from 1 to 0.
        activity.back();
        fm.executePendingTransactions();
        assertEquals(0, fm.getBackStackEntryCount());
    }

    @Test
    public void startButtonsWaitForTheInterstitialAndShowOnce() {
        WaitingStart start = new WaitingStart();
        View view = openWaitingStart(start);
        // idle(0) runs the pending load, which ends the wait: both buttons appear with their
        // animations started, and the indicator is hidden.
        idle(0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.start).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.more).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.morecats).getVisibility());
        assertTrue(start.getStartAnim().hasStarted() && start.getMoreAnim().hasStarted());

        // The timeout comes after the load: the buttons are not shown a second time.
        start.hideBtns(view);
        // hideBtns has set the buttons back to INVISIBLE, so any second showing at the timeout
        // would turn them visible here.
        idle(5000);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.start).getVisibility());
    }

    @Test
    public void startButtonsShowAfterTheTimeoutWhenNoAdLoads() {
        WaitingStart start = new WaitingStart();
        // With animation disabled the buttons appear without an animation, so getStartAnim stays
        // null.
        start.setAnimationEnabled(false);
        View view = openWaitingStart(start);
        // With the activity's load listener cleared, the pending load does not end the wait and
        // only the timeout does: at 4999 ms the buttons are hidden, at 5000 ms both show.
        activity.setOnAdLoadedListener(null);
        idle(4999);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.start).getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, view.findViewById(R.id.start).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.more).getVisibility());
        assertNull(start.getStartAnim());

        // Coming back to the same fragment while the ad is still loading waits once more.
        activity.getFragmentManager().beginTransaction().remove(start).commitNow();
        view = openWaitingStart(start);
        // Clearing the listener again leaves the end of this second wait to the full 5000 ms
        // timeout.
        activity.setOnAdLoadedListener(null);
        idle(5000);
        assertEquals(View.VISIBLE, view.findViewById(R.id.start).getVisibility());
    }
}
