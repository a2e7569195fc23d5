/*
 * Turns a failed GoogleApiClient connection into a debug log line and the error screen. The
 * ConnectionResult is wrapped in an IOException so that the error screen gets an exception.
 */
package com.fendatix.timerec.plugin6;

import android.content.Context;

import com.fendatix.timerec.plugin6.commands.ErrorDisplayActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;

public class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    private final Context context;

    public ConnectionFailedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppLog.log("onConnectionFailed()", connectionResult);
        // Unlike ApiClientHelper.send, this message has no path before it, so errors from this
        // listener read only "cannot connect: " and the result.
        ErrorDisplayActivity.showError(context, new IOException("cannot connect: " + connectionResult));
    }
}
