/*
 * Requests the task list by sending "/getTasksRequest" through sendRequest. It uses the same
 * switch-task title as SwitchTaskExecuteActivity.
 */
package com.fendatix.timerec.plugin6.commands;

import com.fendatix.timerec.plugin6.R;

public class SwitchTaskListRequestActivity extends BaseCommandActivity {

    @Override
    public int getTitleResource() {
        return R.string.activity_label_switch_task;
    }

    @Override
    public void performAction() {
        sendRequest(this, "/getTasksRequest");
    }

}
