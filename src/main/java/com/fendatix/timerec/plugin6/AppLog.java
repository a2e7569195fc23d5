/*
 * Joins its arguments with single spaces and logs them at debug level under the tag Plugin6.
 */
package com.fendatix.timerec.plugin6;

import android.text.TextUtils;
import android.util.Log;

public class AppLog {

    public static void log(Object... args) {
        Log.d("Plugin6", TextUtils.join(" ", args));
    }
}
