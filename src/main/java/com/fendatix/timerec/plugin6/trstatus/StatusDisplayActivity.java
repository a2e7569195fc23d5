/*
 * Turns on the status notification and closes at once. It sets the enabled flag, shows a progress
 * display, starts NotificationUpdateService, shows a "started" message through WearMessages.show
 * and then finishes without showing its own layout.
 */
package com.fendatix.timerec.plugin6.trstatus;

import android.app.Activity;
import android.os.Bundle;

import com.fendatix.timerec.plugin6.AppLog;
import com.fendatix.timerec.plugin6.Plugin6WearWearableListenerService;
import com.fendatix.timerec.plugin6.R;
import com.fendatix.timerec.plugin6.WearMessages;

public class StatusDisplayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Plugin6WearWearableListenerService.initialize(this);

        // start service
        StatusPreferences.setStatusEnabled(this,true);
        ProgressDisplay.show(this, getString(R.string.progress_read_status), null);
        // This must come after setStatusEnabled(true), because onStartCommand skips the update
        // while the flag is off.
        NotificationUpdateService.start(this);

        AppLog.log("StatusDisplayActivity - finish");
        WearMessages.show(this, R.string.splash_notification_started);

        // finish
        finish();
    }
}
