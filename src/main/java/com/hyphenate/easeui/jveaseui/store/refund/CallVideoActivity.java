/*
 * Runs a multi-party video call screen on the NERtc SDK, with this activity acting as the engine's
 * callback. onCreate reads the room, group name and call type, asks for permissions, binds views,
 * starts the ring sound and a 30-second timeout, initializes the engine and binds the local
 * preview. A caller (type 1) joins the channel at once; the receiver waits until the answer button
 * is tapped. Engine callbacks then drive the UI: a remote join stops the ringing and claims a free
 * remote view tagged with its uid, and later leave and video events find that view by tag. The
 * screen closes on timeout, on disconnect, or when onLeaveChannel confirms a hang-up.
 */
package com.hyphenate.easeui.jveaseui.store.refund;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.BuildConfig;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.conference.CallFloatWindow;
import com.hyphenate.easeui.jveaseui.store.pay.AudioManager;
import com.hyphenate.easeui.utils.ShareUtil;
import com.melsaza.basecomponent.util.SnackBarUtil;
import com.hyphenate.util.EMLog;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.ArrayList;
import java.util.Random;

public class CallVideoActivity extends AppCompatActivity implements View.OnClickListener, NERtcCallback {

    private static final String TAG = "CallGroupVideoActivity";


    private static final String EXTRA_ROOM_ID = "extra_room_id";
    private static final String EXTRA_USER_ID = "extra_user_id";


    private ImageView mIvGroupSmall;
    private RelativeLayout mContainer;

    private NERtcVideoView mLocalUserVv;
    private ImageView mSwitchCameraBtn;
    /**
     * Three remote canvases in layout order; each view's tag holds the uid it shows, and a null
     * tag marks the slot as free.
     */
    private ArrayList<NERtcVideoView> mRemoteVvList;
    private String mRoomId;
    private TextView mRoomTittleTv;
    private ImageView btn_audio_route;

