/*
 * Full-screen portrait activity with a banner ad that sets the system screen brightness to 250 on
 * creation and to 100 when back is pressed. On API 23 and higher it opens the write-settings
 * screen if the permission is missing. Each write checks the permission again, so writes are
 * skipped rather than thrown when it is not granted.
 */
package com.telletra.flashlight;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BestApps_Bulb_Activity extends AppCompatActivity {

    private PowerManager.WakeLock mWakeLock;
    private Window window;
    private int brightness = 250;
    private ContentResolver cResolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature inside hideStatusBar only works before setContentView, which is why
        // this call comes first.
        hideStatusBar();
        setContentView(R.layout.activity_bestapps__bulb_);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(getApplicationContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    // The check below runs straight after this request, so brightness set on a
                    // fresh grant waits for a later onCreate.
                    startActivityForResult(intent, 200);
                }
            }

        }
        cResolver = getContentResolver();
        window = getWindow();
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        // Writing system settings without the granted permission throws on API 23+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getApplicationContext())) {
            // Valid values are 0 to 255, so 250 is near full brightness.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
        ImageView btn = findViewById(R.id.button1);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getApplicationContext())) {
            // Writes a fixed 100 after the activity starts finishing; the user's earlier
            // brightness is not remembered.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        }
    }



    void hideStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
