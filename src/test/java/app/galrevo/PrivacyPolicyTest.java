/*
 * Starts the privacy policy screen and checks four things. Its web view loaded the URL in
 * Globals.privacyPolicy. The bundled asset behind that URL mentions the microphone. A link that no
 * app handles is consumed without closing the screen. The back control finishes the screen.
 */
package app.galrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.galrevo.splashexit.activity.WebActivity;
import app.galrevo.splashexit.global.Globals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The privacy policy page. */
public class PrivacyPolicyTest extends ScreenTest {
    @Test
    public void showsTheShippedPageAndBackCloses() throws IOException {
        WebActivity screen = start(WebActivity.class);
        WebView page = screen.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(Globals.privacyPolicy, shadowOf(page).getLastLoadedUrl());
        // Removing the asset URL prefix leaves a path that AssetManager.open accepts; if the
        // policy URL stops pointing into the assets, open throws and the test fails.
        try (InputStream asset = screen.getAssets().open(Globals.privacyPolicy.replace("file:///android_asset/", ""))) {
            assertTrue(new String(asset.readAllBytes(), StandardCharsets.UTF_8).contains("microphone"));
        }
        // A link that no app opens leaves the page as it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A true return means the web view does not load the link itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:privacy@example.com"));
        assertFalse(screen.isFinishing());
        tap(screen, R.id.iv_back);
        assertTrue(screen.isFinishing());
    }
}
