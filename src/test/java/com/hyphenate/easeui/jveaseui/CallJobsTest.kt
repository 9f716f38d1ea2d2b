package com.hyphenate.easeui.jveaseui

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import android.view.View
import android.widget.TextView
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.event.CallSingleVideoActEvent
import com.hyphenate.easeui.event.CallVideoActEvent
import com.hyphenate.easeui.event.JumpToCallAudioActEvent
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallVideoActivity
import com.hyphenate.easeui.jveaseui.service.FloatWindowServices
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.otherDevice
import com.melsaza.lawyerclient.AppSession.logInOnTheLoginScreen
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Calls: the call screens the app opens, answered and hung up on the RTC stand-in. */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedIn() {
        AppSession.freshServer()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // the ringtone the call screens play
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.laidan}"), ShadowMediaPlayer.MediaInfo(3000, 0))
        logInOnTheLoginScreen()
        nextStarted()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** The next call screen of this class that the app starts (other screens started meanwhile are passed over). */
    private fun <T : Activity> callScreen(cls: Class<T>, waitSeconds: Long = 0): Activity {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(waitSeconds))
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name } }
        assertNotNull("no ${cls.simpleName} started", intent)
        return Robolectric.buildActivity(cls, Intent(intent)).setup().get()
    }

    /** The callee's side: it rings with the answer button; answering joins the room, so hanging up leaves it before the screen closes. */
    private fun answerAndHangUp(call: Activity, hangUp: Int) {
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.bt_answer).visibility)
        call.findViewById<View>(R.id.bt_answer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        call.findViewById<View>(hangUp).performClick()
        assertFalse(call.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call.isFinishing)
    }

    /** 1:1 video: the single call event the application hears opens the one-to-one video call, which is answered and hung up. */
    @Test
    fun aSingleVideoCallEventOpensTheVideoCall() {
        EventBus.getDefault().post(CallSingleVideoActEvent("13900000001", "陈先生"))
        val call = callScreen(CallSingleVideoActivity::class.java, 4)
        assertEquals("13900000001", call.intent.getStringExtra("roomId"))
        assertEquals("陈先生", call.findViewById<TextView>(R.id.tv_room_id).text.toString())
        answerAndHangUp(call, R.id.bt_up_single)
    }

    /** Group video: the call event the application hears opens the group video call, which is answered and hung up. */
    @Test
    fun aGroupVideoCallEventOpensTheGroupCall() {
        EventBus.getDefault().post(CallVideoActEvent("group-1", "合同纠纷咨询群"))
        val call = callScreen(CallVideoActivity::class.java, 4)
        assertEquals("合同纠纷咨询群", call.findViewById<TextView>(R.id.tv_room_id).text.toString())
        answerAndHangUp(call, R.id.bt_up_group)
    }

    /** Audio: a single call event opens the audio call as a one-to-one call, which is answered and hung up. */
    @Test
    fun anAudioCallEventOpensTheAudioCall() {
        EventBus.getDefault().post(JumpToCallAudioActEvent("UserMakeSingleCallMSG", "13900000001", "陈先生"))
        val call = callScreen(CallAudioActivity::class.java, 4)
        assertTrue(call.intent.getBooleanExtra("isSingle", false))
        assertEquals("陈先生", call.findViewById<TextView>(R.id.tv_room_id).text.toString())
        answerAndHangUp(call, R.id.bt_hang_up)
    }

    /** An expert, who is no lawyer, hears the same call events: each opens its call screen. */
    @Test
    fun anExpertsCallEventsOpenTheCallScreens() {
        AppSession.endTheProcess()
        logInOnTheLoginScreen("13800000005", R.id.ll_export)
        nextStarted()
        EventBus.getDefault().post(JumpToCallAudioActEvent("UserMakeSingleCallMSG", "13900000001", "陈先生"))
        callScreen(CallAudioActivity::class.java, 4)
        EventBus.getDefault().post(CallVideoActEvent("group-1", "合同纠纷咨询群"))
        callScreen(CallVideoActivity::class.java, 4)
    }

    /** A call of the IM SDK reaches the lawyer: the caller's ext names the conversation, and the SDK broadcasts it to the app. */
    private fun incomingImCall(from: String, type: String, conversation: String) =
        EMClient.getInstance().callManager().receiveCall(from, type, """{"ext_conversation_id":"$conversation"}""")

    /** The next call screen the app starts, not built. */
    private fun startedCall() = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component!!.className.contains(".Call") } }

    /** An incoming IM video call from a lawyer opens the one-to-one video call of the conversation, named by the caller's profile; it rings to be answered. */
    @Test
    fun anIncomingImVideoCallOpensTheVideoCall() {
        incomingImCall("13800000002x", "video", "13800000002x")
        val intent = startedCall()!!
        assertEquals(CallSingleVideoActivity::class.java.name, intent.component!!.className)
        assertEquals("13800000002x", intent.getStringExtra("roomId"))
        val call = Robolectric.buildActivity(CallSingleVideoActivity::class.java, Intent(intent)).setup().get()
        assertEquals("李娜", call.findViewById<TextView>(R.id.tv_room_id).text.toString())
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.bt_answer).visibility)
        call.findViewById<View>(R.id.bt_up_single).performClick()
        assertTrue(call.isFinishing)
    }

    /** An incoming IM voice call from a caller without a profile opens the one-to-one audio call, for an unknown user. */
    @Test
    fun anIncomingImVoiceCallFromAnUnknownCallerOpensTheAudioCall() {
        incomingImCall("13900000001", "voice", "13900000001")
        val intent = startedCall()!!
        assertEquals(CallAudioActivity::class.java.name, intent.component!!.className)
        assertEquals("13900000001", intent.getStringExtra("roomId"))
        assertTrue(intent.getBooleanExtra("isSingle", false))
        assertEquals("未知用户", intent.getStringExtra("GroupName"))
    }

    /** With the app in the background and no overlay permission, an incoming IM call is a notification that opens the call screen. */
    @Test
    fun anIncomingImCallInTheBackgroundIsANotification() {
        val process = ActivityManager.RunningAppProcessInfo(app.packageName, 0, arrayOf(app.packageName))
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
        incomingImCall("13800000002x", "video", "13800000002x")
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = waitFor {
            shadowOf(manager).allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "共享律所" }
        }!!
        val opens = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(CallSingleVideoActivity::class.java.name, opens.component!!.className)
        assertEquals("13800000002x", opens.getStringExtra("roomId"))
        assertEquals("李娜", opens.getStringExtra("GroupName"))
        assertNull(shadowOf(app).nextStartedActivity?.takeIf { it.component!!.className.contains(".Call") })
    }

    /** Logged out of the IM service, an incoming call opens nothing. */
    @Test
    fun anIncomingImCallOpensNothingWhenLoggedOut() {
        EMClient.getInstance().logout(true)
        incomingImCall("13800000002x", "video", "13800000002x")
        assertNull(waitFor(3) { startedCall() })
    }

    /** The client who called is in the channel: answering connects the video call (status, controls, the client's view, no timeout);
     *  the client hanging up ends it. */
    @Test
    fun theClientInTheVideoCallConnectsItAndItsLeavingEndsIt() {
        EventBus.getDefault().post(CallSingleVideoActEvent("13900000001", "陈先生"))
        val client = otherDevice()
        client.joinChannel(null, "13900000001", 7)
        val call = callScreen(CallSingleVideoActivity::class.java, 4)
        call.findViewById<View>(R.id.bt_answer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("多人视频通话中", call.findViewById<TextView>(R.id.title_status).text.toString())
        assertEquals(View.GONE, call.findViewById<View>(R.id.bt_answer).visibility)
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.bt_camera).visibility)
        assertEquals(7L, call.findViewById<View>(R.id.vv_remote_user_1).tag)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertFalse(call.isFinishing)
        client.leaveChannel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call.isFinishing)
        client.release()
    }

    /** In a group video call each user who joins gets a view; one who leaves frees it and the call goes on. */
    @Test
    fun aGroupVideoCallGoesOnWhenOneUserLeaves() {
        EventBus.getDefault().post(CallVideoActEvent("group-1", "合同纠纷咨询群"))
        val call = callScreen(CallVideoActivity::class.java, 4)
        call.findViewById<View>(R.id.bt_answer).performClick()
        val first = otherDevice().apply { joinChannel(null, "group-1", 7) }
        val second = otherDevice().apply { joinChannel(null, "group-1", 8) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("多人视频通话中", call.findViewById<TextView>(R.id.title_status).text.toString())
        assertEquals(7L, call.findViewById<View>(R.id.vv_remote_user_1).tag)
        assertEquals(8L, call.findViewById<View>(R.id.vv_remote_user_2).tag)
        first.leaveChannel()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(call.findViewById<View>(R.id.vv_remote_user_1).tag)
        assertEquals(View.INVISIBLE, call.findViewById<View>(R.id.vv_remote_user_1).visibility)
        assertFalse(call.isFinishing)
        call.findViewById<View>(R.id.bt_up_group).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call.isFinishing)
        first.release()
        second.release()
    }

    /** A one-to-one audio call: the client joining after the answer connects it; the client leaving ends it. */
    @Test
    fun theClientJoiningTheAudioCallConnectsItAndItsLeavingEndsIt() {
        EventBus.getDefault().post(JumpToCallAudioActEvent("UserMakeSingleCallMSG", "13900000001", "陈先生"))
        val call = callScreen(CallAudioActivity::class.java, 4)
        call.findViewById<View>(R.id.bt_answer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val client = otherDevice().apply { joinChannel(null, "13900000001", 7) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("语音通话中", call.findViewById<TextView>(R.id.title_status).text.toString())
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.bt_mute).visibility)
        client.leaveChannel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call.isFinishing)
        client.release()
    }

    /** An audio call in progress shrinks to a floating bubble once drawing over other apps is allowed; tapping the bubble brings the call back. */
    @Test
    fun theAudioCallShrinksToABubbleThatBringsItBack() {
        EventBus.getDefault().post(JumpToCallAudioActEvent("UserMakeSingleCallMSG", "13900000001", "陈先生"))
        val call = callScreen(CallAudioActivity::class.java, 4)
        call.findViewById<View>(R.id.bt_answer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        call.findViewById<View>(R.id.iv_small).performClick()
        val ask = shadowOf(call).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(call).receiveResult(ask.intent, Activity.RESULT_OK, null)
        assertEquals(FloatWindowServices::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // the host binds the bubble's service as the call asked
        val bind = Intent(app, FloatWindowServices::class.java)
        Robolectric.buildService(FloatWindowServices::class.java, bind).create().get().onBind(bind)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val bubble = windows.views.single { it.findViewById<View>(R.id.line1) != null }
        bubble.findViewById<View>(R.id.line1).performClick()
        assertEquals(CallAudioActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(bubble !in windows.views)
    }

    /** Nobody answers: the ringing call screen closes after 30 seconds. */
    @Test
    fun anUnansweredCallClosesAfterThirtySeconds() {
        EventBus.getDefault().post(CallSingleVideoActEvent("13900000001", "陈先生"))
        val call = callScreen(CallSingleVideoActivity::class.java, 4)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertFalse(call.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(call.isFinishing)
    }
}
