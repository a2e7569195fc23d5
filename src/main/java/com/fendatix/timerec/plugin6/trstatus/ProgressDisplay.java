/*
 * Lets other code close the progress screen without holding a reference to it. show starts the
 * screen, joining the detail under the text when one is given. onCreate records the instance in a
 * static field. onDestroy clears that field only while it still points to itself, so destroying an
 * older instance does not forget a newer one. hide finishes whichever instance is recorded, on
 * that instance's UI thread, and does nothing if none is recorded.
 */
package com.fendatix.timerec.plugin6.trstatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fendatix.timerec.plugin6.R;

/**
 * The progress screen: a spinning ProgressView over a text and an optional second line.
 */
public class ProgressDisplay extends Activity {

    private static ProgressDisplay shown;

    public static void show(Context context, String text, String detail) {
        Intent intent = new Intent(context, ProgressDisplay.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("text", detail == null ? text : text + "\n" + detail);
        context.startActivity(intent);
    }

    public static void hide() {
        // The field is copied to a local first, so a concurrent onDestroy that nulls it cannot
        // cause a null dereference here.
        ProgressDisplay activity = shown;
        if (activity != null) {
            activity.runOnUiThread(activity::finish);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_display);
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("text"));
        shown = this;
    }

    @Override
    protected void onDestroy() {
        if (shown == this) {
            shown = null;
        }
        super.onDestroy();
    }
}
