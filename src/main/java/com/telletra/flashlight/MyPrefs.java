/*
 * Keeps the rating-prompt state in a private preferences file: a count that defaults to 1 and only
 * grows, and a flag recording whether the app was rated. Both values are written with apply, which
 * updates memory at once and disk later.
 */
package com.telletra.flashlight;

import android.content.Context;
import android.content.SharedPreferences;

class MyPrefs {
    private static String TAG = "MyPrefs";
    Context mContext;
    SharedPreferences mPrefs;
    SharedPreferences.Editor mEditor;

    private static String FILE = "prefsFile";
    private static String IS_APP_RATED = "isAppRated";
    private static String COUNT = "count";

    public MyPrefs(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        mEditor = mPrefs.edit();
    }

    public void incrementCount() {
        // Reads the current value and stores it plus one, so from the default of 1 the first call
        // stores 2.
        mEditor.putInt(COUNT, getCount() + 1);
        mEditor.apply();
    }

    public int getCount() {
        return mPrefs.getInt(COUNT, 1);
    }

    public boolean isAppRated() {
        return mPrefs.getBoolean(IS_APP_RATED, false);
    }

    public void isAppRated(boolean isAppRated) {
        mEditor.putBoolean(IS_APP_RATED, isAppRated);
        mEditor.apply();
    }
}
