/*
 * Keeps the status-notification switch and a last-update time in the default shared preferences.
 * The switch defaults to off, so StatusNotifier.show posts nothing until setStatusEnabled(true)
 * has been called. Writes use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.fendatix.timerec.plugin6.trstatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class StatusPreferences {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isEnabled(Context context) {
        return preferences(context).getBoolean("status_enabled", false);
    }

    public static void setStatusEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean("status_enabled", enabled).apply();
    }

    public static void markUpdated(Context context) {
        // Stores wall-clock milliseconds, which can jump if the device clock changes.
        preferences(context).edit().putLong("status_updated", System.currentTimeMillis()).apply();
    }
}
