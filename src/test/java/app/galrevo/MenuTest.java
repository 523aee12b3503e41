/*
 * Taps each tile of the drum menu (MainActivity) and of the Spark menu and checks which activity
 * starts and when. Tiles behind an interstitial must open only after 100 ms of looper time; the
 * rest open at once. Both menus share the check that the rate button opens the Play Store page.
 */
package app.galrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import app.galrevo.activity.MainActivity;
import app.galrevo.activity.Spark_DrumDemoActivity4;
import app.galrevo.activity.Spark_DrumDemoActivity5;
import app.galrevo.activity.WebStudioApp_ElectricActivity;
import app.galrevo.activity.WebStudioApp_LudwigActivity;
import app.galrevo.activity.WebStudioApp_MultiActivity;
import app.galrevo.activity.WebStudioApp_Spark_DrumDemoActivity3;
import app.galrevo.activity.WebStudioApp_Spark_DrumDemoActivity7;
import app.galrevo.activity.WebStudioApp_Sperk_mainActivity;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The drum menu and the Spark menu. */
public class MenuTest extends ScreenTest {
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.electrodrumandmusic";

    /** A tile behind an interstitial opens its screen once the ad has failed, 100 ms on. */
    static void assertOpensAfterAd(Activity menu, int tile, Class<?> screen) {
        tap(menu, tile);
        // At 99 ms nothing may have started; one more millisecond reaches 100 ms, when the screen
        // must open.
        idle(99);
        assertNull(shadowOf(menu).peekNextStartedActivity());
        idle(1);
        assertOpens(menu, screen);
    }

    /**
     * backBtn1 is the rate control: it must start an ACTION_VIEW intent on STORE_PAGE.
     */
    static void assertRateOpensStorePage(Activity menu) {
        tap(menu, R.id.backBtn1);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void drumMenuOpensEachScreen() {
        MainActivity menu = start(MainActivity.class);
        LinearLayout banner = menu.findViewById(R.id.banner_container);
        // The banner container's first child must be the Facebook AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        assertOpensAfterAd(menu, R.id.ivEle, WebStudioApp_ElectricActivity.class);
        assertOpensAfterAd(menu, R.id.ivLud, WebStudioApp_LudwigActivity.class);
        assertOpensAfterAd(menu, R.id.ivMulti, WebStudioApp_MultiActivity.class);
        tap(menu, R.id.ivAll);
        assertOpens(menu, WebStudioApp_Sperk_mainActivity.class);

        tap(menu, R.id.backBtn);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOrSaysThereIsNoStore() {
        MainActivity menu = start(MainActivity.class);
        assertRateOpensStorePage(menu);

        // checkActivities(true) makes startActivity throw when no activity can handle the intent.
        // The second rate tap must then fall back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(menu, R.id.backBtn1);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Acoustic and hip hop open behind an interstitial; electric and party open at once.
     */
    @Test
    public void sparkMenuOpensEachScreen() {
        WebStudioApp_Sperk_mainActivity menu = start(WebStudioApp_Sperk_mainActivity.class);
        assertOpensAfterAd(menu, R.id.ivAcoustic, WebStudioApp_Spark_DrumDemoActivity3.class);
        assertOpensAfterAd(menu, R.id.ivHipHop, Spark_DrumDemoActivity5.class);
        tap(menu, R.id.ivElectric);
        assertOpens(menu, Spark_DrumDemoActivity4.class);
        tap(menu, R.id.ivParty);
        assertOpens(menu, WebStudioApp_Spark_DrumDemoActivity7.class);
        assertRateOpensStorePage(menu);

        tap(menu, R.id.backBtn);
        assertTrue(menu.isFinishing());
    }
}
