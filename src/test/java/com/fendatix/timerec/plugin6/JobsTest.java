/*
 * Robolectric tests that drive the watch plugin with no phone and no Play services. Each command
 * screen must end on the error screen that names its request path. Faked phone messages go through
 * the listener service, and the status flow is followed from start to the notification's removal.
 * tasks builds the shared payload, phoneSends plays the phone, and assertErrorScreenNames polls
 * for the error activity that a background send starts.
 */
package com.fendatix.timerec.plugin6;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatix.timerec.plugin6.commands.*;
import com.fendatix.timerec.plugin6.trstatus.*;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * Two tasks with ids 7 and 9, the current one being 9 (Build for Globex). Only checkedIn
     * varies, so a checked-out payload still names task 9.
     */
    private static DataMap tasks(boolean checkedIn) {
        DataMap data = new DataMap();
        data.putIntegerArrayList("IDS", new ArrayList<>(Arrays.asList(7, 9)));
        data.putStringArray("NAMES", new String[] {"Design", "Build"});
        data.putStringArray("CLIENTS", new String[] {"Acme", "Globex"});
        data.putInt("STATE_TASK_ID", 9);
        data.putBoolean("STATE_CHECKED_IN", checkedIn);
        return data;
    }

    // Plays the phone: its message goes to the listener service.
    private void phoneSends(String path, DataMap data) {
        // setupService creates the service and runs its onCreate before any message arrives.
        Plugin6WearWearableListenerService service = Robolectric.setupService(Plugin6WearWearableListenerService.class);
        // With no Play services here, the service's own connection fails onto the error screen.
        shadowOf(app).clearNextStartedActivities();
        service.onMessageReceived(new MessageEvent() {
            public int getRequestId() { return 1; }
            public String getPath() { return path; }
            // The DataMap is serialized to bytes, so the listener receives the same kind of
            // payload a real message carries.
            public byte[] getData() { return data.toByteArray(); }
            public String getSourceNodeId() { return "phone"; }
        });
    }

    // With no phone here, the request ends on the error screen, started from its background thread.
    private void assertRequestFails(Class<? extends Activity> type, Intent intent, String title, String path)
            throws InterruptedException {
        // setup runs onCreate, which sets the title and calls performAction, so the request is
        // already under way when the title is checked.
        assertEquals(title, Robolectric.buildActivity(type, intent).setup().get().getTitle().toString());
        assertErrorScreenNames(path);
    }

    private void assertErrorScreenNames(String path) throws InterruptedException {
        Intent error = null;
        // Polls up to 150 times at 100 ms each, about fifteen seconds, because the error activity
        // is started from a background thread after a connect wait of up to five seconds. Each
        // round idles the main looper so that work posted to it runs.
        for (int i = 0; error == null && i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            error = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ErrorDisplayActivity.class.getName(), error.getComponent().getClassName());
        String text = error.getStringExtra(ErrorDisplayActivity.class.getCanonicalName() + ".ERRORTEXT");
        // This matches ApiClientHelper.send's format, the path followed by ": cannot connect", so
        // a connection failure reported for another path fails the check.
        assertTrue(text, text.contains(path + ": cannot connect"));
    }

    @Test
    public void punchSendsItsRequest() throws InterruptedException {
        assertRequestFails(PunchActivity.class, null, "Punch", "/punchRequest");
    }

    @Test
    public void taskListRequestSendsItsRequest() throws InterruptedException {
        assertRequestFails(SwitchTaskListRequestActivity.class, null, "Switch task", "/getTasksRequest");
    }

    @Test
    public void tasksResponseListsTasksAndATapSwitchesTask() throws InterruptedException {
        phoneSends("/getTasksResponse", tasks(true));
        // phoneSends cleared the activities started before the message, so the next started
        // activity is the one the tasks reply opened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(SwitchTaskListDisplayActivity.class, intent).setup().get();
        ListView listView = list.findViewById(R.id.list);
        // Rows are built straight from the adapter. Row 0 is task 7, Design, with no mark. Row 1
        // is task 9, the current task, so it carries the check mark.
        View first = listView.getAdapter().getView(0, null, listView);
        View current = listView.getAdapter().getView(1, null, listView);
        assertEquals("Design", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("\u2713 Build", ((TextView) current.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Globex", ((TextView) current.findViewById(android.R.id.text2)).getText().toString());

        // A tap on row 1 with id 9 goes through the WearableListView's item-click path to the
        // activity, which must start the execute screen carrying id 9.
        listView.performItemClick(current, 1, 9);
        Intent execute = shadowOf(app).getNextStartedActivity();
        assertEquals(9, execute.getIntExtra("SwitchTaskExecuteActivity.id", 0));
        // The execute screen must send a path ending in that id and fail as the other commands do.
        assertRequestFails(SwitchTaskExecuteActivity.class, execute, "Switch task", "/switchTaskRequest/9");
    }

    @Test
    public void unknownPathStartsNothing() {
        phoneSends("/somethingElse", tasks(true));
        // An unknown path is only logged, so nothing is started after phoneSends cleared the list.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void errorScreenShowsTheError() {
        // showError is called directly, and its intent is taken from the application's list of
        // started activities.
        ErrorDisplayActivity.showError(app, new IllegalStateException("boom"));
        Activity activity = Robolectric.buildActivity(ErrorDisplayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Error", activity.getTitle().toString());
        assertEquals("Error: java.lang.IllegalStateException: boom",
                ((TextView) activity.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void statusNotificationFromStartToRemoval() throws InterruptedException {
        // On opening, the status screen must finish itself, enable the preference, show the toast,
        // start ProgressDisplay and start NotificationUpdateService, as the checks below expect.
        Activity status = Robolectric.buildActivity(StatusDisplayActivity.class).setup().get();
        assertEquals("Status", status.getTitle().toString());
        assertTrue(status.isFinishing());
        assertTrue(StatusPreferences.isEnabled(app));
        assertEquals("Status notification started", ShadowToast.getTextOfLatestToast());
        Activity progress = Robolectric.buildActivity(ProgressDisplay.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.progress_read_status),
                ((TextView) progress.findViewById(R.id.text)).getText().toString());
        assertEquals(NotificationUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Starting the service by hand runs its status request, which with no phone must end on
        // the error screen for /getStatusRequest.
        Robolectric.buildService(NotificationUpdateService.class).create().startCommand(0, 1);
        assertErrorScreenNames("/getStatusRequest");

        // The reply still arrives. With the preference now on, it posts the notification for task
        // 9 and closes the progress screen opened above.
        phoneSends("/getStatusResponse", tasks(true));
        assertEquals("Checked in: Build (Globex)",
                shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentText().toString());
        assertTrue(progress.isFinishing());

        // Calling the delete receiver directly plays the user dismissing the notification, which
        // must turn the status off and stop the update service.
        new NotificationRemovedListener().onReceive(app, new Intent());
        assertFalse(StatusPreferences.isEnabled(app));
        assertEquals(NotificationUpdateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void statusResponseWhileDisabledPostsNothing() {
        // Preferences start empty in each test, so the switch is off and show returns before
        // notifying.
        phoneSends("/getStatusResponse", tasks(false));
        assertEquals(0, notifications.getActiveNotifications().length);
    }
}
