package app.galrevo.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.galrevo.R;
import app.galrevo.activity.MainActivity;

/**
 * Start screen, opened by the splash. It asks for the storage and microphone permissions as it
 * opens; a refused storage permission closes it (BaseActivity.onRequestPermissionsResult).
 */
public class WebStudioApp_ThirdSplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_splash);
        checkMultiplePermissions();
        open(R.id.btnStart, MainActivity.class);
        open(R.id.btnMyCreation, WebStudioApp_MyCreationActivity.class);
        open(R.id.btnPrivacyPolicy, WebActivity.class);
    }

    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WebStudioApp_ThirdSplashActivity.this, screen));
            }
        });
    }
}
