/*
 * Refreshes the status notification through StatusNotifier each time the service is started, but
 * only while StatusPreferences reports the feature as enabled. After each update it records the
 * change with markUpdated. Callers start it with start() and stop it with createIntent.
 */
package com.fendatix.timerec.plugin6.trstatus;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fendatix.timerec.plugin6.AppLog;

public class NotificationUpdateService extends Service {

    private final Context context = this;

    public static Intent createIntent(Context context) {
        return new Intent(context, NotificationUpdateService.class);
    }

    public static void start(Context context) {
        context.startService(NotificationUpdateService.createIntent(context));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // commands.
        return null;
    }

    /**
     * Counts start commands received by this instance; the count is used only for logging.
     */
    private int startCount = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCount++;
        AppLog.log("onStartCommand()", StatusPreferences.isEnabled(context), startCount);
        if (!StatusPreferences.isEnabled(context)) {
            // START_STICKY is returned even when the feature is disabled, so the system may
            // recreate the service after killing it.
            return START_STICKY;
        }
        StatusNotifier.update(context);
        StatusPreferences.markUpdated(context);
        return START_STICKY ;
    }
}
