/*
 * Checks that MySplashPrefs persists its first-run flag and its blink setting, so a fresh instance
 * over the same application reads back what the earlier one wrote.
 */
package com.telletra.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySplashPrefsTest {

    @Test
    public void firstRunFlagAndBlinkSettingAreRemembered() {
        MySplashPrefs prefs = new MySplashPrefs(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isFirstTime());
        // A blink setting that was never set reads as an empty string, not null.
        assertEquals("", prefs.getBlinkon());
        prefs.isFirstTime(false);
        prefs.setBlinkon("on");

        MySplashPrefs again = new MySplashPrefs(RuntimeEnvironment.getApplication());
        assertFalse(again.isFirstTime());
        assertEquals("on", again.getBlinkon());
    }
}
