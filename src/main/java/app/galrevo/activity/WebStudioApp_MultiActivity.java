/*
 * Sets up a kit menu whose back control finishes the screen and whose four buttons each start a
 * separate kit activity. The open helper binds one button id to the activity class it launches, so
 * a new kit needs only one more call with its layout id and class.
 */
package app.galrevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

/**
 * Kit chooser: opens the African, Concert, Double bass and Electronic kits at once.
 */
public class WebStudioApp_MultiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        open(R.id.btnAfrican, WebStudioApp_AfricanActivity.class);
        open(R.id.btnConcert, WebStudioApp_ConsertActivity.class);
        open(R.id.btnDouble, WebStudioApp_DoubleActivity.class);
        open(R.id.btnElectronic, WebStudioApp_ElectroniDrumActivity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it. Each tap starts a fresh instance
     * of that activity on top of this menu.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WebStudioApp_MultiActivity.this, screen));
            }
        });
    }
}
