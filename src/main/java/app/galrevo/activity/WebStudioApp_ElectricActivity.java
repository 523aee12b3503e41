/*
 * Runs a full-screen screen of eight sound pads, with optional microphone recording. onCreate
 * binds the views, creates one MediaPlayer per pad and wires the click handlers. Each pad tap
 * rebuilds that pad's player, plays it, and highlights only that pad's strip while greying the
 * other seven. The record and recordpause icons swap visibility so they act as one start/stop
 * toggle for a shared MediaRecorder, whose output file comes from makeOutputFile. The recorder
 * field is shared by the two handlers and onDestroy: stopping sets it to null, and the next start
 * creates a new one.
 */
package app.galrevo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

import java.io.File;
import java.io.IOException;

@SuppressLint("NewApi")
public class WebStudioApp_ElectricActivity extends AppCompatActivity implements MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {

    /**
     * Each player is replaced on every tap of its pad, so these fields always point at the most
     * recently created player, which onDestroy releases.
     */
    MediaPlayer sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8;
    /**
     * Starts true. Each press of ivOnOff flips it and sets ivTrans visibility and the ivOnOff
     * image to match.
     */
    Boolean isOff = true;
    ImageView ivOnOff, backBtn,ivTrans, record;
    private ImageView img1, img2, img3, img4, img5, img6, img7, img8, recordpause;
    private View view1, view2, view3, view4, view5, view6, view7, view8;
    private RelativeLayout ll_Ad_Progress;
    File file = null;
    private String Final_file_name;
    private AudioManager maudiomanager;
    int counter1 = 0, counter2 = 0, counter3 = 0, counter4 = 0, counter5 = 0, counter6 = 0, counter7 = 0;
    /**
     * Created eagerly, so the first recording reuses this instance after reset(). Stopping a
     * recording releases it and sets the field to null, and the next record press then builds a
     * new one.
     */
    private MediaRecorder recorder = new MediaRecorder();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        // That is why this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_electric);
        ivOnOff = findViewById(R.id.ivOnOff);
        ivTrans = findViewById(R.id.ivTrans);
        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A two-state toggle. When isOff is true, a press hides ivTrans, shows the off image and
        // clears the flag. The next press restores both and sets the flag again.
        ivOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOff) {
                    ivTrans.setVisibility(View.GONE);
                    ivOnOff.setImageResource(R.drawable.off);

                    isOff = false;
                } else {
                    ivTrans.setVisibility(View.VISIBLE);
                    ivOnOff.setImageResource(R.drawable.on);

                    isOff = true;
                }
            }
        });
        // These first players exist before any tap. A pad handler stops and releases the current
        // player before creating a replacement, so these are freed on the first tap of each pad.
        sound1 = MediaPlayer.create(this, R.raw.crash1);
        sound2 = MediaPlayer.create(this, R.raw.crash2);
        sound3 = MediaPlayer.create(this, R.raw.splash);
        sound4 = MediaPlayer.create(this, R.raw.ride);
        sound5 = MediaPlayer.create(this, R.raw.closehh);
        sound6 = MediaPlayer.create(this, R.raw.openhh);
        sound7 = MediaPlayer.create(this, R.raw.floor);
        sound8 = MediaPlayer.create(this, R.raw.tom1);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);
        img7 = findViewById(R.id.img7);
        img8 = findViewById(R.id.img8);
        // Stopping, releasing and recreating the player makes every tap restart the sample from
        // its beginning, even while the previous hit is still sounding. The strip updates read
        // view1–view8 when the click happens, so they depend on the assignments made later in
        // onCreate.
        img1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (sound1 != null) {
                    sound1.stop();
                    sound1.release();
                }
                sound1 = MediaPlayer.create(WebStudioApp_ElectricActivity.this, R.raw.crash1);
                sound1.start();
                // Only the tapped pad gets the padlight drawable and the other seven are set to
                // grey. For example, tapping pad 1 and then pad 3 leaves only view3 lit.
                view1.setBackground(getResources().getDrawable(R.drawable.padlight));
                view2.setBackgroundColor(getResources().getColor(R.color.grey));
                view3.setBackgroundColor(getResources().getColor(R.color.grey));
                view4.setBackgroundColor(getResources().getColor(R.color.grey));
                view5.setBackgroundColor(getResources().getColor(R.color.grey));
                view6.setBackgroundColor(getResources().getColor(R.color.grey));
                view7.setBackgroundColor(getResources().getColor(R.color.grey));
                view8.setBackgroundColor(getResources().getColor(R.color.grey));
            }
        });
        // Same pattern as pad 1, using crash2 and lighting view2.
        img2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (sound2 != null) {
                    sound2.stop();
                    sound2.release();

                }
                sound2 = MediaPlayer.create(WebStudioApp_ElectricActivity.this, R.raw.crash2);
                sound2.start();
                view1.setBackgroundColor(getResources().getColor(R.color.grey));
                view2.setBackground(getResources().getDrawable(R.drawable.padlight));
                view3.setBackgroundColor(getResources().getColor(R.color.grey));
                view4.setBackgroundColor(getResources().getColor(R.color.grey));
                view5.setBackgroundColor(getResources().getColor(R.color.grey));
                view6.setBackgroundColor(getResources().getColor(R.color.grey));
                view7.setBackgroundColor(getResources().getColor(R.color.grey));
                view8.setBackgroundColor(getResources().getColor(R.color.grey));
            }
        });
        // Same pattern, using splash and lighting view3.
        img3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (sound3 != null) {
                    sound3.stop();
                    sound3.release();
                }
                sound3 = MediaPlayer.create(WebStudioApp_ElectricActivity.this, R.raw.splash);
                sound3.start();
                view1.setBackgroundColor(getResources().getColor(R.color.grey));
                view2.setBackgroundColor(getResources().getColor(R.color.grey));
                view3.setBackground(getResources().getDrawable(R.drawable.padlight));
                view4.setBackgroundColor(getResources().getColor(R.color.grey));
                view5.setBackgroundColor(getResources().getColor(R.color.grey));
                view6.setBackgroundColor(getResources().getColor(R.color.grey));
                view7.setBackgroundColor(getResources().getColor(R.color.grey));
                view8.setBackgroundColor(getResources().getColor(R.color.grey));
            }
        });
        // Same pattern, using ride and lighting view4.
        img4.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (sound4 != null) {
                    sound4.stop();
                    sound4.release();

                }
                sound4 = MediaPlayer.create(WebStudioApp_ElectricActivity.this, R.raw.ride);
                sound4.start();
                view1.setBackgroundColor(getResources().getColor(R.color.grey));
                view2.setBackgroundColor(getResources().getColor(R.color.grey));
                view3.setBackgroundColor(getResources().getColor(R.color.grey));
                view4.setBackground(getResources().getDrawable(R.drawable.padlight));
                view5.setBackgroundColor(getResources().getColor(R.color.grey));
                view6.setBackgroundColor(getResources().getColor(R.color.grey));
                view7.setBackgroundColor(getResources().getColor(R.color.grey));
                view8.setBackgroundColor(getResources().getColor(R.color.grey));
            }
        });
        // Same pattern, using closehh and lighting view5.
        img5.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (sound5 != null) {
                    sound5.stop();
                    sound5.release();
                }
                sound5 = MediaPlayer.create(WebStudioApp_ElectricActivity.this, R.raw.closehh);
                sound5.start();
                view1.setBackgroundColor(getResources().getColor(R.color.grey));
                view2.setBackgroundColor(getResources().getColor(R.color.grey));
                view3.setBackgroundColor(getResources().getColor(R.color.grey));
                view4.setBackgroundColor(getResources().getColor(R.color.grey));
                view5.setBackground(getResources().getDrawable(R.drawable.padlight));
                view6.setBackgroundColor(getResources().getColor(R.color.grey));
                view7.setBackgroundColor(getResources().getColor(R.color.grey));
                view8.setBackgroundColor(getResources().getColor(R.color.grey));
            }
        });
        // Same pattern, using openhh and lighting view6.
        img6.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (sound6 != null) {
                    sound6.stop();
                    sound6.release();
                }
                sound6 = MediaPlayer.create(WebStudioApp_ElectricActivity.this, R.raw.openhh);
                sound6.start();

                view1.setBackgroundColor(getResources().getColor(R.color.grey));
                view2.setBackgroundColor(getResources().getColor(R.color.grey));
                view3.setBackgroundColor(getResources().getColor(R.color.grey));
                view4.setBackgroundColor(getResources().getColor(R.color.grey));
                view5.setBackgroundColor(getResources().getColor(R.color.grey));
                view6.setBackground(getResources().getDrawable(R.drawable.padlight));
                view7.setBackgroundColor(getResources().getColor(R.color.grey));
                view8.setBackgroundColor(getResources().getColor(R.color.grey));
            }
        });
        // Same pattern, using floor and lighting view7.
        img7.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (sound7 != null) {
                    sound7.stop();
                    sound7.release();
                }
                sound7 = MediaPlayer.create(WebStudioApp_ElectricActivity.this, R.raw.floor);
                sound7.start();
                view1.setBackgroundColor(getResources().getColor(R.color.grey));
                view2.setBackgroundColor(getResources().getColor(R.color.grey));
                view3.setBackgroundColor(getResources().getColor(R.color.grey));
                view4.setBackgroundColor(getResources().getColor(R.color.grey));
                view5.setBackgroundColor(getResources().getColor(R.color.grey));
                view6.setBackgroundColor(getResources().getColor(R.color.grey));
                view7.setBackground(getResources().getDrawable(R.drawable.padlight));
                view8.setBackgroundColor(getResources().getColor(R.color.grey));
            }
        });
        // Same pattern, using tom1 and lighting view8.
        img8.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (sound8 != null) {
                    sound8.stop();
                    sound8.release();
                }
                sound8 = MediaPlayer.create(WebStudioApp_ElectricActivity.this, R.raw.tom1);
                sound8.start();
                view1.setBackgroundColor(getResources().getColor(R.color.grey));
                view2.setBackgroundColor(getResources().getColor(R.color.grey));
                view3.setBackgroundColor(getResources().getColor(R.color.grey));
                view4.setBackgroundColor(getResources().getColor(R.color.grey));
                view5.setBackgroundColor(getResources().getColor(R.color.grey));
                view6.setBackgroundColor(getResources().getColor(R.color.grey));
                view7.setBackgroundColor(getResources().getColor(R.color.grey));
                view8.setBackground(getResources().getDrawable(R.drawable.padlight));
            }
        });
        record = findViewById(R.id.record);
        recordpause = findViewById(R.id.recordpause);
        // The stop half of the toggle. The icons are swapped back first, so the UI returns to idle
        // even when the recorder is already null.
        recordpause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recordpause.setVisibility(View.GONE);
                record.setVisibility(View.VISIBLE);
                if (recorder != null) {
                    try {
                        // MediaRecorder.stop throws a RuntimeException when no valid audio was
                        // captured, for example when stop follows start almost at once. The
                        // exception is swallowed so that release still runs.
                        recorder.stop();
                    } catch (RuntimeException stopException) { }
                    recorder.release();
                }
                // Setting the field to null tells the record handler to build a fresh recorder
                // next time, because a released instance cannot be reused.
                recorder = null;
            }
        });
        // Record button. The icons are swapped before setup, and swapped back if setup throws
        // below.
        record.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recordpause.setVisibility(View.VISIBLE);
                record.setVisibility(View.GONE);
                // makeOutputFile returns null when the directory or file cannot be made.
                // getAbsolutePath then throws inside the try below, and the outer catch puts the
                // record icon back.
                file = makeOutputFile();
                try {
                    if (recorder == null) recorder = new MediaRecorder();
                    // reset returns the recorder to its initial state, so the setters below can
                    // run whether the instance is new or already used.
                    recorder.reset();
                    // MediaRecorder requires this order: source, then output format, then encoder
                    // and output file, then prepare, then start. Reordering these calls makes the
                    // setters throw IllegalStateException.
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                    recorder.setOutputFile(file.getAbsolutePath());
                    recorder.setOnInfoListener(WebStudioApp_ElectricActivity.this);
                    recorder.setOnErrorListener(WebStudioApp_ElectricActivity.this);
                    try {
                        recorder.prepare();
                    } catch (final java.io.IOException e) {
                        recorder = null;
                    }
                    recorder.start();
                    Toast.makeText(WebStudioApp_ElectricActivity.this, "Recording Start", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    recordpause.setVisibility(View.GONE);
                    record.setVisibility(View.VISIBLE);
                }
            }
        });

        // The pad strips are looked up only here, after the pad listeners were attached. That
        // works because no click can be handled until onCreate returns.
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        view7 = findViewById(R.id.view7);
        view8 = findViewById(R.id.view8);
        maudiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Checks that the storage directory exists and is writable, then creates a uniquely named
     * empty file in it for the recorder. It returns null after showing a toast when any step
     * fails.
     */
    private File makeOutputFile() {
        File dir = new File(MainActivity.DEFAULT_STORAGE_LOCATION);
        // A missing directory is created together with any missing parents. The writability check
        // only runs when the directory already existed.
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (final Exception e) {
                Toast.makeText(getApplicationContext(), "Tabla was unable to create the directory " + dir + " to store recordings: " + e, Toast.LENGTH_LONG).show();
                return null;
            }
        } else {
            if (!dir.canWrite()) {
                Toast.makeText(getApplicationContext(), "Tabla does not have write permission for the directory directory " + dir + " to store recordings", Toast.LENGTH_LONG).show();
                return null;
            }
        }
        // Used as the temp-file suffix, so the timestamp and the .mp3 ending go at the end of the
        // name. createTempFile puts generated characters between the prefix and this suffix,
        // giving a name like Record12345Record_1000.mp3.
        Final_file_name = "Record_" + System.currentTimeMillis() + ".mp3";
        try {
            // createTempFile creates the file on disk right away, so a name clash with an earlier
            // recording is not possible.
            return File.createTempFile("Record", Final_file_name, dir);
        } catch (final java.io.IOException e) {
            Toast.makeText(getApplicationContext(), "Tabla was unable to create temp file in " + dir + ": " + e, Toast.LENGTH_LONG).show();
            return null;
        }

    }

    /**
     * Leaving the screen, even while recording, frees the recorder and the eight pad players.
     */
    @Override
    protected void onDestroy() {
        // This release runs whether or not a recording is in progress. When the stop button was
        // used earlier, the field is already null and this is skipped.
        if (recorder != null) {
            recorder.release();
        }
        // The array is built from the current field values, so it releases whichever player each
        // pad created last.
        for (MediaPlayer sound : new MediaPlayer[]{sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8}) {
            sound.release();
        }
        // The parent's onDestroy is called last, after every media resource has been handed back.
        super.onDestroy();
    }

    /**
     * Called when the recorder reports an error during recording. No action is taken, so the icons
     * keep their current state.
     */
    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {

    }

    /**
     * Called for recorder info events. No action is taken on any of them.
     */
    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {

    }
}
