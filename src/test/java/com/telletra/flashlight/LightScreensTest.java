/*
 * Checks both light screens opened from the main screen. Each must be portrait, fullscreen and
 * without an action bar, and must load a banner. While the WRITE_SETTINGS app-op is allowed, a
 * screen sets brightness to 250 while shown and back to 100 on back. When the op is denied, the
 * screen instead opens the system grant page and leaves brightness alone.
 */
package com.telletra.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LightScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Allows or denies this app's WRITE_SETTINGS app-op, the switch the two halves of checkScreen
     * differ by.
     */
    private void mayWriteSettings(int mode) {
        shadowOf(context.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), mode);
    }

    private int brightness() {
        // -1 comes back only if brightness was never written, because getInt then returns the
        // default.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    private void checkScreen(int button, Class<? extends AppCompatActivity> type) throws Exception {
        Activity main = MainActivityTest.launch();
        // The op is set before open because open runs the screen's whole setup.
        mayWriteSettings(AppOpsManager.MODE_ALLOWED);
        AppCompatActivity screen = MainActivityTest.open(main, button, type);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(screen.getSupportActionBar());
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("banner loaded")));
        // With the op allowed, the screen starts nothing, so it never asks for the grant.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(250, brightness());
        screen.onBackPressed();
        // Back sets brightness to 100. The denied run below expects it to stay at 100, which shows
        // the screen did not write it again.
        assertEquals(100, brightness());

        // Without the grant the screen asks for it and leaves brightness alone.
        mayWriteSettings(AppOpsManager.MODE_ERRORED);
        // Reuses the same main activity; open takes the intent that main started, while the
        // screen's own request is read below.
        screen = MainActivityTest.open(main, button, type);
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        // The grant page is requested for this package alone, through a package: URI.
        assertEquals("package:com.telletra.flashlight", asked.getDataString());
        assertEquals(100, brightness());
    }

    @Test
    public void bulbScreenRaisesBrightnessUntilBackWhenSettingsMayBeWritten() throws Exception {
        checkScreen(R.id.btn_bulb, BestApps_Bulb_Activity.class);
    }

    @Test
    public void animationScreenRaisesBrightnessUntilBackWhenSettingsMayBeWritten() throws Exception {
        checkScreen(R.id.btn_animation, BestApps_AnimationActivity.class);
    }
}
