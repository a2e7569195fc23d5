/*
 * Receives messages and data-item changes from the Wearable API and passes each one to a new
 * WearMessages built with this service as its context. onCreate builds and starts connecting a
 * GoogleApiClient, onDataChanged waits on that client before handling data, and onDestroy passes
 * it to ApiClientHelper.disconnect. Messages are routed by their path cut down to its first
 * segment. Data events keep their full URI path and are passed on only when they are TYPE_CHANGED
 * and carry a data map.
 */
package com.fendatix.timerec.plugin6;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Plugin6WearWearableListenerService extends WearableListenerService {

    private final Context context = this;

    public Plugin6WearWearableListenerService() {
        AppLog.log("Plugin6WearWearableListenerService", "new instance");
    }

    private GoogleApiClient apiClient;

    public static void initialize(Context context) {
    }

    // returns the path up to the second '/' (e.g. "/switchTaskRequest/5" -> "/switchTaskRequest")
    private static String getBasePath(String path) {
        if (path != null && path.length() >=2) {
            // The search starts at index 2, so the leading '/' is never matched. A path with no
            // second slash, such as "/punchRequest", is returned unchanged. A null path or one
            // shorter than 2 characters gives null, which onMessageReceived treats as a signal to
            // ignore the message.
            int idx = path.indexOf("/", 2);
            if (idx > 0) {
                path = path.substring(0, idx);
            }
        } else {
            path = null;
        }
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.log("Plugin6WearWearableListenerService", "onCreate()");
        // The callbacks receive the service itself. connect() returns before the connection is
        // made, so onDataChanged may still find the client unconnected.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new ConnectionCallbacks(this))
                .addOnConnectionFailedListener(new ConnectionFailedListener(this))
                .addApi(Wearable.API)
                .build();
        apiClient.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiClientHelper.disconnect(apiClient);
    }

    @Override
    public void onMessageReceived(MessageEvent event) {
        // A null event gives a null path, so the method returns before event.getData() is reached.
        String path = getBasePath(event != null ? event.getPath() : null);
        if (path == null) {
            return;
        }
        AppLog.log("Plugin6WearWearableListenerService", "message received", event != null ? event.getPath() : null);
        WearMessages msg = new WearMessages(context);
        // The handler gets only the base path, so "/switchTaskRequest/5" arrives as
        // "/switchTaskRequest" and the full path appears only in the log above.
        msg.handle(path, event.getData());
    }


    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        // -1 only marks a missing buffer in the log line.
        int count = dataEventBuffer != null ? dataEventBuffer.getCount() : -1;
        AppLog.log("onDataChanged()", count);

        // The events are frozen into a list first because the buffer is closed on the next line,
        // and its entries cannot be read after close.
        List<DataEvent> events = FreezableUtils.freezeIterable(dataEventBuffer);
        dataEventBuffer.close();

        if (!apiClient.isConnected()) {
            // Waits at most 2 seconds for the connection; if it fails, every event in this batch
            // is dropped without being handled.
            ConnectionResult connectionResult = apiClient.blockingConnect(2, TimeUnit.SECONDS);
            if (!connectionResult.isSuccess()) {
                return;
            }

        }
        // handle data
        WearMessages msg = new WearMessages(context);
        Iterator<DataEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            DataEvent event = iterator.next();
            // Other event types, such as deletions, are skipped.
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                // Unlike messages, data items keep their full URI path and are not cut by
                // getBasePath.
                String path = event.getDataItem().getUri().getPath();
                DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());
                if (dataMapItem != null && dataMapItem.getDataMap() != null) {
                    msg.handle(path, dataMapItem.getDataMap());
                } else {
                    AppLog.log("##NO DATA MAP##", path);
                }
            }
        }

    }

}
