/*
 * Runs one audio call screen on top of the NERtc engine, with this activity as the engine's
 * callback. onCreate reads the intent extras, starts the ringing and a 30-second timer, sets up
 * the engine and then either joins at once or waits for the answer button. The engine's callbacks
 * drive the rest. onJoinChannel records the join, which exit() reads to choose between leaving the
 * channel and finishing at once. onUserJoined marks the call as connected, and onLeaveChannel or
 * onDisconnect close the screen. onDestroy releases the engine; for a one-to-one call it also
 * posts the end of the call on LiveEventBus and may send an unanswered notice to roomId.
 */
package com.hyphenate.easeui.jveaseui.store.refund;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.BuildConfig;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.service.FloatWindowServices;
import com.hyphenate.easeui.jveaseui.store.pay.AudioManager;
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Audio call in the NERtc channel named by the intent's "roomId". "type" 1 marks the caller, which
 * joins right away; any other value waits for the answer button. A 30 s timer closes the screen if
 * nobody joins first. "isSingle" marks a one-to-one call, which ends when the other side leaves;
 * "id" is its consultation, whose status is updated once connected. The small-window button hides
 * the call behind the FloatWindowServices bubble, which opens this screen again.
 */
public class CallAudioActivity extends AppCompatActivity implements View.OnClickListener, NERtcCallback {

    private static final String TAG = "CallAudioActivity";
    /**
     * Request code of the overlay-permission Settings screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_OVERLAY_PERMISSION = 1006;

    private String roomId;
    private String consultId;
    private int type;
    private boolean isSingle;
    /**
     * True only after onJoinChannel reports result 0, and cleared by exit(), so a channel is left
     * at most once.
     */
    private boolean mJoinChannel = false;
    /**
     * Starts true, so setupNERtc turns the microphone on; changeAudioEnable flips it.
     */
    private boolean mEnableLocalAudio = true;
    private boolean mIsSpeakerPhone = false;
    /** Set once the other side has joined. */
    private boolean isConnected = false;
    /**
     * Whether bindService succeeded, so unbindFloatWindow unbinds only a live binding and only
     * once.
     */
    private boolean hasBind = false;
    private TextView title_status;
    private ImageView bt_answer;
    private ImageView bt_mute;
    private ImageView bt_speaker;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Used here only to report the consultation status once the other side joins.
     */
    private final ChatViewModel chatViewModel = new ChatViewModel();

