package app.galrevo.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Holds the splash for 3 seconds, then opens the next splash screen and tries to show an
 * interstitial.
 */
public class WebStudioApp_SplashActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    InterstitialAdListener interstitialAdListener;
    /**
     * Bound to the main thread at construction, so the delayed start and showAdWithDelay's check
     * run on the UI thread.
     */
    private Handler handler = new Handler();
    ProgressBar progressBar;
    private int progressStatus = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        initview();
    }

    public void initview() {

        AudienceNetworkAds.initialize(this);
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_inter1));
        this.interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            public void onAdLoaded(Ad ad) {

            }

            public void onAdClicked(Ad ad) {

            }

            public void onInterstitialDismissed(Ad ad) {

            }

            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        // The next screen starts before this one finishes, so the app never has a moment with no
        // activity. Leaving the splash earlier cancels it in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WebStudioApp_SplashActivity.this, WebStudioApp_ThirdSplashActivity.class));
                finish();
                showAdWithDelay();
            }
        }, 3000);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        super.onDestroy();
    }

    private void showAdWithDelay() {
        // An ad loaded during the splash is kept; only one that did not load is loaded again, and
        // its empty listener never shows it on load.
        if (!this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The ad is shown only if it reports loaded 5 ms later; otherwise nothing is
                // shown and nothing retries.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                }
            }
        }, 5);

    }

}
