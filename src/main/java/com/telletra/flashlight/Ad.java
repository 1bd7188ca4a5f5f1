package com.telletra.flashlight;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Builds a fresh interstitial on every call and shows it as soon as loading finishes, so callers
 * get the ad without any further step.
 */
public class Ad {
    public static void showInterstitial(final Context context){
        final InterstitialAd ad = new InterstitialAd(context);
        String id = "ca-app-pub-0000000000000000/0000000000";
        ad.setAdUnitId(id);
        AdRequest.Builder build = new AdRequest.Builder();
        AdRequest request = build.build();
        ad.loadAd(request);
        ad.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (ad != null) {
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
