// Plain stand-in for the Getui push SDK (com.igexin.sdk): no push connection; it only lets the app code run.
// It records the classes it is given. getClientid is null until deliverClientId gives one. The two deliver
// methods create the registered GTIntentService (on the application context) and call it on the calling thread.
// Test hooks: PushManager.getInstance().deliverClientId(Context, String), deliverMessage(Context, GTTransmitMessage).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> serviceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        serviceClass = userServiceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceClass) {
        intentServiceClass = userIntentServiceClass;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }

    /** Test hook: the SDK got this client id and tells the registered intent service. */
    public void deliverClientId(Context context, String clientId) {
        this.clientId = clientId;
        GTIntentService service = newIntentService(context);
        if (service != null) {
            service.onReceiveClientId(context, clientId);
        }
    }

    /** Test hook: a pass-through message arrives and goes to the registered intent service. */
    public void deliverMessage(Context context, GTTransmitMessage msg) {
        GTIntentService service = newIntentService(context);
        if (service != null) {
            service.onReceiveMessageData(context, msg);
        }
    }

    private GTIntentService newIntentService(Context context) {
        if (intentServiceClass == null) {
            return null;
        }
        try {
            GTIntentService service = intentServiceClass.newInstance();
            service.attach(context.getApplicationContext());
            return service;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
