/*
 * Shows a list of tasks received as a DataMap and starts SwitchTaskExecuteActivity with the id of
 * the chosen entry. showSwitchTasks copies IDS, NAMES, CLIENTS, STATE_TASK_ID and STATE_CHECKED_IN
 * from the map into intent extras and starts this activity. onCreate inflates the layout and gives
 * the WatchViewStub a LayoutInflatedListener built with this activity. Any failure while building
 * or starting that intent is shown through ErrorDisplayActivity rather than thrown.
 */
package com.fendatix.timerec.plugin6.commands;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.support.wearable.view.WearableListView;
import android.support.wearable.view.al;
import android.support.wearable.view.au;

import com.fendatix.timerec.plugin6.R;
import com.google.android.gms.wearable.DataMap;

public class SwitchTaskListDisplayActivity extends Activity implements al {

    WearableListView listView ;

    final Context context = this ;

    public static void showSwitchTasks(final Context context, DataMap data) {
        try {
            Intent intent = new Intent(context, SwitchTaskListDisplayActivity.class);
            // NEW_TASK is needed because the context passed in may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putIntegerArrayListExtra("IDS", data.getIntegerArrayList("IDS"));
            intent.putExtra("NAMES", data.getStringArray("NAMES"));
            intent.putExtra("CLIENTS", data.getStringArray("CLIENTS"));
            intent.putExtra("STATE_TASK_ID", data.getInt("STATE_TASK_ID"));
            intent.putExtra("STATE_CHECKED_IN", data.getBoolean("STATE_CHECKED_IN"));

            context.startActivity(intent);
        } catch (Throwable tx) {
            ErrorDisplayActivity.showError(context, tx);
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(au viewHolder) {
        // The view's tag is cast to Integer and unboxed, so it must hold a non-null Integer task
        // id.
        int itemId = (Integer)viewHolder.a.getTag();

        Intent intent = new Intent(this, SwitchTaskExecuteActivity.class);
        // The simple class name yields the key "SwitchTaskExecuteActivity.id", which matches the
        // literal that SwitchTaskExecuteActivity reads.
        intent.putExtra(SwitchTaskExecuteActivity.class.getSimpleName()+".id", itemId);
        startActivity(intent);
        // Finishing removes the list, so leaving the execute screen does not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_task_list_activity);
        WatchViewStub stub = findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new LayoutInflatedListener(this));
    }

}
