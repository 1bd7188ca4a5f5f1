/*
 * Robolectric tests for the rating prompt that MainActivity raises. Each MainActivityTest.launch
 * counts as one opening of the app, and the count carries over from launch to launch within a
 * test. click presses one prompt button, requires that the dialog closes, and returns the activity
 * that the press started.
 */
package com.telletra.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomReviewDialogTest {

    /**
     * The store link expected both in the shared text and in the positive button's intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.telletra.flashlight";

    /** Opens the app three times: the rate dialog is due on the third. */
    private Activity openThrice() throws Exception {
        MainActivityTest.launch();
        MainActivityTest.launch();
        return MainActivityTest.launch();
    }

    /**
     * Uses the most recently shown dialog. getNextStartedActivity removes the intent it returns,
     * so each call sees only the intent its own press started.
     */
    private Intent click(Activity main, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsOnTheThirdOpeningOnly() throws Exception {
        MainActivityTest.launch();
        MainActivityTest.launch();
        // After two launches no dialog exists at all, not merely a hidden one.
        assertNull(ShadowDialog.getLatestDialog());
        MainActivityTest.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buttonsOpenDeveloperPageShareAndStoreAndRatingEndsTheAsking() throws Exception {
        // btn_negative opens the developer's page in the store and does not count as a rating.
        Intent developer = click(openThrice(), R.id.btn_negative);
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertTrue(developer.getDataString().contains("/store/apps/developer"));

        // btn_later shares through a chooser, so the link is in the EXTRA_TEXT of the wrapped
        // EXTRA_INTENT.
        Intent share = click(openThrice(), R.id.btn_later);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(STORE, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        Intent store = click(openThrice(), R.id.btn_positive);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        // Launches 3, 6 and 9 showed the prompt. After the positive button, launch 12 shows none,
        // so the total stays at 3.
        openThrice();
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }
}
