/*
 * Shows a grid of drum-kit tiles under a banner ad, with a back button, a rate button that opens
 * the store listing, and an interstitial ad. onCreate inflates the layout and initView wires up
 * the views it looks up. The acoustic and hip-hop tiles wait 100 ms on mWaitHandler and put a
 * fresh interstitial into the shared interstitialAd field. That ad is shown as soon as it loads,
 * and the tile's kit screen opens once the ad is dismissed or fails; the electric and party tiles
 * open their screens at once. A back press tries to show whatever ad the field then holds, and
 * onDestroy releases it along with the banner.
 */
package app.galrevo.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class WebStudioApp_Sperk_mainActivity extends AppCompatActivity {

    AdView adView;
    ImageView backBtn, rateBtn;
    InterstitialAd interstitialAd;
    InterstitialAdListener interstitialAdListener;
    ImageView ivAcoustic, ivElectric, ivHipHop, ivMulti, ivKick, ivLud, ivEle, ivParty;
    /**
     * Created while the activity is constructed on the main thread, so the delayed tile runnables
     * run on the UI thread and onDestroy can clear them all in one call.
     */
    Handler mWaitHandler = new Handler();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sperk_main);
        initView();
    }

    public void initView() {

        ivAcoustic = findViewById(R.id.ivAcoustic);
        ivElectric = findViewById(R.id.ivElectric);
        ivParty = findViewById(R.id.ivParty);
        ivHipHop = findViewById(R.id.ivHipHop);
        backBtn = findViewById(R.id.backBtn);
        rateBtn = findViewById(R.id.backBtn1);

        // The Audience Network SDK is initialized before any banner or interstitial below is
        // created.
        AudienceNetworkAds.initialize(this);
        this.adView = new AdView(this, getResources().getString(R.string.fb_benner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();

        // This first interstitial is loaded at startup with listeners that do nothing, so loading
        // never shows it. Only showAdWithDelay after a back press shows it, unless a tile tap has
        // already replaced it.
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_inter2));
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

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listing URL is built from the package name, so for package app.galrevo it
                // ends in "details?id=app.galrevo".
                gotoStore("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivAcoustic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After 100 ms a new interstitial replaces the field, which destroys the old one.
                // Every tap builds and loads another one, and the next screen waits until that ad
                // finishes or fails.
                mWaitHandler.postDelayed(new Runnable() {
                    public void run() {
                        interstitialAd.destroy();
                        // Built on the application context and reads the same placement string as
                        // the startup ad.
                        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.fb_inter2));
                        interstitialAdListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            public void onAdLoaded(Ad ad) {
                                ((InterstitialAd) ad).show();
                            }

                            public void onAdClicked(Ad ad) {
                            }

                            public void onInterstitialDismissed(Ad ad) {
                                // Reached after the ad is closed, so the kit screen opens right
                                // after the dismissed ad.
                                startActivity(new Intent(WebStudioApp_Sperk_mainActivity.this, WebStudioApp_Spark_DrumDemoActivity3.class));
                            }

                            public void onError(Ad ad, AdError adError) {
                                // A failed load opens the same screen, so the tap leads to the kit
                                // screen whether or not an ad appears.
                                startActivity(new Intent(WebStudioApp_Sperk_mainActivity.this, WebStudioApp_Spark_DrumDemoActivity3.class));
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    }
                }, 100);
            }
        });

        ivElectric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No ad step here: the screen opens at once.
                startActivity(new Intent(WebStudioApp_Sperk_mainActivity.this, Spark_DrumDemoActivity4.class));
            }
        });

        ivParty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WebStudioApp_Sperk_mainActivity.this, WebStudioApp_Spark_DrumDemoActivity7.class));
            }
        });

        ivHipHop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad-then-screen sequence as the acoustic tile, ending at
                // Spark_DrumDemoActivity5 instead.
                mWaitHandler.postDelayed(new Runnable() {
                    public void run() {
                        interstitialAd.destroy();
                        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.fb_inter2));
                        interstitialAdListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            public void onAdLoaded(Ad ad) {
                                ((InterstitialAd) ad).show();
                            }

                            public void onAdClicked(Ad ad) {
                            }

                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(WebStudioApp_Sperk_mainActivity.this, Spark_DrumDemoActivity5.class));
                            }

                            public void onError(Ad ad, AdError adError) {
                                startActivity(new Intent(WebStudioApp_Sperk_mainActivity.this, Spark_DrumDemoActivity5.class));
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    }
                }, 100);
            }
        });

    }

    /**
     * Opens the link with ACTION_VIEW. When no installed app can handle it, startActivity throws
     * and a long toast appears instead of a crash.
     */
    public void gotoStore(String link) {
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(WebStudioApp_Sperk_mainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the ad check is scheduled.
        super.onBackPressed();
        showAdWithDelay();
    }

    private void showAdWithDelay() {
        // Posted on its own Handler, not mWaitHandler, so clearing mWaitHandler in onDestroy does
        // not remove it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shown only when the ad in the field has finished loading and is not invalidated;
                // otherwise nothing happens and nothing retries.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                }
            }
        }, 10);
    }

    @Override
    protected void onDestroy() {
        // Releases whichever interstitial the field holds now, which after a tile tap is the
        // newest one, with the banner and any tile tap still waiting.
        mWaitHandler.removeCallbacksAndMessages(null);
        // adView is set unconditionally in initView during onCreate, so no null check is made
        // here.
        adView.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
