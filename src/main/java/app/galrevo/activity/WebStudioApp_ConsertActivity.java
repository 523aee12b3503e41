/*
 * Shows a full-screen drum kit of sixteen tappable images and plays a short sample whenever a
 * finger lands on one of them. onCreate finds the images, makes the activity itself the touch
 * listener for all of them, builds one SoundPool and loads one sample per drum into the matching
 * int field. The pairing is by number: drum1 with s1, up to drum17 with s17. onTouch uses the
 * touched view's id to find its image and sample, starts the shared press animation and plays the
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
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

/**
 * Implements OnTouchListener so that a single onTouch handles every drum, telling them apart by
 * view id.
 */
public class WebStudioApp_ConsertActivity extends AppCompatActivity implements OnTouchListener {

	/**
	 * The numbering skips 4, and each drumN pairs with the sample id sN.
	 */
	ImageView drum1, drum2, drum3, drum5, drum6, drum7,drum8,drum9,drum10,drum11,drum12,drum13,drum14,drum15,drum16,drum17;
	Animation animation;
	SoundPool soundpoolk;
	AssetManager assetManager;
	private RelativeLayout ll_Ad_Progress;

	ImageView backBtn;
	/**
	 * Each field holds a SoundPool sample id returned by loadSound, or -1 if loading threw an
	 * exception; a field stays 0 until onCreate fills it.
	 */
	int s1, s2, s3, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features such as title removal have to be requested before setContentView, which
		// is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.drum_concert);

		drum1 = findViewById(R.id.drum1);
		drum2 = findViewById(R.id.drum2);
		drum3 = findViewById(R.id.drum3);

		drum5 = findViewById(R.id.drum5);


		drum6 = findViewById(R.id.drum6);
		drum7 = findViewById(R.id.drum7);
		drum8 = findViewById(R.id.drum8);
		drum9 = findViewById(R.id.drum9);

		drum10 = findViewById(R.id.drum10);
		drum11 = findViewById(R.id.drum11);
		drum12 = findViewById(R.id.drum12);
		drum13 = findViewById(R.id.drum13);
		drum14 = findViewById(R.id.drum14);
		drum15 = findViewById(R.id.drum15);
		drum16 = findViewById(R.id.drum16);
		drum17 = findViewById(R.id.drum17);

		backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// One listener serves every drum, so each view wired here needs a matching case on its id
		// in onTouch, or taps on it do nothing.
		drum1.setOnTouchListener(this);
		drum2.setOnTouchListener(this);
		drum3.setOnTouchListener(this);
		drum5.setOnTouchListener(this);
		drum6.setOnTouchListener(this);
		drum7.setOnTouchListener(this);
		drum8.setOnTouchListener(this);
		drum9.setOnTouchListener(this);
		drum10.setOnTouchListener(this);
		drum11.setOnTouchListener(this);
		drum12.setOnTouchListener(this);
		drum13.setOnTouchListener(this);
		drum14.setOnTouchListener(this);
		drum15.setOnTouchListener(this);
		drum16.setOnTouchListener(this);
		drum17.setOnTouchListener(this);

		// Loaded once and shared by all sixteen drums rather than created per image.
		animation = AnimationUtils.loadAnimation(this, R.anim.touched);

		// Up to six samples sound at once. Every play uses priority 1, so a seventh overlapping
		// tap stops the oldest stream.
		soundpoolk = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		assetManager = getAssets();

		// SoundPool.load returns the id at once and decodes in the background, so a tap made just
		// after the screen opens may come before its sample is ready.
		s1         = this.loadSound(R.raw.sound_bass);
		s2         = this.loadSound(R.raw.sound_snare);
		s3         = this.loadSound(R.raw.sound_snare2_2);


		s5         = this.loadSound(R.raw.sound_tom5_2);
		s6         = this.loadSound(R.raw.sound_tom4_2);
		s7         = this.loadSound(R.raw.sound_tom3_2);
		s8         = this.loadSound(R.raw.sound_tom2_2);
		s9         = this.loadSound(R.raw.sound_tom1_2);
		s10         = this.loadSound(R.raw.sound_fus1);
		s11         = this.loadSound(R.raw.sound_crash2_2);
		s12         = this.loadSound(R.raw.sound_crash3_2);
		s13         = this.loadSound(R.raw.sound_crash1);
		s14         = this.loadSound(R.raw.sound_crash3);
		s15         = this.loadSound(R.raw.sound_crash8_2);
		s16          = this.loadSound(R.raw.sound_crash5);
		s17         = this.loadSound(R.raw.sound_crash6);

	}


	/**
	 * Reacts only to presses. The mask strips the pointer index from getAction, so a second finger
	 * landing fires just like the first; for example, 0x0105 masks to 5, which is
	 * ACTION_POINTER_DOWN. Up and move events fall through unchanged. Returning true for every
	 * event consumes the whole gesture for this view.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			switch (v.getId()) {


				case R.id.drum1:
					drum1.startAnimation(animation);
					// Left and right volume 1 give full level, priority 1 matches all other plays,
					// loop 0 plays once, and rate 1f keeps normal pitch.
					soundpoolk.play(s1, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum2:
					drum2.startAnimation(animation);
					soundpoolk.play(s2, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum3:
					drum3.startAnimation(animation);
					soundpoolk.play(s3, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum5:
					drum5.startAnimation(animation);
					soundpoolk.play(s5, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum6:
					drum6.startAnimation(animation);
					soundpoolk.play(s6, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum7:
					drum7.startAnimation(animation);
					soundpoolk.play(s7, 1, 1, 1, 0, 1f);

					break;
				case R.id.drum8:
					drum8.startAnimation(animation);
					soundpoolk.play(s8, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum9:
					drum9.startAnimation(animation);
					soundpoolk.play(s9, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum10:
					drum10.startAnimation(animation);
					soundpoolk.play(s10, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum11:
					drum11.startAnimation(animation);
					soundpoolk.play(s11, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum12:
					drum12.startAnimation(animation);
					soundpoolk.play(s12, 1, 1, 1, 0, 1f);

					break;
				case R.id.drum13:
					drum13.startAnimation(animation);
					soundpoolk.play(s13, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum14:
					drum14.startAnimation(animation);
					soundpoolk.play(s14, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum15:
					drum15.startAnimation(animation);
					soundpoolk.play(s15, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum16:
					drum16.startAnimation(animation);
					soundpoolk.play(s16, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum17:
					drum17.startAnimation(animation);
					soundpoolk.play(s17, 1, 1, 1, 0, 1f);

					break;


			}
			break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				break;

		}
		return true;

	}

	/**
	 * Returns the pool's sample id for a raw resource. If load throws, it shows a toast and logs
	 * the numeric resource id, then returns -1, so onCreate goes on loading the other samples.
	 */
	private int loadSound(int name) {
		int m = -1;
		try {
			m = soundpoolk.load(this, name, 1);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Load failed " + name,
					Toast.LENGTH_SHORT).show();
			Log.e("FAILED", "Load failed " + name + "+++++++++" + name);
			return -1;
		}

		return m;
	}

	@Override
	protected void onDestroy() {
		// Releases the pool's native resources before the activity is torn down; the sample ids
		// cannot be used after this.
		soundpoolk.release();
		super.onDestroy();
	}
}
