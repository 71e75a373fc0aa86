/*
 * Receives Getui push callbacks and turns each pass-through message into a user-facing alert. A
 * received payload is kept in a map under the message's hash code, which also serves as its push
 * id. The payload is parsed as JSON and dropped if it targets a different user. When it carries a
 * random id it is saved to the database. The badge is then refreshed, and the app shows a system
 * notification when it is in the background or an in-app dialog on the main thread when it is in
 * front. A new client id triggers an upload through the shared config.
 */
package cn.garnetro.thirdlib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.SparseArray;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.thirdlib.R;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.thirdlib.dao.GPushPayloadBean;
import cn.garnetro.thirdlib.pojo.GPushBean;
import cn.garnetro.thirdlib.view.PreloadingActivity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GpushIntentService extends GTIntentService {

    /**
     * Bean for the most recent pass-through message; each new message overwrites it.
     */
    private GPushBean currentBean;
    /**
     * Beans keyed by the hash code of the message object that carried them, the same value later
     * used as the push id.
     */
    private SparseArray<GPushBean> payloadBeans = new SparseArray<GPushBean>();

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.debug("onReceiveServicePid: pid===>" + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息的处理
        PushManager.getInstance().sendFeedbackMessage(context, msg.getTaskId(), msg.getMessageId(), 90001);
        // The payload bytes are decoded with the platform default charset, since no charset is
        // passed.
        String payload = new String(msg.getPayload());
        this.currentBean = new GPushBean();
        this.currentBean.isNotification = true;
        this.currentBean.payload = payload;
        // This one hash code links the map entry, the saved record's pid, the notification id and
        // the pending intent's request code.
        int currentHashcode = msg.hashCode();
        payloadBeans.put(currentHashcode, this.currentBean);
        handlePayload(context, currentHashcode, payload);

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // 通知到达不做处理
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // 通知点击不做处理
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.debug("onReceiveClientId -> " + "clientid = " + clientid);
        // Getui can hand out a new client id, so each one is passed on to be uploaded.
        ThirdLibConfig.uploadClientId(context);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.debug("onReceiveOnlineState: online-->>" + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.debug("onReceiveCommandResult: " + cmdMessage);
    }

    /**
     * 处理push发来的消息
     */
    private void handlePayload(Context context, int pid, String payload) {
        GPushPayloadBean payloadBean = GsonUtil.fromJson(payload, GPushPayloadBean.class);
        //推送指定的用户与当前登录用户不一致时不处理
        if (payloadBean.getClientUserID() != null && !payloadBean.getClientUserID().isEmpty()) {
            if (!UserInfoStatusConfig.getUserId().isEmpty()) {
                if (!payloadBean.getClientUserID().toLowerCase().equals(UserInfoStatusConfig.getUserId().toLowerCase())) {
                    return;
                }
            }
        }
        // An untargeted push is claimed by the current user, and the id is lowercased next so that
        // stored ids always compare in one case.
        if (payloadBean.getClientUserID() == null || payloadBean.getClientUserID().isEmpty()) {
            payloadBean.setClientUserID(UserInfoStatusConfig.getUserId());
        }
        payloadBean.setClientUserID(payloadBean.getClientUserID().toLowerCase());
        //默认未读
        payloadBean.setIsclick("0");
        //赋值推送id
        payloadBean.setPid(pid);
        //赋值手机号码
        payloadBean.setPhone(UserInfoStatusConfig.getMobile());

        //只有有随机数的才能存储到数据库,没有随机数的不存储,直接跳转
        //如果随机数没有则不存储,可以弹框直接跳转
        if (payloadBean.getRandID() != null && !payloadBean.getRandID().equals("")) {
            // If saving returns false or a database constraint rejects the row, the push ends
            // here, with no badge update, notification or dialog. Payloads without a random id
            // skip storage and are still shown.
            try {
                if (!payloadBean.save())
                    return;
            } catch (SQLiteConstraintException e) {
                return;
            }
        }

        // Runs after the save, so any count read from stored records can include this push.
        ThirdLibConfig.updateBadgeCount(getApplicationContext());
        // Background pushes become a system notification, while foreground pushes become an in-app
        // dialog instead.
        if (AppConfig.isBackground()) {
            //Push系统服务
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

            // From Android O a notification needs a channel. Creating a channel whose id already
            // exists does not make a duplicate, so repeating this for every push is harmless.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                //通道ID
                String id = "1";
                //通道名称
                String name = "Channel1";
                //通道重要级别，越高越重磅
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = null;
                //根据上面的通道ID和名称，还有重要级别创建一个通道
                mChannel = new NotificationChannel(id, name, importance);
                //开启闪光灯
                mChannel.enableLights(true);
                //通道闪光灯颜色
                mChannel.setLightColor(Color.GREEN);
                //角标显示
                mChannel.setShowBadge(false);
                //创建这个通道
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
            }

            //基于Android v4包下
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // These extras let the preloading screen open the pushed content, and the push id lets
            // it refer back to the stored record.
            Intent i = new Intent(context, PreloadingActivity.class);
            i.putExtra("code", payloadBean.getCode());
            i.putExtra("url", payloadBean.getUrl());
            i.putExtra("title", payloadBean.getTitle());
            i.putExtra("pid", payloadBean.getPid());
            i.putExtra("productid", payloadBean.getProductid());
            i.putExtra("categoryId", payloadBean.getCategoryId());
            i.putExtra("gpush_payload_id", pid);
            Class mainActivity = null;
            try {
                // The main activity is looked up by name at runtime, and a lookup failure is only
                // printed.
                mainActivity = Class.forName("com.norlaro.shiwu.view.activity.RecObjMainActivity");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            Intent intentMain = new Intent(context, mainActivity);
            // getActivities places the main activity beneath the preloading one, so backing out of
            // the push lands in the main screen. The request code is the push id, so a different
            // id keeps a separate intent, while a repeated id has its extras replaced under
            // FLAG_UPDATE_CURRENT.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, pid, new Intent[]{intentMain, i}, PendingIntent.FLAG_UPDATE_CURRENT);

            //Notification的各种属性
            builder.setContentIntent(pendingIntent)
                    //设置通知小ICON
                    .setSmallIcon(R.drawable.thirdlib_push_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.base_icon_launcher))
                    //设置通知标题
                    .setContentTitle(payloadBean.getTitle())
                    //设置通知内容
                    .setContentText(payloadBean.getMsg())
                    //用户单击后通知自动取消
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setDefaults(Notification.DEFAULT_SOUND)//设置声音
                    .setSound(RingtoneManager.getActualDefaultRingtoneUri(getBaseContext(),
                            RingtoneManager.TYPE_NOTIFICATION));

            // This must equal the channel id created above, or the notification is not tied to
            // that channel.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                //和上面的id保持一致，系统找到当前通道，根据上面设置的行为提醒
                builder.setChannelId("1");
            }
            //发送该通知
            if (notificationManager != null) {
                // Using the push id here means a repeated id replaces the earlier notification
                // instead of adding a second one.
                notificationManager.notify(pid, builder.build());
            }
            //在主线程发送推送事件
            Observable.just(null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> postDialogEvent(o));
        } else {

            // The dialog touches views, so it is shown on the main thread. The emitted "1" is
            // passed through, but showTopDialog does not read it.
            Observable.just("1")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s ->
                            showTopDialog(payloadBean, s));
        }
    }

    /**
     * 发送推送事件
     */
    private static void postDialogEvent(Object o) {
        //发送通知处理
        // Both branches post this same message, so subscribers hear of every accepted push however
        // it is displayed.
        RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, RxCodeConstants.PUSH_RECEIVED);
    }

    /**
     * app顶部弹出dialog
     */
    private static void showTopDialog(GPushPayloadBean payloadBean, String s) {
        LogUtils.debug("app顶部弹出dialog");
        //发送通知处理
        RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, RxCodeConstants.PUSH_RECEIVED);
        // The alert is attached to whatever activity AppManager reports as current when this runs
        // on the main thread.
        ThirdLibConfig.showPayloadAlert(AppManager.INSTANCE.currentActivity(), payloadBean);
    }
}
