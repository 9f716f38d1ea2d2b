/*
 * A single eager instance holds the application context, a debug flag, the handler for disconnect
 * events and the notification target. init must run before anything reads appContext, such as the
 * preference calls, getNotifier or DemoDBManager. It starts the IM client and adds the connection
 * listener. Disconnect codes go to observers through the handler, which uses the main looper
 * unless initHandler replaces it.
 */
package com.hyphenate.easeui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.db.DemoDBManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.receiver.CallReceiver;
import com.hyphenate.util.EMLog;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 聊天模块入口：初始化环信，把断线原因转发到 "hx_disconnect" 频道，保存会话对方资料，并提供应用 Context 和通知
 */
public class EaseModule {
    private static final String TAG = "EaseModule";
    private static final String PREFS = "ease_module";
    private static final EaseModule INSTANCE = new EaseModule();

    private Context appContext;
    private Context callReceiverContext;
    private boolean debugMode;
    /**
     * The main looper by default, so event-bus observers get disconnect codes on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private IIntent iIntent;

    /**
     * 提供主界面的类，通知点开后返回时回到这里
     */
    public interface IIntent {
        Class<? extends Activity> getIntentClass();
    }

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int errorCode) {
            // Only the log depends on debug mode; the code is posted either way.
            if (debugMode) {
                EMLog.d(TAG, "disconnected: " + errorCode);
            }
            // The post runs on the handler's looper, not on the thread that reported the
            // disconnect.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LiveEventBus.get("hx_disconnect", Integer.class).post(errorCode);
                }
            });
        }
    };

    private EaseModule() {
    }

    public static EaseModule getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debugMode) {
        this.appContext = context.getApplicationContext();
        this.debugMode = debugMode;
        EMClient.getInstance().init(context);
        EMClient.getInstance().addConnectionListener(connectionListener);
        // 环信来电广播交给 CallReceiver 打开通话界面；init 会被多处调用，每个应用只注册一次
        if (callReceiverContext != appContext) {
            callReceiverContext = appContext;
            // The filter's action comes from the call manager, so the receiver hears only that
            // broadcast.
            IntentFilter incomingCall = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
            // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED takes only
            // broadcasts from within the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(new CallReceiver(), incomingCall, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(new CallReceiver(), incomingCall);
            }
        }
    }

    /**
     * 之后的断线事件在该 looper 上发出
     */
    public void initHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isLoggedIn() {
        // True once the SDK has a saved login on the device, even while not connected.
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 记下即将登录的环信账号，本地库按它命名
     */
    public void setCurrentUserName(String username) {
        // apply writes to disk later, but the value is in memory at once, so getCurrentUserName
        // sees it straight away.
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("current_user", username).apply();
    }

    public String getCurrentUserName() {
        // Falls back to the SDK's current user when nothing was saved, so before
        // setCurrentUserName the database is named after the SDK user.
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString("current_user", EMClient.getInstance().getCurrentUser());
    }

    /**
     * 退出环信；成功后关闭当前用户的本地库，callback 收到环信的结果
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Closed before the caller hears of success, so the next database use opens the
                // file of whoever is current then.
                DemoDBManager.getInstance().closeDB();
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                // Errors and progress pass through unchanged; on error the database stays open.
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }

    /**
     * null（网络没有返回资料）时不保存
     */
    public void saveEaseUser(EaseUser easeUser) {
        if (easeUser == null) {
            return;
        }
        DemoDBManager.getInstance().saveUser(easeUser);
    }

    public void setIIntent(IIntent iIntent) {
        this.iIntent = iIntent;
    }

    public EaseNotifier getNotifier() {
        // Each call builds a new notifier with the current iIntent, which is null if setIIntent
        // was never called.
        return new EaseNotifier(appContext, iIntent);
    }
}
