/*
 * Drives WebStudioApp_ElectricActivity under Robolectric. Pad taps are checked against shadow
 * media players and the colour of the eight light views. The power button is checked against the
 * overlay's visibility. The record and stop buttons are checked against a shadow MediaRecorder and
 * the file it writes. Screens come from ScreenTest's start and tap helpers; the recording test
 * builds its own ActivityController so it can run pause, stop and destroy itself.
 */
package app.galrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.view.View;

import app.galrevo.activity.MainActivity;
import app.galrevo.activity.WebStudioApp_ElectricActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

/** The electric pads and the recorder. */
public class ElectricTest extends ScreenTest {
    /**
     * PADS, LIGHTS and SOUNDS are index-aligned: PADS[i] must play SOUNDS[i] and light LIGHTS[i].
     */
    static final int[] PADS = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8};
    static final int[] LIGHTS = {R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5, R.id.view6, R.id.view7, R.id.view8};
    static final int[] SOUNDS = {R.raw.crash1, R.raw.crash2, R.raw.splash, R.raw.ride, R.raw.closehh, R.raw.openhh, R.raw.floor, R.raw.tom1};

    /**
     * The newest entry in players is taken as the player the tap just started. Afterwards exactly
     * one light, the pad's own, may be non-grey. For example, pad 3 (img3) must start the splash
     * sample, light view3 and leave the other seven grey.
     */
    @Test
    public void eachPadPlaysItsSampleAndLightsOnlyItsOwnView() {
        WebStudioApp_ElectricActivity screen = start(WebStudioApp_ElectricActivity.class);
        int grey = screen.getResources().getColor(R.color.grey);
        for (int pad = 0; pad < PADS.length; pad++) {
            tap(screen, PADS[pad]);
            ShadowMediaPlayer played = players.get(players.size() - 1);
            assertEquals(sample(SOUNDS[pad]), played.getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, played.getState());
            for (int light = 0; light < LIGHTS.length; light++) {
                Drawable background = screen.findViewById(LIGHTS[light]).getBackground();
                // A light counts as unlit only when its background is a ColorDrawable of exactly
                // R.color.grey; any other background counts as lit.
                boolean unlit = background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == grey;
                assertEquals("pad " + (pad + 1) + ", light " + (light + 1), light != pad, unlit);
            }
        }
    }

    /**
     * The overlay starts visible, and each ivOnOff tap flips it between VISIBLE and GONE.
     */
    @Test
    public void powerButtonHidesAndShowsTheOffOverlay() {
        WebStudioApp_ElectricActivity screen = start(WebStudioApp_ElectricActivity.class);
        View overlay = screen.findViewById(R.id.ivTrans);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        tap(screen, R.id.ivOnOff);
        assertEquals(View.GONE, overlay.getVisibility());
        tap(screen, R.id.ivOnOff);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    /**
     * A record tap must start a recorder on the microphone. It writes into
     * DEFAULT_STORAGE_LOCATION under a name such as "Record7Record_1234.mp3", and the file must
     * already exist while recording.
     */
    @Test
    public void recordsTheMicrophoneIntoTheRecordingsFolderUntilStopped() {
        ActivityController<WebStudioApp_ElectricActivity> controller = Robolectric.buildActivity(WebStudioApp_ElectricActivity.class).setup();
        WebStudioApp_ElectricActivity screen = controller.get();
        tap(screen, R.id.record);
        assertEquals("Recording Start", ShadowToast.getTextOfLatestToast());
        // The private field "recorder" is read by reflection, so renaming it in the activity
        // breaks this test.
        MediaRecorder recorder = ReflectionHelpers.getField(screen, "recorder");
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        File output = new File(shadow.getOutputPath());
        assertEquals(new File(MainActivity.DEFAULT_STORAGE_LOCATION), output.getParentFile());
        assertTrue(output.getName(), output.getName().matches("Record\\d+Record_\\d+\\.mp3"));
        assertTrue(output.exists());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recordpause).getVisibility());

        // The stop tap must release the recorder and put the record button back in place of
        // recordpause.
        tap(screen, R.id.recordpause);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.record).getVisibility());
        assertFalse(screen.findViewById(R.id.recordpause).isShown());

        // Leaving while it records frees the recorder and the pads.
        tap(screen, R.id.record);
        MediaRecorder second = ReflectionHelpers.getField(screen, "recorder");
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(second).getState());
        for (ShadowMediaPlayer pad : players) {
            assertEquals(ShadowMediaPlayer.State.END, pad.getState());
        }
    }

    /**
     * A plain file sits where the recordings folder goes, so the recording file cannot be created
     * there. The record tap must then toast the error and leave the record button showing.
     */
    @Test
    public void aRecordingThatCannotStartGivesBackTheRecordButton() throws IOException {
        // A file stands where the recordings folder should be.
        File folder = new File(MainActivity.DEFAULT_STORAGE_LOCATION);
        // mkdirs on the parent lets createNewFile succeed; the assert makes sure the path was free
        // beforehand.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        try {
            WebStudioApp_ElectricActivity screen = start(WebStudioApp_ElectricActivity.class);
            tap(screen, R.id.record);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("unable to create temp file"));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.record).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.recordpause).getVisibility());
        } finally {
            // Removed in finally so the blocking file cannot leak into later tests that use the
            // same storage.
            folder.delete();
        }
    }
}
