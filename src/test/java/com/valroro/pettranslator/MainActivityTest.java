/*
 * Robolectric tests of MainActivity: each test starts from a freshly launched activity and drives
 * it by clicks, back keys or direct setFragment calls. Between steps it advances main-looper time,
 * then checks the fragment in R.id.fragment, the banner, the full-screen flag, ad readiness,
 * started intents and the media players a screen creates. tap and backKey each let one second pass
 * afterwards, enough for the delayed changes these tests wait for.
 */
package com.valroro.pettranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.valroro.pettranslator.fragment.ChoosePetFragment;
import com.valroro.pettranslator.fragment.StartFragment;
import com.valroro.pettranslator.fragment.TranslateFragment;
import com.valroro.pettranslator.model.Model;
import com.wa.common.app.BaseActivity;
import com.wa.common.app.InterstitialFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.fragment);
    }

    private void tap(int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // the test here.
        assertTrue(activity.findViewById(id).performClick());
        idle(1000);
    }

    private void backKey() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
    }

    @Test
    public void launchShowsStartScreenFullScreenWithBackgroundAndBanner() {
        assertTrue(screen() instanceof StartFragment);
        assertNotNull(((ImageView) activity.findViewById(R.id.back)).getDrawable());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.getmInterstitialAd().isLoaded());
        assertTrue(activity.getWaStat().isAdReady());
    }

    @Test
    public void screensFollowEachOtherAndBackKeyLeadsOut() {
        activity.findViewById(R.id.start).performClick();
        // Start changes screens after a 900 ms delay: at 899 ms the start screen remains, and one
        // more millisecond brings the pet chooser.
        idle(899);
        assertTrue(screen() instanceof StartFragment);
        idle(1);
        assertTrue(screen() instanceof ChoosePetFragment);

        tap(R.id.dog);
        assertTrue(screen() instanceof TranslateFragment);
        // PET is an index into Model's pet list, and the dog button passes the index whose pet id
        // is dog.
        assertEquals("dog", Model.getInstance().getPets().get(screen().getArguments().getInt("PET")).getId());

        // Back steps out one screen at a time, from translator to chooser to start, and only on
        // the start screen does it finish the activity.
        backKey();
        assertTrue(screen() instanceof ChoosePetFragment);
        backKey();
        assertTrue(screen() instanceof StartFragment);
        assertFalse(activity.isFinishing());
        backKey();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreOpensStoreSearchForThePublisherAfterTheDelay() {
        activity.findViewById(R.id.more).performClick();
        // More keeps the same 900 ms delay, then opens the store search with the publisher already
        // URL-encoded, & as %26 and spaces as +.
        idle(899);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:Example+%26+Studio", intent.getDataString());
    }

    @Test
    public void moreCatsShowsOnlyWithASeeAlsoAndRunsIt() {
        View morecats = activity.findViewById(R.id.morecats);
        // morecats is visible because loading the Wazz ad handed the activity a see-also; its
        // click runs that see-also, which shows the Wazz ad and clears its readiness.
        assertEquals(View.VISIBLE, morecats.getVisibility());
        morecats.performClick();
        assertFalse(activity.getWaStat().isAdReady());

        // Clearing the static advRun drops the stored see-also action, so a start screen built
        // afterwards hides morecats.
        BaseActivity.advRun = null;
        tap(R.id.start);
        backKey();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.morecats).getVisibility());
    }

    @Test
    public void chooserShowsInterstitialEachTimeButTheWazzAdTheThirdTime() throws Exception {
        // nRun is a static counter of chooser openings, reset by reflection so that this test
        // counts from zero.
        Field nRun = InterstitialFragment.class.getDeclaredField("nRun");
        nRun.setAccessible(true);
        nRun.setInt(null, 0);
        final int[] loads = {0};
        activity.setOnAdLoadedListener(() -> loads[0]++);
        // The listener is set after launch, so the launch's own load is not counted. The first and
        // second openings each show the interstitial, which closes and reloads, giving 1 and then
        // 2 loads. The third shows the Wazz ad instead, so the count stays at 2 and the Wazz ad is
        // no longer ready.
        int[] expectedLoads = {1, 2, 2};
        boolean[] expectedWazzReady = {true, true, false};
        for (int i = 0; i < 3; i++) {
            tap(R.id.start);
            assertEquals(expectedLoads[i], loads[0]);
            assertEquals(expectedWazzReady[i], activity.getWaStat().isAdReady());
            backKey();
        }
    }

    @Test
    public void recPicksThreeSoundsOfThePetAndPlayChainsThem() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded, each sound lasting 700 ms with no
        // preparation delay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(700, 0));
        Bundle bundle = new Bundle();
        bundle.putInt("PET", 6);
        activity.setFragment(TranslateFragment.class, bundle);
        idle(1000);
        View play = activity.findViewById(R.id.play_btn);
        assertFalse(play.isEnabled());

        tap(R.id.rec_btn);
        // The first tap starts recording, shown as the activated state, and play stays disabled
        // until the second tap stops it.
        assertTrue(activity.findViewById(R.id.rec_btn).isActivated());
        assertFalse(play.isEnabled());
        tap(R.id.rec_btn);
        assertTrue(play.isEnabled());
        // Color 0 is fully transparent, so this SRC_ATOP filter leaves the play icon untinted.
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), ((ImageView) play).getColorFilter());

        play.performClick();
        // Play creates three players, each on a sound of pet 6; the first plays while the last is
        // only prepared, waiting for its turn in the chain.
        assertEquals(3, players.size());
        for (ShadowMediaPlayer player : players)
            assertTrue(Model.getInstance().getPets().get(6).getSoundIds().contains(player.getSourceResId()));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.PREPARED, players.get(2).getState());

        // Leaving the screen releases every player, leaving each in the END state.
        backKey();
        for (ShadowMediaPlayer player : players)
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