    /**
     * Both callbacks are empty. The binding with BIND_AUTO_CREATE exists only to keep
     * FloatWindowServices running while the call is in the background.
     */
    private final ServiceConnection floatConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_audio);
        roomId = getIntent().getStringExtra("roomId");
        consultId = getIntent().getStringExtra("id");
        // A missing "type" extra gives 0, so such an intent opens the callee view.
        type = getIntent().getIntExtra("type", 0);
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        DemoDeploy.requestPermissionsIfNeeded(this);

        title_status = (TextView) findViewById(R.id.title_status);
        bt_answer = (ImageView) findViewById(R.id.bt_answer);
        bt_mute = (ImageView) findViewById(R.id.bt_mute);
        bt_speaker = (ImageView) findViewById(R.id.bt_speaker);
        ((TextView) findViewById(R.id.tv_room_id)).setText(getIntent().getStringExtra("GroupName"));
        bt_answer.setOnClickListener(this);
        bt_mute.setOnClickListener(this);
        bt_speaker.setOnClickListener(this);
        ((ImageView) findViewById(R.id.bt_hang_up)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_small)).setOnClickListener(this);
        // The timeout runs for both roles. Answering or onUserJoined cancels it; otherwise
        // MyCountDownTimer.onFinish closes the screen.
        startTimer();

        // Ringing goes on until hang-up, answering or the other side joining.
        AudioManager.getInstance().playAudio();
        // The engine is set up before any join, because joinChannel uses the same NERtcEx instance
        // that init has just bound to this callback.
        setupNERtc();
        if (type == 1) {
            joinChannel();
        } else {
            // The callee joins only after answering.
            bt_mute.setVisibility(View.GONE);
            bt_speaker.setVisibility(View.GONE);
            bt_answer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back from the floating bubble: it is no longer needed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // unbindFloatWindow does nothing when no bubble was bound, so every restart can call it.
        unbindFloatWindow();
    }

    @Override
    protected void onDestroy() {
        AudioManager.getInstance().stopPlaying();
        // The engine is released whether or not the channel was left. The timer is cancelled so
        // that its onFinish cannot run after destruction.
        NERtcEx.getInstance().release();
        cancelTimer();
        unbindFloatWindow();
        // A one-to-one call made by a user tells the chat it ended, and that nobody answered if so.
        if (isSingle && !UserInfoStore.INSTANCE.isProfessor()) {
            LiveEventBus.get("video_and_voice_call_end").post(true);
            if (!isConnected) {
                // The notice carries getMap's params and goes to roomId.
                sendCustomMessage(getMap(), "OneCall_NoSuccess");
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the screen. exit() is still needed so that a joined
        // call turns the microphone off and leaves the channel.
        exit();
    }

    /**
     * A failed init is retried once after a release; if that fails too the screen closes. Only
     * audio is captured.
     */
    private void setupNERtc() {
        NERtcEx.getInstance().setParameters(new NERtcParameters());
        NERtcOption option = new NERtcOption();
        option.logLevel = (BuildConfig.DEBUG ? 3 : 2);
        try {
            NERtcEx.getInstance().init(getApplicationContext(), DemoDeploy.APP_KEY, this, option);
        } catch (Exception e) {
            // The release before the retry clears what the first attempt left in the shared
            // NERtcEx instance.
            NERtcEx.getInstance().release();
            try {
                NERtcEx.getInstance().init(getApplicationContext(), DemoDeploy.APP_KEY, this, option);
            } catch (Exception e1) {
                Toast.makeText(this, "SDK初始化失败", Toast.LENGTH_LONG).show();
                finish();
                // Returning skips enableLocalAudio, since the engine never started.
                return;
            }
        }
        // The microphone state is applied once after init, so the join begins with it on.
        NERtcEx.getInstance().enableLocalAudio(mEnableLocalAudio);
    }

    /**
     * Joins roomId with a random uid from 0 to 99999.
     */
    private void joinChannel() {
        // The result arrives in onJoinChannel. After a failed join mJoinChannel stays false, so
        // exit() then just finishes.
        NERtcEx.getInstance().joinChannel(null, roomId, new Random().nextInt(100000));
    }

    /**
     * Once joined, finish follows in onLeaveChannel; otherwise the screen closes at once.
     */
    private void exit() {
        if (mJoinChannel) {
            // The flag is cleared first, so a second exit(), e.g. the back key after onUserLeave,
            // finishes directly instead of leaving again.
            mJoinChannel = false;
            // The microphone is turned off before leaving, so no audio goes out while the leave
            // completes.
            NERtcEx.getInstance().enableLocalAudio(false);
            NERtcEx.getInstance().leaveChannel();
        } else {
            finish();
        }
    }

    private void changeAudioEnable() {
        // Starting from true, the first tap sets false, turns the local audio off and selects
        // bt_mute to show the muted state. A second tap reverses all three.
        mEnableLocalAudio = !mEnableLocalAudio;
        NERtcEx.getInstance().enableLocalAudio(mEnableLocalAudio);
        bt_mute.setSelected(!mEnableLocalAudio);
    }

    private void changeSpeaker() {
        // The speakerphone is switched on the platform's android.media.AudioManager and not
        // through the engine. The full name is needed because the imported AudioManager is the one
        // that plays the ringing.
        mIsSpeakerPhone = !mIsSpeakerPhone;
        ((android.media.AudioManager) getSystemService(AUDIO_SERVICE)).setSpeakerphoneOn(mIsSpeakerPhone);
        bt_speaker.setSelected(mIsSpeakerPhone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_hang_up) {
            // The ring stops before exit(), so hanging up while ringing is silent at once, even
            // when finishing waits for onLeaveChannel.
            AudioManager.getInstance().stopPlaying();
            exit();
        } else if (id == R.id.bt_mute) {
            changeAudioEnable();
        } else if (id == R.id.bt_speaker) {
            changeSpeaker();
        } else if (id == R.id.bt_answer) {
            // Answering stops the ring and the timeout before joining. The call controls only
            // appear in onUserJoined.
            AudioManager.getInstance().stopPlaying();
            cancelTimer();
            joinChannel();
        } else if (id == R.id.iv_small) {
            showFloatWindow();
        }
    }

    /**
     * From API 23 the bubble needs the overlay permission, asked for in Settings first.
     */
    private void showFloatWindow() {
        // Without the permission, the Settings screen opens, and onActivityResult calls this
        // method again once the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
            return;
        }
        // The call keeps running in the engine while the task moves to the back. onRestart unbinds
        // the bubble when the screen returns.
        hasBind = bindService(new Intent(this, FloatWindowServices.class), floatConnection, BIND_AUTO_CREATE);
        moveTaskToBack(true);
    }

    private void unbindFloatWindow() {
        if (hasBind) {
            hasBind = false;
            unbindService(floatConnection);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; the permission itself is checked again instead.
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                showFloatWindow();
            } else {
                Toast.makeText(this, getString(R.string.alert_window_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
        Log.i(TAG, "onJoinChannel result: " + result + " channelId: " + channelId);
        // Only result 0 counts as joined. Any other result leaves exit() on its finish-only
        // branch.
        if (result == 0) {
            mJoinChannel = true;
        }
    }

    @Override
    public void onLeaveChannel(int result) {
        // Leaving ends the screen for both roles, whatever result is reported.
        finish();
    }

    /**
     * The other side is in: the ringing and the timeout stop and the call controls show.
     */
    @Override
    public void onUserJoined(long uid) {
        // isConnected also decides in onDestroy whether the unanswered notice goes out.
        isConnected = true;
        cancelTimer();
        AudioManager.getInstance().stopPlaying();
        bt_answer.setVisibility(View.GONE);
        bt_mute.setVisibility(View.VISIBLE);
        bt_speaker.setVisibility(View.VISIBLE);
        title_status.setText("语音通话中");
        // The last argument 1 marks a voice consultation (2 is video).
        if (!TextUtils.isEmpty(consultId)) {
            chatViewModel.updateConsultStatus(consultId, 0, 1);
        }
    }

    @Override
    public void onUserLeave(long uid, int reason) {
        if (isSingle) {
            // exit() turns the microphone off and leaves, and onLeaveChannel then finishes.
            exit();
        }
    }

    /**
     * Empty, like the other overloads below; this screen acts only in the two-argument join and
     * leave callbacks.
     */
    @Override
    public void onUserJoined(long uid, NERtcUserJoinExtraInfo extraInfo) {
    }

    @Override
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo extraInfo) {
    }

    @Override
    public void onUserAudioStart(long uid) {
    }

    @Override
    public void onUserAudioStop(long uid) {
    }

    @Override
    public void onUserVideoStart(long uid, int maxProfile) {
    }

    @Override
    public void onUserVideoStop(long uid) {
    }

    @Override
    public void onDisconnect(int reason) {
        // A lost connection closes the screen without calling leaveChannel; onDestroy still
        // releases the engine.
        finish();
    }

    @Override
    public void onClientRoleChange(int oldRole, int newRole) {
    }

    /**
     * The fixed params of the unanswered notice sent from onDestroy.
     */
    private Map<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("callType", "1");
        map.put("state", "0");
        return map;
    }

    /**
     * Sends a custom message with the given action to roomId.
     */
    private void sendCustomMessage(Map<String, String> map, String action) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody body = new EMCustomMessageBody(action);
        body.setParams(map);
        message.addBody(body);
        // The receiver is roomId, the same string used as the NERtc channel name.
        message.setTo(roomId);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void startTimer() {
        // The timer is built once and reused. cancelTimer nulls it, so a later startTimer would
        // build a new one.
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(30 * 1000, 1000);
        }
        myCountDownTimer.start();
    }

    private void cancelTimer() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ticks are not used; only the end of the 30 seconds matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * Nobody joined in time: the screen closes.
         */
        @Override
        public void onFinish() {
            // finish leads to onDestroy, which for an unconnected one-to-one call sends the
            // unanswered notice.
            finish();
        }
    }
}
