/*
 * Holds helpers that the other test classes share, plus one test of the main screen. launch starts
 * whatever activity the manifest declares for MAIN/LAUNCHER, as a home screen would. open clicks a
 * main-screen button, requires that the expected screen was started, and builds that screen. The
 * test itself counts the "interstitial shown" lines that the ads stub logs.
 */
package com.telletra.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest names for MAIN/LAUNCHER, as a launcher would. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher entry, and the next line then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so onCreate's listeners and
        // dialog are in place on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a button of the main screen and opens the screen it starts. */
    static <T extends Activity> T open(Activity main, int button, Class<T> type) {
        main.findViewById(button).performClick();
        // Runs anything the click posted to the main thread before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Fails if the click started some other screen, or nothing, which gives a
        // NullPointerException here.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Writes each TextView's class and text under view to standard output, depth first. It asserts
     * nothing.
     */
    static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void launcherOpensMainScreenWhoseButtonsOpenBothLightScreensWithAnInterstitial() throws Exception {
        Activity main = launch();
        printTexts(main.getWindow().getDecorView());
        assertTrue(main instanceof MainActivity);
        assertEquals("Bulb", ((TextView) main.findViewById(R.id.btn_bulb)).getText().toString());

        open(main, R.id.btn_bulb, BestApps_Bulb_Activity.class);
        open(main, R.id.btn_animation, BestApps_AnimationActivity.class);
        // Each click logs one "interstitial shown" line, so the two buttons give 2.
        long shown = ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("interstitial shown")).count();
        assertEquals(2, shown);
    }
}
