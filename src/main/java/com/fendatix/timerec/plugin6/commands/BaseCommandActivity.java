/*
 * Base screen for one command: onCreate sets the subclass's title and layout, keeps the text view,
 * then calls performAction. A subclass can call sendRequest, whose success callback writes the
 * request_sent string into that view.
 */
package com.fendatix.timerec.plugin6.commands;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.fendatix.timerec.plugin6.ApiClientHelper;
import com.fendatix.timerec.plugin6.R;

public abstract class BaseCommandActivity extends Activity {

    private TextView textView;

    public abstract int getTitleResource();

    public abstract void performAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getTitleResource());
        setContentView(R.layout.command_activity);
        textView = findViewById(R.id.text);
        // This runs last so that textView is already set before any showMessage call.
        performAction();
    }

    public void showMessage(final String message) {
        // The text is posted to the UI thread because sendRequest's callback arrives on
        // ApiClientHelper's worker thread.
        runOnUiThread(() -> textView.setText(message));
    }

    public void sendRequest(Context context, String path) {
        ApiClientHelper.sendInBackground(context, path, () -> showMessage(getString(R.string.request_sent)));
    }
}
