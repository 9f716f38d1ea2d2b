package com.hyphenate.easeui.jveaseui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.hyphenate.easeui.event.CallSingleVideoActEvent
import com.hyphenate.easeui.event.CallVideoActEvent
import com.hyphenate.easeui.event.JumpToCallAudioActEvent
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity
import com.hyphenate.easeui.jveaseui.store.refund.CallVideoActivity
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.logInOnTheLoginScreen
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.stubserver.StubServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Calls: the call screens the app opens, answered and hung up on the RTC stand-in. */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedIn() {
        StubServer.stop()
        StubServer.start()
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
}
