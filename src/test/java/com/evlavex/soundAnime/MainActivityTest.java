/*
 * Robolectric tests that drive MainActivity's button with real touch events and check the voice
 * played and the picture shown. Setup gives every media source the same fake media info and
 * records each player the activity creates, in creation order. tap, picture and voice read the
 * resulting state; a test must tap before calling voice.
 */
package com.evlavex.soundAnime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity activity;
    private Button button;

    @Before
    public void launch() {
        // MediaInfo(400, 0) means 400 ms long with no preparation delay, so a player can be made
        // from any resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        button = activity.findViewById(R.id.loliButton);
    }

    // A finger's tap: unlike performClick, a disabled button ignores it.
    private void tap() {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs tasks posted to the main looper, so the click's effects are done before the
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private int picture() {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    private ShadowMediaPlayer voice() {
        // Reads the newest player; this throws if no tap has created one yet.
        return shadowOf(players.get(players.size() - 1));
    }

    @Test
    public void startShowsButtonAndBanner() {
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.normal, picture());
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).request);
    }

    @Test
    public void tapPlaysVoiceAndLocksButtonUntilItEnds() {
        tap();
        assertEquals(R.raw.onichan, voice().getSourceResId());
        assertEquals(R.drawable.normaltalking, picture());
        assertFalse(button.isEnabled());
        tap();
        // The tap on the locked button created no second player.
        assertEquals(1, players.size());
        voice().invokeCompletionListener();
        assertEquals(R.drawable.normal, picture());
        assertTrue(button.isEnabled());
    }

    @Test
    public void cycleOfTapsPlaysModifiedVoicesThenRestarts() {
        Map<Integer, int[]> modified = Map.of(
                4, new int[] {R.raw.modified1, R.drawable.modified1},
                14, new int[] {R.raw.modified2, R.drawable.modified2},
                34, new int[] {R.raw.modified3, R.drawable.modified3},
                64, new int[] {R.raw.modified4, R.drawable.modified4final});
        // Taps 4, 14, 34 and 64 get modified sounds and pictures; every other tap, including 65
        // right after the last, gets the default pair.
        for (int n = 1; n <= 65; n++) {
            tap();
            int[] expected = modified.getOrDefault(n, new int[] {R.raw.onichan, R.drawable.normaltalking});
            assertEquals("tap " + n, expected[0], voice().getSourceResId());
            assertEquals("tap " + n, expected[1], picture());
            // Ending the playback unlocks the button; without this, the next tap would be ignored.
            voice().invokeCompletionListener();
        }
    }
}
