/*
 * Tests the first screen. On start it requests the permissions in ASKED, in that order. A result
 * that refuses only the microphone keeps the screen open, while one that refuses storage reading
 * shows a toast and finishes it. The permission results are delivered by calling
 * onRequestPermissionsResult directly with request code 123. Each of the three buttons is checked
 * to launch its expected screen.
 */
package app.galrevo;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.galrevo.activity.MainActivity;
import app.galrevo.splashexit.activity.WebActivity;
import app.galrevo.splashexit.activity.WebStudioApp_MyCreationActivity;
import app.galrevo.splashexit.activity.WebStudioApp_ThirdSplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The start screen. */
public class StartScreenTest extends ScreenTest {
    /**
     * The order matters: it is compared as a list with the request, and the grant arrays below
     * line up with it by index.
     */
    static final String[] ASKED = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, RECORD_AUDIO};

    @Test
    public void asksForStorageAndMicrophoneAndClosesWhenStorageIsRefused() {
        WebStudioApp_ThirdSplashActivity screen = start(WebStudioApp_ThirdSplashActivity.class);
        assertEquals(Arrays.asList(ASKED),
                Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));

        // A refused microphone alone keeps the screen.
        screen.onRequestPermissionsResult(123, ASKED, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED});
        assertFalse(screen.isFinishing());

        // Index 1 is READ_EXTERNAL_STORAGE, so storage is refused while the microphone is granted.
        screen.onRequestPermissionsResult(123, ASKED, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        // Only the start of the toast text is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void controlsOpenTheDrumMenuMyCreationAndThePrivacyPolicy() {
        WebStudioApp_ThirdSplashActivity screen = start(WebStudioApp_ThirdSplashActivity.class);
        tap(screen, R.id.btnStart);
        // assertOpens takes this launch off the queue, so the next check sees only the next
        // button's launch.
        assertOpens(screen, MainActivity.class);
        tap(screen, R.id.btnMyCreation);
        assertOpens(screen, WebStudioApp_MyCreationActivity.class);
        tap(screen, R.id.btnPrivacyPolicy);
        assertOpens(screen, WebActivity.class);
    }
}
