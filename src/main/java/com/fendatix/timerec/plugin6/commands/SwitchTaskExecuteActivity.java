/*
 * Sends "/switchTaskRequest/" followed by the task id from the "SwitchTaskExecuteActivity.id"
 * extra. If the extra is missing, the id defaults to 0, giving "/switchTaskRequest/0".
 */
package com.fendatix.timerec.plugin6.commands;

import com.fendatix.timerec.plugin6.R;

public class SwitchTaskExecuteActivity extends BaseCommandActivity {

    @Override
    public int getTitleResource() {
        return R.string.activity_label_switch_task;
    }

    @Override
    public void performAction() {
        String requestPath = "/switchTaskRequest/" + getIntent().getIntExtra("SwitchTaskExecuteActivity.id", 0);
        sendRequest(this, requestPath);
    }
}
