/*
 * Checks each drum kit screen by touching its pads with synthetic MotionEvents and counting,
 * through Robolectric's ShadowSoundPool, how often the kit's SoundPool played each sample
 * resource. assertPadsPlay holds the rule shared by every kit. The two tests feed it the pad ids
 * and expected samples per kit: Ludwig is started directly, and the other four are reached by
 * tapping the chooser and taking the screen it opened.
 */
package app.galrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import app.galrevo.activity.WebStudioApp_AfricanActivity;
import app.galrevo.activity.WebStudioApp_ConsertActivity;
import app.galrevo.activity.WebStudioApp_DoubleActivity;
import app.galrevo.activity.WebStudioApp_ElectroniDrumActivity;
import app.galrevo.activity.WebStudioApp_LudwigActivity;
import app.galrevo.activity.WebStudioApp_MultiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The kit screens, and the chooser of the four kits. */
public class KitsTest extends ScreenTest {
    /**
     * Adds pointer index 1 into the action's index bits, which marks a second finger going down: 5
     * | (1 << 8) = 261.
     */
    static final int SECOND_FINGER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /**
     * Builds an event at (1, 1) with zero times and meta state, then dispatches it through the
     * view so the pad's own touch listener handles it.
     */
    static void touch(View pad, int action) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    /** pads[i] plays sounds[i] on a first or a later finger down, and nothing on a move or a lift. */
    static void assertPadsPlay(Activity kit, int[] pads, int[] sounds) {
        // Every kit passed in must keep its SoundPool in a field named "soundpoolk"; it is read by
        // reflection.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(kit, "soundpoolk"));
        for (int i = 0; i < pads.length; i++) {
            View pad = kit.findViewById(pads[i]);
            // Moves and lifts go first, so any playback counted before the down can only come from
            // them.
            for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP}) {
                touch(pad, action);
            }
            assertEquals("pad " + (i + 1) + " played on a move or a lift", 0, pool.getResourcePlaybacks(sounds[i]).size());
            touch(pad, MotionEvent.ACTION_DOWN);
            assertEquals("pad " + (i + 1), 1, pool.getResourcePlaybacks(sounds[i]).size());
            // A down must also start an animation on the pad.
            assertNotNull(pad.getAnimation());
            touch(pad, SECOND_FINGER_DOWN);
            assertEquals("pad " + (i + 1) + ", second finger", 2, pool.getResourcePlaybacks(sounds[i]).size());
            // Clearing matters because several pads share one sample. The Double kit's first three
            // pads all play sound_bass, so without this the second pad would already start with a
            // count of 2.
            pool.clearPlayed();
        }
    }

    /**
     * Ludwig's fifteen pad ids skip drum6; each id is paired with the sample at the same index.
     */
    @Test
    public void ludwigKitPlaysItsFifteenPadsAndBackCloses() {
        WebStudioApp_LudwigActivity kit = start(WebStudioApp_LudwigActivity.class);
        assertPadsPlay(kit,
                new int[]{R.id.drum, R.id.drum1, R.id.drum2, R.id.drum3, R.id.drum4, R.id.drum5, R.id.drum7, R.id.drum8,
                        R.id.drum9, R.id.drum10, R.id.drum11, R.id.drum12, R.id.drum13, R.id.drum14, R.id.drum15},
                new int[]{R.raw.sound_crash2_2, R.raw.sound_bass, R.raw.sound_snare, R.raw.sound_tom5_2, R.raw.sound_tom4_2,
                        R.raw.sound_tom3_2, R.raw.sound_fus1, R.raw.sound_crash1_2, R.raw.sound_crash7_2, R.raw.sound_crash5,
                        R.raw.sound_crash4_2, R.raw.sound_crash8_2, R.raw.sound_crash7, R.raw.sound_crash2, R.raw.sound_crash6});
        tap(kit, R.id.backBtn);
        assertTrue(kit.isFinishing());
    }

    /**
     * opened fetches the activity the chooser just started for the given class. Each kit is then
     * checked with its own pad and sample lists, and back must finish the chooser.
     */
    @Test
    public void chooserOpensTheFourKitsAndEachPlaysItsPads() {
        WebStudioApp_MultiActivity chooser = start(WebStudioApp_MultiActivity.class);

        tap(chooser, R.id.btnAfrican);
        assertPadsPlay(opened(chooser, WebStudioApp_AfricanActivity.class),
                new int[]{R.id.drum1, R.id.drum2, R.id.drum3, R.id.drum5, R.id.drum6, R.id.drum8, R.id.drum9, R.id.drum10,
                        R.id.drum11, R.id.drum12, R.id.drum13, R.id.drum14},
                new int[]{R.raw.sound_bass, R.raw.sound_snare, R.raw.sound_fus1, R.raw.sound_crash4, R.raw.sound_tom3,
                        R.raw.sound_tom2_2, R.raw.sound_ride2, R.raw.sound_crash3_2, R.raw.sound_cowbell_3,
                        R.raw.sound_bongo_high, R.raw.sound_bongo_mid, R.raw.sound_bongo_low});

        tap(chooser, R.id.btnConcert);
        assertPadsPlay(opened(chooser, WebStudioApp_ConsertActivity.class),
                new int[]{R.id.drum1, R.id.drum2, R.id.drum3, R.id.drum5, R.id.drum6, R.id.drum7, R.id.drum8, R.id.drum9,
                        R.id.drum10, R.id.drum11, R.id.drum12, R.id.drum13, R.id.drum14, R.id.drum15, R.id.drum16, R.id.drum17},
                new int[]{R.raw.sound_bass, R.raw.sound_snare, R.raw.sound_snare2_2, R.raw.sound_tom5_2, R.raw.sound_tom4_2,
                        R.raw.sound_tom3_2, R.raw.sound_tom2_2, R.raw.sound_tom1_2, R.raw.sound_fus1, R.raw.sound_crash2_2,
                        R.raw.sound_crash3_2, R.raw.sound_crash1, R.raw.sound_crash3, R.raw.sound_crash8_2,
                        R.raw.sound_crash5, R.raw.sound_crash6});

        // Its first three pads are the double bass drums, one sample.
        tap(chooser, R.id.btnDouble);
        assertPadsPlay(opened(chooser, WebStudioApp_DoubleActivity.class),
                new int[]{R.id.drum1, R.id.drum2, R.id.drum3, R.id.drum4, R.id.drum5, R.id.drum6, R.id.drum7, R.id.drum8,
                        R.id.drum10, R.id.drum11, R.id.drum12, R.id.drum13, R.id.drum14},
                new int[]{R.raw.sound_bass, R.raw.sound_bass, R.raw.sound_bass, R.raw.sound_snare, R.raw.sound_tom1,
                        R.raw.sound_tom2_2, R.raw.sound_tom3, R.raw.sound_fus_open_2, R.raw.sound_crash10_2,
                        R.raw.sound_crash8_2, R.raw.sound_crash5_2, R.raw.sound_crash8, R.raw.sound_crash3});

        tap(chooser, R.id.btnElectronic);
        assertPadsPlay(opened(chooser, WebStudioApp_ElectroniDrumActivity.class),
                new int[]{R.id.drum1, R.id.drum2, R.id.drum3, R.id.drum4, R.id.drum5, R.id.drum6, R.id.drum8, R.id.drum9,
                        R.id.drum10, R.id.drum11, R.id.drum12},
                new int[]{R.raw.sound_electric_bass, R.raw.sound_electric_snare, R.raw.sound_electric_tom_1,
                        R.raw.sound_electric_tom_2, R.raw.sound_electric_tom_3, R.raw.sound_electric_tom_4,
                        R.raw.sound_electric_hihat_pedal, R.raw.sound_electric_crash_1, R.raw.sound_electric_crash_2,
                        R.raw.sound_electric_crash_3, R.raw.sound_electric_ride});

        tap(chooser, R.id.backBtn);
        assertTrue(chooser.isFinishing());
    }
}
