/*
 * Wraps a private preferences file that holds a first-run flag and a blink setting string. The
 * first-run flag defaults to true, so it reads as a first run until false is stored. Setters use
 * apply, which updates memory at once and disk in the background.
 */
package com.telletra.flashlight;

import android.content.Context;
import android.content.SharedPreferences;

public class MySplashPrefs {
    Context mContext;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public static final String BLINKON = "blinkOn";
    String FILE = "dailyExpensePrefs";

    public MySplashPrefs(Context context) {
        mContext = context;
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void isFirstTime(boolean isFirstTime){
        editor.putBoolean("isFirstTime", isFirstTime);
        editor.apply();
    }

    public boolean isFirstTime(){
        return preferences.getBoolean("isFirstTime", true);
    }

    public void setBlinkon(String blink){
        editor.putString(BLINKON, blink);
        editor.apply();
    }

    public String getBlinkon(){
        return preferences.getString(BLINKON, "");
    }
}
