/*
 * Every call builds its own GoogleApiClient and never shares one. The connect waits at most five
 * seconds. Each connected node gets the path with no payload. The first failure becomes an
 * IOException whose message begins with the path, and the caller turns it into the error screen.
 * The client is disconnected in a finally block, so it is released whether the send succeeds or
 * throws.
 */
package com.fendatix.timerec.plugin6;

import android.content.Context;

import com.fendatix.timerec.plugin6.commands.ErrorDisplayActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ApiClientHelper {

    public static void disconnect(GoogleApiClient apiClient) {
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    /**
     * Sends the message off the UI thread, then runs onSent; a failure goes to the error screen.
     */
    public static void sendInBackground(final Context context, final String path, final Runnable onSent) {
        new Thread(() -> {
            try {
                send(context, path);
                // onSent runs on the worker thread, not the UI thread, so a callback that touches
                // views must post to the UI thread itself.
                onSent.run();
            } catch (Exception e) {
                // This catches anything thrown by send or by onSent, so a failing callback also
                // ends on the error screen.
                ErrorDisplayActivity.showError(context, e);
            }
        }).start();
    }

    // Blocks: sends the path to each connected node.
    private static void send(Context context, String path) throws IOException {
        GoogleApiClient apiClient = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
        try {
            ConnectionResult connectionResult = apiClient.blockingConnect(5, TimeUnit.SECONDS);
            if (!connectionResult.isSuccess()) {
                throw new IOException(path + ": cannot connect: " + connectionResult);
            }
            List<Node> nodes = Wearable.NodeApi.getConnectedNodes(apiClient).await().getNodes();
            if (nodes.isEmpty()) {
                throw new IOException(path + ": no connected phone");
            }
            // The loop stops at the first node that fails, so nodes after it get no message.
            for (Node node : nodes) {
                Status status = Wearable.MessageApi.sendMessage(apiClient, node.getId(), path, null).await().getStatus();
                if (!status.isSuccess()) {
                    throw new IOException(path + ": " + status);
                }
            }
        } finally {
            disconnect(apiClient);
        }
    }
}
