// Stand-in for the NetEase NERtc SDK (com.netease.lava), which is not served and needs a native RTC engine the JVM cannot run.
// An in-process engine: it keeps the engine/channel state and answers join/leave through NERtcCallback on the
// main thread. No media is captured or sent. The engines of this process that join a channel of the same name are
// in one call, as the RTC server puts the devices of a channel together: each hears the others join and leave.
package com.netease.lava.nertc.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NERtc {
    private static final int OK = 0;
    /**
     * -1 and -2 are this stub's own codes, not the error code values NERtc reports.
     */
    private static final int ERR_STATE = -1;
    private static final int ERR_ARGUMENT = -2;
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Long, IVideoRender> remoteCanvases = new HashMap<>();
    private final Map<Long, NERtcRemoteVideoStreamType> subscriptions = new HashMap<>();
    /** The engines in each channel, by uid. */
    private static final Map<String, Map<Long, NERtc>> CHANNELS = new HashMap<>();
    private NERtcCallback callback;
    private NERtcParameters parameters;
    private NERtcOption option;
    private IVideoRender localCanvas;
    private boolean localAudioEnabled;
    private boolean localVideoEnabled;
    private boolean frontCamera = true;
    private String channelName;
    private long channelId;
    private long nextChannelId = 1;
    private long uid;

    /** Another device's engine, the other party of a call; the app uses getInstance(). */
    public NERtc() {
    }

    public static NERtc getInstance() {
        return NERtcEx.getInstance();
    }

    public static List<String> checkPermission(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception {
        if (this.callback != null) {
            throw new IllegalStateException("NERtc is already initialized; call release() first");
        }
        if (context == null || appKey == null || appKey.isEmpty() || callback == null) {
            throw new IllegalArgumentException("context, appKey and callback are required");
        }
        this.callback = callback;
        this.option = option;
    }

    public void release() {
        if (channelName != null) {
            leaveUsers();
        }
        mainHandler.removeCallbacksAndMessages(null);
        callback = null;
        option = null;
        channelName = null;
        localCanvas = null;
        localAudioEnabled = false;
        localVideoEnabled = false;
        frontCamera = true;
        remoteCanvases.clear();
        subscriptions.clear();
    }

    public void setParameters(NERtcParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * The token is ignored here, while NERtc sends it to its server. A join fails only on the
     * state and name checks, and onJoinChannel always reports OK.
     */
    public int joinChannel(String token, String channelName, final long uid) {
        if (callback == null || this.channelName != null) {
            return ERR_STATE;
        }
        if (channelName == null || channelName.isEmpty()) {
            return ERR_ARGUMENT;
        }
        this.channelName = channelName;
        this.uid = uid;
        // The id counts this engine's joins, starting at 1, and is not an id that a server gives
        // the channel. Two engines joining one channel for the first time both report 1, and later
        // joins can report different ids.
        channelId = nextChannelId++;
        final long id = channelId;
        final long joinedAt = SystemClock.elapsedRealtime();
        final NERtcCallback target = callback;
        final List<NERtc> others;
        synchronized (CHANNELS) {
            Map<Long, NERtc> users = CHANNELS.get(channelName);
            if (users == null) {
                users = new HashMap<>();
                CHANNELS.put(channelName, users);
            }
            others = new ArrayList<>(users.values());
            users.put(uid, this);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onJoinChannel(OK, id, SystemClock.elapsedRealtime() - joinedAt, uid);
                // the users already in the channel, and this one to each of them
                for (NERtc other : others) {
                    target.onUserJoined(other.uid);
                    other.tell(true, uid);
                }
            }
        });
        return OK;
    }

    /** Out of the channel: the users still in it hear this one leave. */
    private void leaveUsers() {
        final List<NERtc> others;
        synchronized (CHANNELS) {
            Map<Long, NERtc> users = CHANNELS.get(channelName);
            users.remove(uid);
            if (users.isEmpty()) {
                CHANNELS.remove(channelName);
            }
            others = new ArrayList<>(users.values());
        }
        for (NERtc other : others) {
            other.tell(false, uid);
        }
    }

    /** Tells this engine's app that a user joined or left (reason 0, a normal leave) its channel. */
    private void tell(final boolean joined, final long user) {
        final NERtcCallback target = callback;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (joined) {
                    target.onUserJoined(user);
                } else {
                    target.onUserLeave(user, 0);
                }
            }
        });
    }

    public int leaveChannel() {
        if (callback == null || channelName == null) {
            return ERR_STATE;
        }
        leaveUsers();
        channelName = null;
        remoteCanvases.clear();
        subscriptions.clear();
        final NERtcCallback target = callback;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onLeaveChannel(OK);
            }
        });
        return OK;
    }

    public int enableLocalAudio(boolean enable) {
        if (callback == null) {
            return ERR_STATE;
        }
        localAudioEnabled = enable;
        return OK;
    }

    public int enableLocalVideo(boolean enable) {
        if (callback == null) {
            return ERR_STATE;
        }
        localVideoEnabled = enable;
        return OK;
    }

    public int setupLocalVideoCanvas(IVideoRender render) {
        if (callback == null) {
            return ERR_STATE;
        }
        localCanvas = render;
        return OK;
    }

    public int setupRemoteVideoCanvas(IVideoRender render, long uid) {
        if (callback == null) {
            return ERR_STATE;
        }
        if (render == null) {
            remoteCanvases.remove(uid);
        } else {
            remoteCanvases.put(uid, render);
        }
        return OK;
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        if (callback == null || channelName == null) {
            return ERR_STATE;
        }
        if (subscribe) {
            subscriptions.put(uid, streamType);
        } else {
            subscriptions.remove(uid);
        }
        return OK;
    }

    public int switchCamera() {
        if (callback == null || !localVideoEnabled) {
            return ERR_STATE;
        }
        frontCamera = !frontCamera;
        return OK;
    }
}
