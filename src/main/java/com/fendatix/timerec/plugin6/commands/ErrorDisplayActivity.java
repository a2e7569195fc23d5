/*
 * Shows a throwable's text on the watch. showError prints the stack trace and starts this activity
 * with exception.toString() in an extra. performAction reads that extra back and passes it to
 * showMessage prefixed with "Error: ".
 */
package com.fendatix.timerec.plugin6.commands;

import android.content.Context;
import android.content.Intent;

import com.fendatix.timerec.plugin6.R;

public class ErrorDisplayActivity extends BaseCommandActivity {

    public static void showError(final Context context, final Throwable exception) {
        exception.printStackTrace(System.err);
        Intent intent = new Intent(context, ErrorDisplayActivity.class);
        // NEW_TASK is required because the caller may pass a service or receiver context rather
        // than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ErrorDisplayActivity.class.getCanonicalName() + ".ERRORTEXT", exception.toString());
        context.startActivity(intent);
    }

    @Override
    public int getTitleResource() {
        return R.string.activity_error_display;
    }

    @Override
    public void performAction() {
        String errorText = getIntent().getStringExtra(ErrorDisplayActivity.class.getCanonicalName()+".ERRORTEXT");
        showMessage("Error: " + errorText);
    }

}
