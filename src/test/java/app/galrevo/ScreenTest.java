/*
 * Base class for the screen tests, run under Robolectric. Before each test it records every
 * MediaPlayer shadow as it is created, so subclasses can read the newest entry of players to find
 * the player a tap just made. Its static helpers start activities through the full lifecycle,
 * follow the intent a screen fired, tap views, advance the main looper, and look up resources by
 * name.
 */
package app.galrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts screens as the app does and taps them as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /** Every MediaPlayer made while the test runs, in order. */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * ShadowMediaPlayer's provider and listener are static, so each test sets them again before
     * any screen starts; that way this instance's list gets every player.
     */
    @Before
    public void decodeEverySound() {
        // Stands for the device's decoder: every source is one second of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The list keeps creation order, so its last element is the player made most recently.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible, so callers get a
        // resumed screen with its views attached.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that activity opened, now started. */
    static <T extends Activity> T opened(Activity activity, Class<T> screen) {
        return start(screen, assertOpens(activity, screen));
    }

    static Intent assertOpens(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls
        // check successive launches; it returns null when nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + screen.getSimpleName(), intent);
        // Only the target class name is compared; extras and flags are not checked.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void idle(long millis) {
        // Runs main-looper tasks that fall due within the given time while advancing the clock;
        // idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int resource(String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, type,
                RuntimeEnvironment.getApplication().getPackageName());
    }

    /** How MediaPlayer.create(context, id) names its source. */
    static DataSource sample(int rawId) {
        // Tests compare this DataSource for equality with a player's getDataSource(), so the URI
        // string must match exactly.
        return DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId);
    }
}
