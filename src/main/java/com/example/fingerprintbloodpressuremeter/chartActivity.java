/*
 * Shows the chart layout with the same ad setup as the other screens: two banners and an
 * interstitial loaded from one AdRequest, with the interstitial displayed from its load callback.
 * It has no other behaviour; ScannerActivity.bpChart opens it.
 */
package com.example.fingerprintbloodpressuremeter;

import android.app.Activity;
import android.os.Bundle;

import com.calnenex.fingerprint.bloodpressure.prank.meter.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class chartActivity extends Activity{
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.chart_activity);
		
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdView adView1 = this.findViewById(R.id.adView);
		AdView adView2 = this.findViewById(R.id.adViewBanner);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView1.loadAd(adRequest);
		adView2.loadAd(adRequest);
			
		   interstitial.loadAd(adRequest);
		   // onAdLoaded calls displayInterstitial, so the ad covers the chart as soon as it
		   // finishes loading.
		   interstitial.setAdListener(new AdListener() {
		    
		     @Override
		     public void onAdLoaded() {
		      displayInterstitial();
		     }
		    
		    });

	}
	
	 public void displayInterstitial() {
		    if (interstitial.isLoaded()) {
		     interstitial.show();
		    }
		   }
}
