/*
 * Starts the app the way the launcher does and checks the splash timing while advancing the main
 * looper by hand. Nothing may open before 3 seconds; then the start screen opens and the splash
 * finishes. A second test checks that pressing back and destroying the splash cancels the delayed
 * start.
 */
package app.galrevo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.galrevo.splashexit.activity.WebStudioApp_SplashActivity;
import app.galrevo.splashexit.activity.WebStudioApp_ThirdSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app as its launcher icon starts it, which the README's start command runs. */
public class LaunchTest extends ScreenTest {
    @Test
    public void launcherShowsSplashForThreeSecondsThenTheStartScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, and its class is loaded by name, so the
        // test follows whichever activity the manifest marks as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        long launched = SystemClock.uptimeMillis();
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        System.out.println("Launched: " + splash.getClass().getSimpleName());

        // Advances the clock to 10 ms before the 3-second mark, measured from launch, so time
        // already spent in setup counts toward it.
        idle(launched + 2990 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The extra 10 ms reaches exactly 3000 ms, when the start screen must have been started.
        idle(10);
        Activity up = opened(splash, WebStudioApp_ThirdSplashActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(up.isFinishing());
        System.out.println("Screen up after 3 s: " + up.getClass().getSimpleName());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        ActivityController<WebStudioApp_SplashActivity> controller = Robolectric.buildActivity(WebStudioApp_SplashActivity.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // 3000 ms passes the whole splash delay, so any start left pending would show up here.
        idle(3000);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }
}
