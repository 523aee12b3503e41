/*
 * Acts as a menu screen. Three entries load and show a full-screen interstitial ad, then open a
 * drum activity; a fourth opens its screen directly; two buttons either finish the activity or
 * open the app's store page. Because it extends BasicActivity, super.onCreate first builds the
 * drum layout, sound pool and samples, and then setContentView replaces that layout with the menu.
 * The three ad entries share one handler, one interstitialAd field and one listener field. Each
 * tap schedules a task that destroys the previous interstitial, creates a new one and loads it;
 * its listener opens the target when the ad is dismissed or when an error is reported.
 */
package app.galrevo.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.galrevo.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends BasicActivity {
    AdView adView;
    /**
     * This backBtn hides BasicActivity's field of the same name. The inherited field still refers
     * to the drum layout's view found in super.onCreate.
     */
    ImageView ivEle,backBtn,rateBtn,ivLud,ivMulti,ivAll;
    Handler mWaitHandler = new Handler();
    InterstitialAdListener interstitialAdListener;
    /**
     * Created during field initialization on the thread that builds the activity, so the delayed
     * ad tasks run on that thread's looper.
     */
    Handler handler = new Handler();
    /**
     * Computed once when the class loads, from the external storage root plus a folder name that
     * follows the slash.
     */
    public static final String DEFAULT_STORAGE_LOCATION =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/ Electro Drum";
    /**
     * Holds only the most recent interstitial. Each ad entry destroys and replaces it, and
     * onDestroy destroys whatever it holds at the end.
     */
    InterstitialAd interstitialAd;
    InterstitialAd mInterstitialAd;
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs BasicActivity's setup first, so pad listeners, the sample pool and sample loading
        // all happen before the menu layout below takes over the screen.
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);
        firebaseAnalytics=FirebaseAnalytics.getInstance(this);
        // The ads library is initialized before the banner is created and loaded.
        AudienceNetworkAds.initialize(this);
        // The placement id comes from a string resource, and the banner is 50dp tall. It is added
        // to its container before loadAd runs.
        adView = new AdView(this,getResources().getString(R.string.fb_benner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();



        ivEle = findViewById(R.id.ivEle);
        backBtn = findViewById(R.id.backBtn);
        ivLud = findViewById(R.id.ivLud);
        ivMulti = findViewById(R.id.ivMulti);
        ivAll = findViewById(R.id.ivAll);
        // The rate button is the view with id backBtn1.
        rateBtn = findViewById(R.id.backBtn1);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The store URL ends with this app's own package name, so it opens this app's
                // listing.
                gotoStore("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
        ivEle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After 100 ms a fresh interstitial is created and loaded. Each tap destroys the
                // one in the field and builds a new one in its place.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Instantiate an InterstitialAd object.
                        if (interstitialAd != null) {
                            // Destroying the ad from an earlier tap frees it before the field is
                            // overwritten.
                            interstitialAd.destroy();
                        }
                        // Built with the application context and a placement id from a string
                        // resource.
                        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.fb_inter));

                        interstitialAdListener=new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // An error leads to the same screen as a dismissal, so a failed ad
                                // never stops the user from reaching the electric kit.
                                startActivity(new Intent(MainActivity.this, WebStudioApp_ElectricActivity.class));

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The ad that loaded is shown at once; navigation waits for its
                                // dismissal.
                                ((InterstitialAd) ad).show();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // The target is opened only after the ad is closed, so the new
                                // activity does not start underneath it.
                                startActivity(new Intent(MainActivity.this, WebStudioApp_ElectricActivity.class));

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        // The listener is attached through the load config; from here, either
                        // onAdLoaded or onError decides what happens next.
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());

                    }
                },100);


            }
        });


        // Follows the same ad-then-navigate flow as ivEle, with WebStudioApp_LudwigActivity as the
        // target. If a second entry is tapped quickly, its task destroys the ad this one created.
        ivLud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd != null) {
                            interstitialAd.destroy();
                        }
                        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.fb_inter));

                        interstitialAdListener=new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {

                                // Navigation still happens when the ad fails to load or show.
                                startActivity(new Intent(MainActivity.this, WebStudioApp_LudwigActivity.class));

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                ((InterstitialAd) ad).show();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(MainActivity.this, WebStudioApp_LudwigActivity.class));

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());

                    }
                },100);



            }
        });
      // Follows the same flow again, with WebStudioApp_MultiActivity as the target for both the
      // error and the dismissal callbacks.
      ivMulti.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      if (interstitialAd != null) {
                          interstitialAd.destroy();
                      }
                      interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.fb_inter));

                      interstitialAdListener=new InterstitialAdListener() {
                          @Override
                          public void onError(Ad ad, AdError adError) {

                              startActivity(new Intent(MainActivity.this, WebStudioApp_MultiActivity.class));

                          }

                          @Override
                          public void onAdLoaded(Ad ad) {
                              ((InterstitialAd) ad).show();

                          }

                          @Override
                          public void onAdClicked(Ad ad) {

                          }

                          @Override
                          public void onInterstitialDisplayed(Ad ad) {

                          }

                          @Override
                          public void onInterstitialDismissed(Ad ad) {
                              startActivity(new Intent(MainActivity.this, WebStudioApp_MultiActivity.class));

                          }

                          @Override
                          public void onLoggingImpression(Ad ad) {

                          }
                      };
                      interstitialAd.loadAd(
                              interstitialAd.buildLoadAdConfig()
                                      .withAdListener(interstitialAdListener)
                                      .build());

                  }
              },100);
          }
      });

        // This entry skips the ad step and opens its screen at once.
        ivAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WebStudioApp_Sperk_mainActivity.class));
            }
        });

    }
    /**
     * Opens the URL with ACTION_VIEW. If no installed app can handle it, startActivity throws
     * ActivityNotFoundException, which is caught here and shown as a long toast instead.
     */
    public void gotoStore(String url) {
        Uri uri = Uri.parse(url);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
        // This stays null until one of the ad entries has fired; earlier interstitials were
        // destroyed when the next replaced them. Pending ad entries and the banner go too.
        handler.removeCallbacksAndMessages(null);
        // The banner is destroyed here, while the inherited sound pool is released later by
        // super.onDestroy.
        adView.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Simply defers to the default behaviour, which finishes this activity just as the back button
     * does.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


}
