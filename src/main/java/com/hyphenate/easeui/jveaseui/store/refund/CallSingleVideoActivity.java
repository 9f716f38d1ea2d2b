/*
 * Runs a one-to-one video call on the NERtc SDK. onCreate reads the intent extras, starts the
 * ringing audio and a 30-second timeout, initialises the SDK and shows the local camera. The
 * caller (type 1) joins the channel at once; other types wait for the answer button, which joins.
 * When a remote user joins, the ringing and timer stop, the call counts as connected (isLack), and
 * a consult status update is requested if an id was passed. Each ending path goes through exit,
 * which leaves the channel if joined and finishes through onLeaveChannel. The isSingleVideo and
 * isLack flags keep the call-end event and the OneCall_NoSuccess Hyphenate message from repeating
 * across hang-up, back and onDestroy.
 */
package com.hyphenate.easeui.jveaseui.store.refund;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.BuildConfig;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.store.pay.AudioManager;
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.store.UserInfoStore;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CallSingleVideoActivity extends AppCompatActivity implements View.OnClickListener, NERtcCallback {
    private static final String TAG = "CallGroupVideoActivity";
    private static final String EXTRA_ROOM_ID = "extra_room_id";
    private static final String EXTRA_USER_ID = "extra_user_id";
    private ArrayList<NERtcVideoView> mRemoteVvList;
    private NERtcVideoView mLocalUserVv;
    private ImageView mSwitchCameraBtn;
    private ImageView bt_answer;
    private ImageView btn_audio_route;
    private String mRoomId;
    private String consultId;
    private boolean mEnableLocalAudio = true;
    private boolean mEnableLocalVideo = true;
    private RelativeLayout mContainer;
    /**
     * Set only when onJoinChannel reports result 0. It decides whether exit leaves the channel or
     * finishes directly.
     */
    private boolean mJoinChannel = false;
    private boolean mIsFrontCamera = true;
    private boolean mIsSpeakerPhone = true;
    private TextView mRoomTittleTv;
    /**
     * Used both as the NERtc channel name and as the recipient of the custom Hyphenate messages.
     */
    private String roomId;
    private String groupName;
    /**
     * 1 joins the channel immediately; any other value shows the answer button and joins only when
     * it is pressed.
     */
    private int type;
    private int user;
    /**
     * isLack becomes true once the remote user joins or this user hangs up. isSingleVideo becomes
     * true once the call-end event is posted, or once a consult status update is started.
     */
    private boolean isLack,isSingleVideo;
    private TextView title_status;
    /**
     * Null whenever no timeout is running; cancelTimer clears it.
     */
    private MyCountDownTimer myCountDownTimer;//倒计时
    private ChatViewModel chatViewModel = new ChatViewModel();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_single_video);
        roomId = getIntent().getStringExtra("roomId");
        groupName = getIntent().getStringExtra("GroupName");
        type = getIntent().getIntExtra("type",0);
        consultId = getIntent().getStringExtra("id");
        user = getIntent().getIntExtra("user",0);
        DemoDeploy.requestPermissionsIfNeeded(this);
        initView();
        // The ringing starts before any join. It is stopped by onUserJoined, by the hang-up button
        // and by onDestroy.
        AudioManager.getInstance().playAudio();
        setupNERtc();
        setupLocalVideo();
        //主播加入频道
        if (type == 1){
            // The local user id is random in [0, 100000).
            joinChannel(new Random().nextInt(100000), roomId);
        }else {
            btn_audio_route.setVisibility(View.GONE);
            mSwitchCameraBtn.setVisibility(View.GONE);
            bt_answer.setVisibility(View.VISIBLE);
        }
        // Any emitted value, true or false, posts the call-end event. The value comes from
        // updateConsultStatus, which onUserJoined starts.
        chatViewModel.getUpdateStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LiveEventBus.get("video_and_voice_call_end").post(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the ringing and releases the SDK before the timer is cancelled and the end-of-call
        // events are sent.
        AudioManager.getInstance().stopPlaying();
        //释放 SDK
        NERtcEx.getInstance().release();
        cancelTimer();
        if (!UserInfoStore.INSTANCE.isProfessor() && !isSingleVideo){
            LiveEventBus.get("video_and_voice_call_end").post(true);
        }
        // isLack stays false until a remote user joins or hang-up or back is pressed. While it is false,
        // non-professor users send the OneCall_NoSuccess message.
        if (!isLack && !UserInfoStore.INSTANCE.isProfessor()){
            sendCustomMessage(getMap(), "OneCall_NoSuccess");
        }
        super.onDestroy();
    }

    /**
     * SDK内设置本地用户视频显示相关
     */
    private void setupLocalVideo() {
        mLocalUserVv.setZOrderMediaOverlay(true);
        mLocalUserVv.setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_FILL);
        NERtcEx.getInstance().setupLocalVideoCanvas(mLocalUserVv);
    }


    /**
     * 退出逻辑：区分是否加入频道,加入频道则离开
     */
    private void exit() {
        // When joined, finishing waits for the onLeaveChannel callback rather than happening here.
        if (mJoinChannel) {
            leaveChannel();
        } else {
            finish();
        }
    }

    /**
     * 关闭本地音视频并离开频道
     */
    private boolean leaveChannel() {
        // The flag is cleared first, so a repeated exit call finishes directly instead of leaving
        // again.
        mJoinChannel = false;
        setLocalAudioEnable(false);
        setLocalVideoEnable(false);
        return NERtcEx.getInstance().leaveChannel() == 0;
    }

    /**
     * 初始化Views
     */
    private void initView() {
        title_status = findViewById(R.id.title_status);
        mContainer = findViewById(R.id.container);
        mRoomTittleTv = findViewById(R.id.tv_room_id);
        bt_answer = findViewById(R.id.bt_answer);
        mRemoteVvList = new ArrayList<>();
        mRemoteVvList.add((NERtcVideoView) findViewById(R.id.vv_remote_user_1));
        mLocalUserVv = findViewById(R.id.vv_local_user);
        btn_audio_route = (ImageView) findViewById(R.id.bt_speaker);
        bt_answer.setOnClickListener(this);
        btn_audio_route.setOnClickListener(this);
        mSwitchCameraBtn = findViewById(R.id.bt_camera);
        mSwitchCameraBtn.setOnClickListener(this);
        mRoomTittleTv.setText(groupName);
        findViewById(R.id.bt_up_single).setOnClickListener(this);
        // The 30-second no-answer timeout begins as soon as the views are bound, before any join.
        startTimer();
    }

    private void setupNERtc() {
        //初始化各项参数
        NERtcParameters parameters = new NERtcParameters();
        NERtcEx.getInstance().setParameters(parameters);
        NERtcOption option = new NERtcOption();
        if (BuildConfig.DEBUG) {
            //设置日志等级
            option.logLevel = 3;
        } else {
            option.logLevel = 2;
        }
        // A failed init is released and retried once. A second failure shows a toast and finishes,
        // returning before local audio and video are enabled.
        try {
            // 初始化     传递参数
            NERtcEx.getInstance().init(getApplicationContext(), "YOUR_NERTC_APP_KEY", this, option);
        } catch (Exception e) {
            //初始化失败时先释放，再重新初始化
            NERtcEx.getInstance().release();
            try {
                NERtcEx.getInstance().init(getApplicationContext(), "YOUR_NERTC_APP_KEY", this, option);
            } catch (Exception ex) {
                //NERtc SDK初始化失败
                Toast.makeText(this, "SDK初始化失败", Toast.LENGTH_LONG).show();
                //退出Activity
                finish();
                return;
            }
        }

        //主播角色功能开关
        setLocalAudioEnable(true);
        setLocalVideoEnable(true);
    }

    /**
     * 加入频道（房间），id: 本地用户 id，name：房间名
     */
    private void joinChannel(long id, String name) {
        Log.i(TAG, "joinChannel userId: " + id);
        //加入房间
        NERtcEx.getInstance().joinChannel(null, name, id);
    }

    /**
     * 开启本地音频采集及发送
     */
    private void setLocalAudioEnable(boolean enable) {
        mEnableLocalAudio = enable;
        NERtcEx.getInstance().enableLocalAudio(mEnableLocalAudio);
    }

    /**
     * 开启视频采集及发送
     */
    private void setLocalVideoEnable(boolean enable) {
        mEnableLocalVideo = enable;
        NERtcEx.getInstance().enableLocalVideo(mEnableLocalVideo);
        // INVISIBLE rather than GONE keeps the view's layout space.
        mLocalUserVv.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 切换前后置摄像头
     */
    private void switchCamera() {
        mIsFrontCamera = !mIsFrontCamera;
        NERtcEx.getInstance().switchCamera();
    }

    /**
     * 开启/关闭语音
     */
    private void changeAudioEnable() {
        // The button toggles local audio capture and sending. The field is flipped, then stored
        // again by setLocalAudioEnable, and the icon shows the new state.
        mEnableLocalAudio = !mEnableLocalAudio;
        setLocalAudioEnable(mEnableLocalAudio);

        if (mEnableLocalAudio) {
            btn_audio_route.setImageResource(R.drawable.sapeaker);
        } else {
            btn_audio_route.setImageResource(R.drawable.mute);
        }
    }

    /**
     * 设置远端用户视频显示相关
     */
    private void setupRemoteVideo(long uid, int pos) {
        // pos indexes mRemoteVvList, which holds a single remote view.
        mRemoteVvList.get(pos).setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_FILL);
        NERtc.getInstance().setupRemoteVideoCanvas(mRemoteVvList.get(pos), uid);
    }


    @Override
    public void onBackPressed() {
        // Hang-up on back sends the same events as the hang-up button, and sets isLack as it does,
        // so onDestroy does not send the no-answer message again.
        if (!UserInfoStore.INSTANCE.isProfessor() && !isSingleVideo){
            isSingleVideo = true;
            LiveEventBus.get("video_and_voice_call_end").post(true);
        }
        if (!isLack && !UserInfoStore.INSTANCE.isProfessor()){
            isLack = true;
            sendCustomMessage(getMap(), "OneCall_NoSuccess");
        }
        // super.onBackPressed finishes the activity; exit then also leaves the channel if one was
        // joined.
        super.onBackPressed();
        exit();
    }

    @Override
    public void onJoinChannel(int result, long l, long l1, long l2) {
        Log.i(TAG, "onJoinChannel result: " + result + " channelId: " + l + " elapsed: " + l1);
        // Result 0 means the join succeeded; other results leave mJoinChannel false.
        if (result == 0) {
            mJoinChannel = true;
        }
    }

    @Override
    public void onLeaveChannel(int result) {
        Log.i(TAG, "onLeaveChannel result: " + result);
        // Finishes whatever the result.
        finish();
    }

    @Override
    public void onUserJoined(long l) {
        // Marks the call as connected, so onDestroy and the hang-up paths skip OneCall_NoSuccess.
        isLack = true;
        cancelTimer();
        if (!TextUtils.isEmpty(consultId)){
            isSingleVideo = true;
            Log.i(TAG, "updateConsultStatus");
            // Sets isSingleVideo, so the hang-up paths do not post the call-end event; the
            // ChatViewModel observer posts it instead.
            chatViewModel.updateConsultStatus(consultId, 0, 2);
        }
        Log.i(TAG, "onUserJoined userId: " + l);
        //开启开关按钮事件
        btn_audio_route.setVisibility(View.VISIBLE);
        mSwitchCameraBtn.setVisibility(View.VISIBLE);
        bt_answer.setVisibility(View.GONE);
        title_status.setText("多人视频通话中");
        AudioManager.getInstance().stopPlaying();
        //远程画面设置（此处只支持一个用户： 一对一）
        for (int i = 0; i < mRemoteVvList.size(); i++) {
            if (mRemoteVvList.get(i).getTag() == null) {
                setupRemoteVideo(l, i);
                //把用户的连接ID放入
                mRemoteVvList.get(i).setTag(l);
                return;
            }
        }
    }

    @Override
    public void onUserLeave(long uid, int reason) {
        Log.i(TAG, "onUserLeave uid: " + uid);
        // The view is found by the uid stored as its tag in onUserJoined; null if the user was
        // never assigned a view.
        NERtcVideoView mRemoteUserVv = mContainer.findViewWithTag(uid);
        if (mRemoteUserVv != null) {
            //取消用户连接ID
            mRemoteUserVv.setTag(null);
            //不显示该画面
            mRemoteUserVv.setVisibility(View.INVISIBLE);
        }
        if (!UserInfoStore.INSTANCE.isProfessor() && !isSingleVideo){
            isSingleVideo = true;
            LiveEventBus.get("video_and_voice_call_end").post(true);
        }
        // A remote user leaving ends the call on this side too.
        exit();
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
    public void onUserVideoStart(long uid, int maxProfile) {
        Log.i(TAG, "onUserVideoStart uid: " + uid + " profile: " + maxProfile);
        NERtcVideoView mRemoteUserVv = mContainer.findViewWithTag(uid);
        // Subscribes to the high-quality stream even when no view is tagged with this uid.
        NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
        if (mRemoteUserVv != null) {
            mRemoteUserVv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserVideoStop(long uid) {
        Log.i(TAG, "onUserVideoStop, uid=" + uid);
        NERtcVideoView mRemoteUserVv = mContainer.findViewWithTag(uid);
        if (mRemoteUserVv != null) {
            NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, false);
            mRemoteUserVv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDisconnect(int reason) {
        Log.i(TAG, "onDisconnect uid: " + reason);
        // Finishes without calling leaveChannel.
        finish();
    }

    @Override
    public void onClientRoleChange(int oldRole, int newRole) {
        Log.i(TAG, "onUserAudioStart old: " + oldRole + ", newRole : " + newRole);
    }

    @Override
    public void onUserJoined(long uid, NERtcUserJoinExtraInfo userJoinExtraInfo) {
    }

    @Override
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo userLeaveExtraInfo) {

    }
    /**
     * Builds a fresh map on every call, holding the fixed parameters sent with OneCall_NoSuccess.
     */
    private Map<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("callType","1");
        map.put("state","0");
        return map;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The hang-up button: it stops the ringing, then applies the same guarded call-end event
        // and no-answer message as the back key.
        if (id == R.id.bt_up_single) {// 停止播放音乐
            AudioManager.getInstance().stopPlaying();
            if (!UserInfoStore.INSTANCE.isProfessor() && !isSingleVideo){
                isSingleVideo = true;
                LiveEventBus.get("video_and_voice_call_end").post(true);
            }
            if (!UserInfoStore.INSTANCE.isProfessor() && !isLack){
                isLack = true;
                sendCustomMessage(getMap(), "OneCall_NoSuccess");
            }
            exit();
        } else if (id == R.id.bt_camera) {
            switchCamera();
        } else if (id == R.id.bt_speaker) {
            changeAudioEnable();
        } else if (id == R.id.bt_answer) {//接受
            // The timer is cancelled before joining, so the 30-second timeout cannot close the
            // screen while the join is pending. The answer button stays visible until onUserJoined
            // hides it.
            cancelTimer();
            joinChannel(new Random().nextInt(100000), roomId);
        }
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomMessage(Map<String, String> map, String action) {
        // Builds a CUSTOM message whose event is the given action and whose params are the map,
        // addressed to roomId.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody body = new EMCustomMessageBody(action);
        body.setParams(map);
        message.addBody(body);
        message.setTo(roomId);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //    倒计时
    private void startTimer() {
        // Reuses an existing timer: 30,000 ms in total, ticking every 1,000 ms.
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(30 * 1000, 1000);
        }
        myCountDownTimer.start();
    }
    //    取消倒计时
    private void cancelTimer() {
        // Nulling the reference makes the next startTimer create a new timer.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }
    private class MyCountDownTimer extends CountDownTimer {
        //参数(总时长,时间间隔)
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //倒计时结束
        @Override
        public void onFinish() {
            // Closes the screen after 30 seconds without a remote join or answer. For a
            // non-professor, onDestroy then sends OneCall_NoSuccess.
            finish();
        }

        //间隔的时间
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
