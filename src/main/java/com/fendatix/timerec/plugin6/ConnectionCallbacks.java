/*
 * Only logs GoogleApiClient connect and suspend events through AppLog, passing the connection hint
 * and the cause code through as given, and takes no other action.
 */
package com.fendatix.timerec.plugin6;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {

    public ConnectionCallbacks(Context context) {
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        AppLog.log("onConnected()", connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        AppLog.log("onConnectionSuspended()", cause);
    }
}
