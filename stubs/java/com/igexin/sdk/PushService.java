// Plain stand-in for the Getui push SDK (com.igexin.sdk): no push connection; it only lets the app code run.
// The SDK's core push service, which the app's own push service extends; here it does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
