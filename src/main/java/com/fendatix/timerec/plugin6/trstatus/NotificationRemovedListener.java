/*
 * Turns the status feature off on any broadcast it receives: it clears the enabled flag, stops
 * NotificationUpdateService and hides ProgressDisplay.
 */
package com.fendatix.timerec.plugin6.trstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendatix.timerec.plugin6.AppLog;

public class NotificationRemovedListener extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        AppLog.log("NotificationRemovedListener.onReceive() --->>> STOP SERVICE");
        // The flag is cleared first, so any start command that still reaches the service finds the
        // feature disabled and skips the update.
        StatusPreferences.setStatusEnabled(context,false);
        context.stopService(NotificationUpdateService.createIntent(context));
        ProgressDisplay.hide();
    }

}
