// Stand-in for Google's ads SDK (an ad service, not rebuilt here): an empty banner view, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the real AdView requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner loaded");
    }
}
