/*
 * Fills the task list of SwitchTaskListDisplayActivity once its WatchViewStub has inflated. IDS,
 * NAMES and CLIENTS from the intent are parallel arrays indexed by row. The adapter is built over
 * the ids, and the activity itself becomes the list's click listener, with each row's tag holding
 * its task id.
 */
package com.fendatix.timerec.plugin6.commands;

import android.content.Intent;
import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendatix.timerec.plugin6.R;

import java.util.List;

public class LayoutInflatedListener implements WatchViewStub.OnLayoutInflatedListener {

    private final SwitchTaskListDisplayActivity activity;

    public LayoutInflatedListener(SwitchTaskListDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        Intent intent = activity.getIntent();
        final List<Integer> ids = intent.getIntegerArrayListExtra("IDS");
        final String[] names = intent.getStringArrayExtra("NAMES");
        final String[] clients = intent.getStringArrayExtra("CLIENTS");
        // When not checked in, currentTaskId is null, so no row's id equals it and no row gets a
        // check mark.
        final Integer currentTaskId = intent.getBooleanExtra("STATE_CHECKED_IN", false)
                ? intent.getIntExtra("STATE_TASK_ID", 0) : null;
        // This writes the activity's listView field, which stays unset until this callback runs.
        activity.listView = stub.findViewById(R.id.list);
        // A row per task: its name, marked if current, its client under it, and its id as the tag.
        activity.listView.setAdapter(new ArrayAdapter<Integer>(activity, android.R.layout.simple_list_item_2, android.R.id.text1, ids) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates or reuses the two-line row and writes the id into
                // text1, which the next line overwrites.
                View row = super.getView(position, convertView, parent);
                // The same position indexes all three arrays, so they must match in length and
                // order. With ids [7, 9] and current id 9, row 1 reads a check mark and Build over
                // Globex.
                Integer id = ids.get(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText((id.equals(currentTaskId) ? "\u2713 " : "") + names[position]);
                ((TextView) row.findViewById(android.R.id.text2)).setText(clients[position]);
                row.setTag(id);
                return row;
            }
        });
        activity.listView.setClickListener(activity);
    }
}
