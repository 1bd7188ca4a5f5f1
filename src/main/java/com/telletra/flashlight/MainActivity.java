/*
 * Both buttons share one click handler, which shows an interstitial and then starts the bulb or
 * the animation screen. onCreate only wires those buttons and builds the review dialog with the
 * count 3.
 */
package com.telletra.flashlight;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen: opens the two light screens, each behind an interstitial, and asks for a
 * rating on every third opening until the app is rated.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_bulb).setOnClickListener(this);
        findViewById(R.id.btn_animation).setOnClickListener(this);
        // The dialog object is neither stored nor shown here; CustomReviewDialogTest sees it
        // appear on the third launch only.
        new CustomReviewDialog(this, 3);
    }

    @Override
    public void onClick(View v) {
        // The interstitial comes before either screen starts, so each button press shows one.
        Ad.showInterstitial(this);
        if (v.getId() == R.id.btn_bulb) {
            startActivity(new Intent(this, BestApps_Bulb_Activity.class));
        } else {
            startActivity(new Intent(this, BestApps_AnimationActivity.class));
        }
    }
}
