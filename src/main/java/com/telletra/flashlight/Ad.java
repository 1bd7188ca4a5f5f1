/*
 * Creates an interstitial ad for the given context, starts loading it, and shows it from the load
 * callback; nothing is kept after the call, so each call fetches a new ad.
 */
package com.telletra.flashlight;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ad {
    public static void showInterstitial(final Context context){
        final InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        ad.loadAd(new AdRequest.Builder().build());
        ad.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (ad != null) {
                    // Showing from onAdLoaded means the ad appears only after it is ready; a
                    // failed load never reaches show.
                    ad.show();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }
}
