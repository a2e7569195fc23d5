/*
 * Asks the phone for the check-in status and shows the reply as a notification. update sends
 * /getStatusRequest, and WearMessages passes the reply to show. show posts or replaces
 * notification 1 only while the status preference is on, then closes any progress screen.
 * Dismissing the notification broadcasts to NotificationRemovedListener.
 */
package com.fendatix.timerec.plugin6.trstatus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fendatix.timerec.plugin6.ApiClientHelper;
import com.fendatix.timerec.plugin6.AppLog;
import com.fendatix.timerec.plugin6.R;
import com.google.android.gms.wearable.DataMap;

public class StatusNotifier {

    /**
     * Because the id is fixed, each show replaces the previous notification instead of adding
     * another.
     */
    static final int NOTIFICATION_ID = 1;

    /**
     * Asks the phone for the status; its answer, "/getStatusResponse", reaches show().
     */
    public static void update(Context context) {
        ApiClientHelper.sendInBackground(context, "/getStatusRequest", () -> AppLog.log("status requested"));
    }

    public static void show(Context context, DataMap data) {
        if (!StatusPreferences.isEnabled(context)) {
            // While the status is disabled the reply is dropped, and any progress screen stays
            // open.
            return;
        }
        String text = context.getString(R.string.status_checked_out);
        if (data.getBoolean("STATE_CHECKED_IN")) {
            // Finds the current task's position in IDS and reads the same position from NAMES and
            // CLIENTS. With IDS [7, 9] and STATE_TASK_ID 9 the index is 1, which gives Build and
            // Globex. An id missing from IDS gives -1, and the array lookups then throw.
            int index = data.getIntegerArrayList("IDS").indexOf(data.getInt("STATE_TASK_ID"));
            text = context.getString(R.string.status_checked_in,
                    data.getStringArray("NAMES")[index], data.getStringArray("CLIENTS")[index]);
        }
        Intent removed = new Intent(context, NotificationRemovedListener.class);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_popup_sync)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setDeleteIntent(PendingIntent.getBroadcast(context, 0, removed, 0))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
        // This runs after notify, so the progress screen closes only once the notification is
        // posted.
        ProgressDisplay.hide();
    }
}
