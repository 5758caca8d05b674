/*
 * Runs a simulated fingerprint scan that ends in a random blood-pressure reading. Pressing the
 * scanner image starts a looping sound, vibration, a frame animation and a moving bar; releasing
 * stops all of these except the sound and zeroes Counter. The bar animation's repeat and end
 * callbacks decide the outcome: if the bar repeated exactly three times during the current press,
 * two random values are stored in static fields, shown in a toast and passed on by opening
 * ResultActivity. The class also loads the same ads as the other screens and opens the help and
 * chart screens.
 */
package com.example.fingerprintbloodpressuremeter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.calnenex.fingerprint.bloodpressure.prank.meter.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class ScannerActivity extends Activity
{
	// Local Variables of activity class..............
	ImageView imgViewScanner, imgViewBar, ivPressureLine;
	Animation scanAnimation;
	/**
	 * Written only in onAnimationEnd just before ResultActivity starts; ResultActivity reads them
	 * as statics, and nothing is put in the Intent.
	 */
	public static int randomPressure, randomDiastolic;
	MediaPlayer scanningSound,endSound;
	/**
	 * counterAnimation is never reset and counts bar repeats over the whole life of the activity;
	 * Counter counts repeats in the current press and is zeroed on release and after a result.
	 */
	int counterAnimation = 0, Counter = 0;

	private AnimationDrawable frameAnimation;

	private InterstitialAd interstitial;
	// In Oncreate i did all the work like event handling and all that..
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_scanner_activity);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdView adView1 = this.findViewById(R.id.adView);
		AdView adView2 = this.findViewById(R.id.adViewBanner);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView1.loadAd(adRequest);
		adView2.loadAd(adRequest);

		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}

		});

		// Call Initailize Function...........................
		initialize();



		scanAnimation = AnimationUtils.loadAnimation(this, R.anim.translate);
		
		// Created once here and released in onDestroy, unlike scanningSound, which is created anew
		// on every press.
		endSound=MediaPlayer.create(getApplicationContext(), R.raw.bpend);

		// ////////////////// Pressure line frame animation ///////////////////////////////////////

		ivPressureLine.setBackgroundResource(R.drawable.frame_animation);

		// The background must be set first; the cast needs frame_animation to inflate to an
		// AnimationDrawable or it throws ClassCastException.
		frameAnimation = (AnimationDrawable) ivPressureLine.getBackground();

		// ////////////////Initailizing the OnTouchListener to the Fingerprint
		// scanner//////////////
		imgViewScanner.setOnTouchListener(new View.OnTouchListener() {


			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {



				imgViewBar.setVisibility(View.VISIBLE);
				imgViewBar.bringToFront();



				// //////////////////////////////////////vibration
				// class//////////////////////
				Vibrator vibrator = (Vibrator) getApplication()
						.getSystemService(VIBRATOR_SERVICE);

				// Only down and up are handled; moves and other actions do nothing here but are
				// still consumed by the true return.
				switch (motionEvent.getAction()) {
				// ///////////////// When fingerprint scanner touched
				// here///////////////////
				case MotionEvent.ACTION_DOWN:

					imgViewScanner
							.setImageResource(R.drawable.scanner_selector);

					scanningSound = MediaPlayer.create(getApplicationContext(), R.raw.bpscaning);
                    scanningSound.start();
					// Looping keeps the sound going however long the press lasts; it is stopped in
					// onAnimationEnd, not on release.
					scanningSound.setLooping(true);

					imgViewBar.startAnimation(scanAnimation);

					// Vibrates for up to 8000 ms; the ACTION_UP branch cancels it early when the
					// finger lifts.
					vibrator.vibrate(8000);
					
					
					
					frameAnimation.start();
					
					
					
					break;
				// ////////////Fingerprint scanner will be released.
				// here////////////////
				case MotionEvent.ACTION_UP:

					
					
					
					imgViewScanner.setImageResource(R.drawable.scannerc);

					vibrator.cancel();
					// ///////////init Counter here
					// set.............................
					Counter = 0;

					imgViewBar.setBackgroundResource(R.drawable.bar);
					imgViewBar.bringToFront();
					// Counter was zeroed above before the animation is cleared, so an end callback
					// that runs after this point sees 0 and shows the "press for a moment" toast
					// instead of a result.
					imgViewBar.clearAnimation();
					imgViewBar.setVisibility(View.INVISIBLE);

					frameAnimation.stop();

					break;

				}
				// Returning true consumes ACTION_DOWN, which is what lets this listener receive
				// the matching ACTION_UP.
				return true;
			}
		});

		//////////////////// Animation
		//////////////////Listener////////////////////////////////////////

		scanAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// counterAnimation counts the iteration of animation.
				// Counter counts the repetitions during the current touch.
				counterAnimation++;
				Counter++;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				
				// Example: a press held through three repeats gives Counter 3 and a result; a
				// release after one repeat gives 0 or 1 and the retry toast, and four repeats also
				// miss the exact match.
				if (Counter == 3)
				{
					if (counterAnimation >=2) 
					{
						//////////// Genrate two Random values for
						//////////// pressure////////////////////
						randomDiastolic =  new Random().nextInt(40)+60;
						
						// nextInt(80)+110 spans 110 to 189 and nextInt(40)+60 above spans 60 to
						// 99; a draw of 0 gives the low end, and 79 or 39 gives the high end.
						randomPressure =  new Random().nextInt(80)+110;

						// ///////////Toast message to display
						// Pressure////////////////
						Toast.makeText(getApplicationContext(),
								randomPressure + "/" + randomDiastolic,
								Toast.LENGTH_LONG).show();
						
						
						
						// scanningSound is stopped and released only if it is still playing, and
						// endSound plays only in that case too.
						if(scanningSound.isPlaying())
						{
							scanningSound.stop();
							scanningSound.release();
							
							endSound.start();
						}
						Counter = 0;

						// /////////// Intent to start result activity for the
						// result.
						Intent i = new Intent(getApplicationContext(),
								ResultActivity.class);
						startActivity(i);
					} else {

						// ////////// Just to display toast once
						Toast.makeText(getApplicationContext(),
								"Please Press Again", Toast.LENGTH_SHORT).show();

					}

				} else {
					// ////////// Just to display toast once
					Toast.makeText(getApplicationContext(),
							"Please Press for a Moment", Toast.LENGTH_SHORT)
							.show();

					if(scanningSound.isPlaying())
					{
						scanningSound.stop();
						scanningSound.release();
					}

				}

			}
		});

	}

	@Override
	protected void onDestroy() {
		endSound.release();
		super.onDestroy();
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	// ////////////////// Initailize function is used to find the id of my
	// widgets...................
	private void initialize() {

		// The view fields stay null until this runs; onCreate calls it before touching
		// ivPressureLine or attaching the touch listener.
		imgViewScanner = findViewById(R.id.ImageViewScanner);
		imgViewBar = findViewById(R.id.ImageViewBar);

		ivPressureLine = findViewById(R.id.ivPressureLine);

	}

	public void helpScreen(View view) {
		Intent intent = new Intent(ScannerActivity.this, HelpScreen.class);
		startActivity(intent);
	}

	// ////////// To access the Chart activity from the main activity
	public void bpChart(View view) {
		Intent i = new Intent(ScannerActivity.this, chartActivity.class);
		startActivity(i);
	}

}