    private boolean mEnableLocalAudio = true;
    private boolean mEnableLocalVideo = true;
    /**
     * Set true only when onJoinChannel reports success; exit() uses it to choose between leaving
     * the channel and finishing directly.
     */
    private boolean mJoinChannel = false;
    private boolean mIsFrontCamera = true;
    private boolean mIsSpeakerPhone = true;
    private boolean hasBind = false;
    private TextView title_status;
    /**
     * 1 makes this side the caller, which joins immediately; any other value, including the
     * default 0 when the extra is absent, waits for the answer button.
     */
    private int type;
    private long rangeTime;
    private MyCountDownTimer myCountDownTimer;
    private String groupName;
    private String roomId;
    private ImageView bt_answer;
    /**
     * True while the overlay settings screen is open, so repeated taps do not launch it again;
     * onActivityResult clears it.
     */
    private boolean requestOverlayPermission;
    private final int REQUEST_CODE_OVERLAY_PERMISSION = 1006;
    private int surfaceState = -1;
    private static EMConferenceStream windowStream;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_group_video);

        roomId = getIntent().getStringExtra("roomId");
        groupName = getIntent().getStringExtra("GroupName");
        type = getIntent().getIntExtra("type", 0);


        // The explanation is shown only until the flag below is stored, which happens right after
        // the permission request whatever the user chooses.
        if (!ShareUtil.INSTANCE.getBoolean("isShowCameraSnackBar", this)) {
            SnackBarUtil.show(this, findViewById(android.R.id.content),
                    "申请通话权限、相机权限和存储权限使用说明：",
                    "为了获取网络信息、语音和视频通话功能，需要访问您的拍摄照片、录制视频、照片、媒体内容、文件存储和获取设备通话信息权限，您如果拒绝开启将无法使用上述功能。");
        }
        //检查权限
        DemoDeploy.requestPermissionsIfNeeded(this);
        ShareUtil.INSTANCE.putBoolean("isShowCameraSnackBar", true, this);

        //初始化控件
        initView();


        //开始播放资源
        AudioManager.getInstance().playAudio();


        //初始化sdk
        setupNERtc();


        // Runs after setupNERtc because the local canvas is attached to the initialized engine
        // instance.
        setupLocalVideo();


        if (type == 1) {
            //呼叫方才发起加入
            joinChannel(new Random().nextInt(100000), roomId);

        } else {
            //接收方，先不加入通话，等待接听
            btn_audio_route.setVisibility(View.GONE);
            mSwitchCameraBtn.setVisibility(View.GONE);
            bt_answer.setVisibility(View.VISIBLE);

        }


    }

    @Override
    protected void onDestroy() {

        // Releasing the engine ends any call still in progress; cancelling the timer stops a
        // pending onFinish from calling finish on a destroyed screen.
        NERtcEx.getInstance().release();
        cancelTimer();
        AudioManager.getInstance().stopPlaying();
        super.onDestroy();
    }


    private void startTimer() {
        // An existing timer is reused, and start() restarts its countdown from the full 30
        // seconds.
        if (myCountDownTimer == null)
            myCountDownTimer = new MyCountDownTimer(30000, 1000);
        myCountDownTimer.start();
    }

    private void cancelTimer() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            // Clearing the reference lets a later startTimer build a fresh timer.
            myCountDownTimer = null;
        }
    }


    private void setupLocalVideo() {
        // 本地画面画布设置
        mLocalUserVv.setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_FILL);
        NERtcEx.getInstance().setupLocalVideoCanvas(mLocalUserVv);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When joined, the activity is closed later by onLeaveChannel rather than here.
        exit();
    }

    private void exit() {
        if (mJoinChannel) {
            leaveChannel();
        } else {
            finish();
        }
    }

    private boolean leaveChannel() {
        // The flag is cleared and capture switched off before leaving; the result is true when the
        // SDK returns 0.
        mJoinChannel = false;
        setLocalAudioEnable(false);
        setLocalVideoEnable(false);
        return NERtcEx.getInstance().leaveChannel() == 0;
    }

    private void initView() {
        title_status = (TextView) findViewById(R.id.title_status);
        mContainer = (RelativeLayout) findViewById(R.id.container);
        mIvGroupSmall = (ImageView) findViewById(R.id.iv_group_small);
        mRoomTittleTv = findViewById(R.id.tv_room_id);
        bt_answer = findViewById(R.id.bt_answer);
        // onUserJoined fills these slots first-free in this order.
        mRemoteVvList = new ArrayList<>();
        mRemoteVvList.add((NERtcVideoView) findViewById(R.id.vv_remote_user_1));
        mRemoteVvList.add((NERtcVideoView) findViewById(R.id.vv_remote_user_2));
        mRemoteVvList.add((NERtcVideoView) findViewById(R.id.vv_remote_user_3));

        mLocalUserVv = (NERtcVideoView) findViewById(R.id.vv_local_user);
        btn_audio_route = (ImageView) findViewById(R.id.bt_speaker);
        bt_answer.setOnClickListener(this);


        btn_audio_route.setOnClickListener(this);


        mSwitchCameraBtn = (ImageView) findViewById(R.id.bt_camera);
        findViewById(R.id.bt_up_group).setOnClickListener(this);
        mSwitchCameraBtn.setOnClickListener(this);
        mIvGroupSmall.setOnClickListener(this);
        mRoomTittleTv.setText(groupName);
        // Starting the countdown here covers both the caller and the receiver, so an unanswered
        // call closes either side.
        startTimer();
    }

    private void setupNERtc() {
        // 设置参数
        NERtcParameters parameters = new NERtcParameters();
        NERtcEx.getInstance().setParameters(parameters);


        // 创建NERtc，初始化引擎
        NERtcOption option = new NERtcOption();
        // Log level 3 in debug builds and 2 otherwise.
        option.logLevel = (BuildConfig.DEBUG ? 3 : 2);
        // If init throws, the engine is released and init retried once; a second failure shows a
        // toast and finishes without enabling capture.
        try {
            NERtcEx.getInstance().init(getApplicationContext(),
                    DemoDeploy.APP_KEY,
                    this, option);
        } catch (Exception e) {
            NERtcEx.getInstance().release();
            try {
                NERtcEx.getInstance().init(getApplicationContext(),
                        DemoDeploy.APP_KEY,
                        this, option);
            } catch (Exception e1) {
                Toast.makeText(this, "SDK初始化失败", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }


        setLocalAudioEnable(true);
        setLocalVideoEnable(true);
    }

    private void joinChannel(long userId, String roomId) {
        Log.i(TAG, "joinChannel userId: " + userId);


        // No token is passed; roomId serves as the channel name and userId as this client's uid.
        NERtcEx.getInstance().joinChannel(null, roomId, userId);
    }

    private void setLocalAudioEnable(boolean enable) {
        mEnableLocalAudio = enable;
        // 打开本地语音采集
        NERtcEx.getInstance().enableLocalAudio(mEnableLocalAudio);
    }

    private void setLocalVideoEnable(boolean enable) {
        mEnableLocalVideo = enable;
        // 开启本地视频采集并且发送
        NERtcEx.getInstance().enableLocalVideo(mEnableLocalVideo);
        // INVISIBLE rather than GONE keeps the preview's space in the layout.
        mLocalUserVv.setVisibility(mEnableLocalVideo ? View.VISIBLE : View.INVISIBLE);
    }


    private void switchCamera() {
        // The SDK call toggles the active camera, and this flag mirrors that toggle.
        mIsFrontCamera = !mIsFrontCamera;
        // 切换摄像头
        NERtcEx.getInstance().switchCamera();
    }

    private void changeAudioEnable() {
        // Flips microphone capture; the button shows the sapeaker icon while capturing and the
        // mute icon when off.
        mEnableLocalAudio = !mEnableLocalAudio;
        setLocalAudioEnable(mEnableLocalAudio);
        if (mEnableLocalAudio) {
            btn_audio_route.setImageResource(R.drawable.sapeaker);
        } else {
            btn_audio_route.setImageResource(R.drawable.mute);
        }
    }


    private void setupRemoteVideo(long uid, int pos) {
        // 远端用户视频画布设置
        mRemoteVvList.get(pos).setVisibility(View.VISIBLE);
        mRemoteVvList.get(pos).setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_FILL);
        NERtc.getInstance().setupRemoteVideoCanvas(mRemoteVvList.get(pos), uid);
    }

    @Override
    public void onJoinChannel(int res, long channelId, long elapsed, long roomId) {


        Log.i(TAG, "onJoinChannel result: " + res + " channelId: " + channelId + " elapsed: " + elapsed);
        // Any non-zero result leaves mJoinChannel false, so a later exit simply finishes.
        if (res == 0) {
            mJoinChannel = true;
        }
    }

    @Override
    public void onLeaveChannel(int res) {
        Log.i(TAG, "onLeaveChannel result: " + res);
        // Finishing here means a hang-up closes the screen only after the SDK confirms the leave.
        finish();
    }

    /**
     * Empty; joins are handled in the onUserJoined(long) overload below.
     */
    @Override
    public void onUserJoined(long uid, NERtcUserJoinExtraInfo extraInfo) {

    }

    /**
     * Empty; leaves are handled in the onUserLeave(long, int) overload below.
     */
    @Override
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo extraInfo) {

    }

    @Override
    public void onUserJoined(long uid) {
        // Any remote join ends the ringing phase: the timeout is cancelled, call controls are
        // shown and the answer button is hidden.
        cancelTimer();
        Log.i(TAG, "onUserJoined userId: " + uid);
        btn_audio_route.setVisibility(View.VISIBLE);
        mSwitchCameraBtn.setVisibility(View.VISIBLE);
        bt_answer.setVisibility(View.GONE);
        title_status.setText("多人视频通话中");
        //播放资源释放
        AudioManager.getInstance().stopPlaying();
        // The uid takes the first untagged slot, and a fourth concurrent user gets no view. For
        // example, users 11 and 22 fill slots 0 and 1; if 22 leaves, slot 1 is untagged and user
        // 33 takes it.
        for (int i = 0; i < mRemoteVvList.size(); i++) {
            if (mRemoteVvList.get(i).getTag() == null) {
                setupRemoteVideo(uid, i);
                mRemoteVvList.get(i).setTag(uid);
                break;
            }
        }
    }

    @Override
    public void onUserLeave(long uid, int reason) {
        Log.i(TAG, "onUserLeave uid: " + uid);
        // findViewWithTag compares with equals, so the autoboxed Long uid matches the Long tag
        // stored in onUserJoined.
        NERtcVideoView videoView = (NERtcVideoView) mContainer.findViewWithTag(uid);
        if (videoView != null) {
            videoView.setTag(null);
            videoView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUserAudioStart(long uid) {
        Log.i(TAG, "onUserAudioStart uid: " + uid);
    }

    @Override
    public void onUserAudioStop(long uid) {
        Log.i(TAG, "onUserAudioStop, uid=" + uid);
    }

    @Override
    public void onUserVideoStart(long uid, int profile) {
        Log.i(TAG, "onUserVideoStart uid: " + uid + " profile: " + profile);
        NERtcVideoView videoView = (NERtcVideoView) mContainer.findViewWithTag(uid);
        // The high-quality stream is subscribed for every uid, but it is shown only when that user
        // holds a tagged view.
        NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
        // 远端画布只有三个，多出的用户没有对应视图
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserVideoStop(long uid) {
        Log.i(TAG, "onUserVideoStop, uid=" + uid);
        NERtcVideoView videoView = (NERtcVideoView) mContainer.findViewWithTag(uid);
        if (videoView != null) {
            // Unsubscribing happens only for users that have a view; others stay subscribed.
            NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, false);
            videoView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDisconnect(int reason) {
        Log.i(TAG, "onDisconnect uid: " + reason);
        // Any disconnect reason closes the call screen.
        finish();
    }

    @Override
    public void onClientRoleChange(int oldRole, int newRole) {
        Log.i(TAG, "onUserAudioStart old: " + oldRole + ", newRole : " + newRole);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Hang up: stop the ring, then leave the channel or finish.
        if (id == R.id.bt_up_group) {
            AudioManager.getInstance().stopPlaying();
            exit();

        } else if (id == R.id.bt_camera) {// 切换摄像头
            switchCamera();

        } else if (id == R.id.bt_speaker) {
            changeAudioEnable();

        } else if (id == R.id.bt_answer) {
            // Answering stops the ring and timeout and joins under a random uid; the controls
            // appear once onUserJoined fires for the other side.
            AudioManager.getInstance().stopPlaying();
            cancelTimer();
            joinChannel(new Random().nextInt(100000), roomId);

        } else if (id == R.id.iv_group_small) {// 显示小视图
            showFloatWindow();
        }
    }

    private void showFloatWindow() {
        // Below API 23 the overlay permission is granted at install, so the window is shown
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断是否已有悬浮窗权限
            if (Settings.canDrawOverlays(CallVideoActivity.this)) {
                doShowFloatWindow();
            } else if (!requestOverlayPermission) {
                try {
                    Intent resultIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    resultIntent.setData(Uri.parse("package:" + getPackageName()));
                    this.startActivityForResult(resultIntent, REQUEST_CODE_OVERLAY_PERMISSION);
                    // The flag is set only after the settings screen launched; if launching
                    // throws, it stays false so the next tap tries again.
                    requestOverlayPermission = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            doShowFloatWindow();
        }
    }


    private void doShowFloatWindow() {
        ///调出浮窗
        CallFloatWindow.getInstance(getApplicationContext())
                .show();
        windowStream = new EMConferenceStream();
        windowStream.setUsername(EMClient.getInstance().getCurrentUser());
        CallFloatWindow.getInstance(getApplicationContext())
                .updateCallWindow(surfaceState);
        // With false, Android moves the task back only when this activity is the root of its task;
        // the float window remains on screen.
        moveTaskToBack(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EMLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Cleared on every return, so a later tap can ask again.
                requestOverlayPermission = false;
                // 是否获取了悬浮窗权限
                if (Settings.canDrawOverlays(CallVideoActivity.this)) {
                    doShowFloatWindow();
                } else {
                    Toast.makeText(this, getString(R.string.alert_window_permission_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Only onFinish acts; the ticks are ignored.
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总计时时长
         * @param countDownInterval 时间间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // 超时无人接听，关闭页面
            finish();
        }
    }

}
