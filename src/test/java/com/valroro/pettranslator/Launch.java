/*
 * Drives MainActivity under Robolectric through the steps named in the taps property and prints
 * the app's state after launch and after each step: the fragment in the R.id.fragment container,
 * its shown views that carry an id with their enabled state, any activity the step started, and
 * whether the activity is finishing. Each raw sound is given a length so that playback can
 * proceed. Each step is followed by one second of main-looper time, so delayed screen changes land
 * before printing.
 */
package com.valroro.pettranslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part of starting the app, with Robolectric in the place of a device:
 * mvn -q test -Dtest=Launch -Dtaps=start,cat,rec_btn,rec_btn,play_btn,back
 * Each name in -Dtaps is a view id to tap, or back for the back key; after each step the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A device's decoder knows every raw sound; here each is given a length and named when loaded.
        final Map<DataSource, String> sounds = new HashMap<>();
        // Each field of R.raw holds a sound's resource id, read statically with null and keyed by
        // its android.resource URI, so the provider below can name whichever source it is asked
        // about.
        for (Field f : R.raw.class.getFields())
            sounds.put(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + f.getInt(null)), f.getName());
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            System.out.println("  sound loaded: " + sounds.get(source));
            // Every sound lasts 700 ms and prepares without delay; a source outside the map prints
            // as null.
            return new ShadowMediaPlayer.MediaInfo(700, 0);
        });
        print(activity, "launch");
        // An unset or empty property splits into one empty name, which is skipped, so only the
        // launch is printed.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            if (tap.equals("back")) {
                // Activity acts on back when a tracked press is released, so both the down and the
                // up event are sent.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                // A name that is no id resource gives 0, which no view carries, so it is reported
                // instead of clicked.
                View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
                if (view == null || !view.isShown()) System.out.println("  no visible view " + tap);
                else view.performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(activity, tap);
        }
    }

    private static void print(MainActivity activity, String step) {
        Fragment screen = activity.getFragmentManager().findFragmentById(R.id.fragment);
        System.out.println("after " + step + ": screen " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null && screen.getView() != null) printViews(activity, screen.getView());
        // getNextStartedActivity removes what it returns, so each started activity is printed
        // after one step only.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) System.out.println("  activity started: " + started.getAction() + " " + started.getData());
        System.out.println("  finishing: " + activity.isFinishing());
    }

    private static void printViews(MainActivity activity, View view) {
        // isShown also needs every ancestor to be visible, so views under a hidden parent are left
        // out while the walk still descends into them.
        if (view.getId() != View.NO_ID && view.isShown())
            System.out.println("  " + activity.getResources().getResourceEntryName(view.getId()) + (view.isEnabled() ? " enabled" : " disabled"));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printViews(activity, ((ViewGroup) view).getChildAt(i));
    }
}
