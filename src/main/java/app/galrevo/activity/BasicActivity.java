/*
 * Turns a full-screen grid of drum images into a playable kit: touching a pad runs a shared press
 * animation on it and plays that pad's sample from one SoundPool. onCreate has to run in order,
 * because the layout must be inflated before its views are looked up, and the pool must exist
 * before loadSound runs, since loadSound reads the pool field. The sample ids returned by loading
 * are kept in int fields and read by onTouch, which maps the touched view's id to its image and
 * sample. onDestroy releases the pool.
 */
package app.galrevo.activity;

import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

public class BasicActivity extends AppCompatActivity implements View.OnTouchListener {
    AssetManager assetManager;
    /**
     * One press animation, loaded once in onCreate and started on whichever pad is touched.
     */
    Animation animation;
    /**
     * Holds every sample. At most six streams play at once, as set at construction; all play calls
     * use priority 1.
     */
    SoundPool soundpoolk;
    /**
     * Pad image views. The numbering skips 6, so drum5 is followed by drum7. backBtn closes the
     * screen instead of playing a sound.
     */
    ImageView drum, drum1, drum2, drum3, drum4, backBtn, drum5, drum7, drum8, drum9,
            drum10, drum11,  drum12, drum13, drum14, drum15;
    /**
     * Sample ids returned by SoundPool.load, or -1 when loadSound caught a failure. onTouch
     * matches each one to a single pad; for example, drum1 plays soundBass and drum2 plays
     * soundSnare.
     */
    int soundCrash2_2, soundBass, soundSnare, soundTom5_2, soundTom4_2, soundTom3_2;
    int soundFus1, soundCrash1_2, soundCrash7_2, soundCrash5, soundCrash4_2, soundCrash8_2, soundCrash7, soundCrash2, soundCrash6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the window refuses feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.drum_basic);
        // Each lookup relies on drum_basic containing that id. If an id is missing, the field
        // stays null and the setOnTouchListener calls below throw.
        drum = findViewById(R.id.drum);
        drum1 = findViewById(R.id.drum1);
        drum2 = findViewById(R.id.drum2);
        drum3 = findViewById(R.id.drum3);
        drum4 = findViewById(R.id.drum4);
        drum5 = findViewById(R.id.drum5);
        drum7 = findViewById(R.id.drum7);
        drum8 = findViewById(R.id.drum8);
        drum9 = findViewById(R.id.drum9);
        drum10 = findViewById(R.id.drum10);
        drum11 = findViewById(R.id.drum11);
        drum12 = findViewById(R.id.drum12);

        drum13 = findViewById(R.id.drum13);
        drum14 = findViewById(R.id.drum14);
        drum15 = findViewById(R.id.drum15);
        backBtn = findViewById(R.id.backBtn);


        // Only finishes the activity; the pool is then released in onDestroy.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every pad shares this activity as its listener, so onTouch must tell them apart by view
        // id.
        drum.setOnTouchListener(this);
        drum1.setOnTouchListener(this);
        drum2.setOnTouchListener(this);
        drum3.setOnTouchListener(this);
        drum4.setOnTouchListener(this);
        drum5.setOnTouchListener(this);
        drum7.setOnTouchListener(this);
        drum8.setOnTouchListener(this);
        drum9.setOnTouchListener(this);
        drum10.setOnTouchListener(this);
        drum11.setOnTouchListener(this);
        drum12.setOnTouchListener(this);
        drum13.setOnTouchListener(this);
        drum14.setOnTouchListener(this);
        drum15.setOnTouchListener(this);
        animation = AnimationUtils.loadAnimation(this, R.anim.touched);

        soundpoolk = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);

        assetManager = getAssets();

        // Loading is asynchronous: an id comes back at once, but a sample that hasn't finished
        // decoding plays nothing, so taps made right after launch may be silent.
        soundCrash2_2 = loadSound(R.raw.sound_crash2_2);
        soundBass = loadSound(R.raw.sound_bass);
        soundSnare = loadSound(R.raw.sound_snare);
        soundTom5_2 = loadSound(R.raw.sound_tom5_2);
        soundTom4_2 = loadSound(R.raw.sound_tom4_2);
        soundTom3_2 = loadSound(R.raw.sound_tom3_2);
        soundFus1 = loadSound(R.raw.sound_fus1);
        soundCrash1_2 = loadSound(R.raw.sound_crash1_2);
        soundCrash7_2 = loadSound(R.raw.sound_crash7_2);
        soundCrash5 = loadSound(R.raw.sound_crash5);
        soundCrash4_2 = loadSound(R.raw.sound_crash4_2);
        soundCrash8_2 = loadSound(R.raw.sound_crash8_2);
        soundCrash7 = loadSound(R.raw.sound_crash7);
        soundCrash2 = loadSound(R.raw.sound_crash2);
        soundCrash6 = loadSound(R.raw.sound_crash6);


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Masking removes the pointer-index bits. This lets a second finger landing,
        // ACTION_POINTER_DOWN, match as well as the first finger, ACTION_DOWN.
        int actionCode = action & MotionEvent.ACTION_MASK;
        if (actionCode == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_POINTER_DOWN) {
            // Any view id not listed falls through without animation or sound.
            switch (v.getId()) {
                case R.id.drum:
                    drum.startAnimation(animation);
                    // Full volume on left and right, priority 1, loop count 0 so the sample plays
                    // once, and rate 1.0 for normal speed.
                    soundpoolk.play(soundCrash2_2, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;

                case R.id.drum1:
                    drum1.startAnimation(animation);
                    soundpoolk.play(soundBass, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;

                case R.id.drum2:
                    drum2.startAnimation(animation);
                    soundpoolk.play(soundSnare, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;

                case R.id.drum3:
                    drum3.startAnimation(animation);
                    soundpoolk.play(soundTom5_2, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;

                case R.id.drum4:
                    drum4.startAnimation(animation);
                    soundpoolk.play(soundTom4_2, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum5:
                    drum5.startAnimation(animation);
                    soundpoolk.play(soundTom3_2, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum7:
                    drum7.startAnimation(animation);
                    soundpoolk.play(soundFus1, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum8:
                    drum8.startAnimation(animation);
                    soundpoolk.play(soundCrash1_2, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum9:
                    drum9.startAnimation(animation);
                    soundpoolk.play(soundCrash7_2, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum10:
                    drum10.startAnimation(animation);
                    soundpoolk.play(soundCrash5, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum11:
                    drum11.startAnimation(animation);
                    soundpoolk.play(soundCrash4_2, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum12:
                    drum12.startAnimation(animation);
                    soundpoolk.play(soundCrash8_2, 1.0f, 1.0f, 1, 0, 1.0f);

                    break;
                case R.id.drum13:
                    drum13.startAnimation(animation);
                    soundpoolk.play(soundCrash7, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum14:
                    drum14.startAnimation(animation);
                    soundpoolk.play(soundCrash2, 1.0f, 1.0f, 1, 0, 1.0f);

                    break;
                case R.id.drum15:
                    drum15.startAnimation(animation);
                    soundpoolk.play(soundCrash6, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
            }
        }
        // Returning true consumes every event, including moves and ups, so each pad receives the
        // whole gesture.
        return true;
    }


    // Loads a raw sound resource into the pool; returns -1 if loading fails.
    private int loadSound(int a) {
        // Starts at -1 so that a caught exception returns -1. The toast and the log report the raw
        // resource id number a.
        int positionasset = -1;
        try {
            // The final argument 1 is the load priority.
            positionasset = soundpoolk.load(this, a, 1);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Load failed " + a, Toast.LENGTH_SHORT).show();
            Log.e("FAILED", "Load failed " + a + "+++++++++" + a);
        }
        return positionasset;
    }


    @Override
    protected void onDestroy() {
        // Frees every sample loaded in onCreate. Subclasses that override onDestroy reach this
        // only through super.onDestroy.
        soundpoolk.release();
        super.onDestroy();
    }
}
