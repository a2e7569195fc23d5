/*
 * Routes a message from the phone by its path. A task-list reply opens the task picker, a status
 * reply goes to StatusNotifier, and any other path is only logged. The byte form decodes the
 * payload and passes it to the DataMap form, and show is a separate toast helper.
 */
package com.fendatix.timerec.plugin6;

import android.content.Context;
import android.widget.Toast;

import com.fendatix.timerec.plugin6.commands.SwitchTaskListDisplayActivity;
import com.fendatix.timerec.plugin6.trstatus.StatusNotifier;
import com.google.android.gms.wearable.DataMap;

public class WearMessages {

    private final Context context;

    public WearMessages(Context context) {
        this.context = context;
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public void handle(String path, byte[] data) {
        // A null or zero-length payload becomes an empty DataMap instead of being parsed, so both
        // handlers always receive a non-null map.
        handle(path, data == null || data.length == 0 ? new DataMap() : DataMap.fromByteArray(data));
    }

    public void handle(String path, DataMap data) {
        if ("/getTasksResponse".equals(path)) {
            SwitchTaskListDisplayActivity.showSwitchTasks(context, data);
        } else if ("/getStatusResponse".equals(path)) {
            StatusNotifier.show(context, data);
        } else {
            AppLog.log("WearMessages", "unhandled path", path);
        }
    }
}
