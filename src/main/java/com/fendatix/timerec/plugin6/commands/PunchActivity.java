/*
 * Sends the path "/punchRequest" through BaseCommandActivity.sendRequest, with the punch label as
 * the title.
 */
package com.fendatix.timerec.plugin6.commands;

import com.fendatix.timerec.plugin6.R;

public class PunchActivity extends BaseCommandActivity {

    @Override
    public int getTitleResource() {
        return R.string.activity_label_punch;
    }

    @Override
    public void performAction() {
        sendRequest(this, "/punchRequest");
    }

}
