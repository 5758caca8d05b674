// Stand-in for the Google Mobile Ads SDK (no ad network here): what the app's interstitials call.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdLoaded exists here; the real listener has more callbacks.
     */
    public void onAdLoaded() {
    }
}
