/*
 * Shows the page at Globals.privacyPolicy in a WebView with JavaScript enabled, behind a back
 * button that finishes the screen. Its WebViewClient keeps http and https links in the WebView and
 * passes any other scheme to the system as a view intent. Load errors are reported as toasts.
 */
package app.galrevo.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;
import app.galrevo.splashexit.global.Globals;

public class WebActivity extends AppCompatActivity {
    WebView webPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_web);
        ImageView iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webPrivacyPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webPrivacyPolicy.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the page itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }

                // Non-web links are handed to another app
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no app handles the scheme, the page stays and a toast says so.
                try {
                    WebActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                // Returning true stops the WebView from trying to load the non-web URL, whether or
                // not another app opened it.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The toast text is the error description the WebView supplies.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        // The URL is logged at error level under the tag ad_privacy before it is loaded.
        Log.e("ad_privacy", " " + Globals.privacyPolicy);
        webPrivacyPolicy.loadUrl(Globals.privacyPolicy);
    }

}
