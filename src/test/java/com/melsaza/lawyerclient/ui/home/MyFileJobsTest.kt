/*
 * Drives the recordings screen under Robolectric against the fresh stub server and main screen
 * that AppSession sets up before each test and ends after it. Each test first calls myFiles, which
 * opens the screen and waits until the two starting recordings are listed. The test then plays,
 * deletes, uploads or records one, and checks the list and the latest toast. The rows helper lays
 * out the list at a fixed size so its rows exist as children, and names reads their titles in
 * screen order.
 */
package com.melsaza.lawyerclient.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.ui.FileVoiceActivity
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.view.VoiceRecorderView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** My recordings: the list, playing one, deleting one, uploading a recording file, and recording one online. */
@RunWith(RobolectricTestRunner::class)
class MyFileJobsTest {
    @Before
    fun loggedIn() {
        AppSession.freshServerAndMainScreen()
        // Read and write storage are granted before any test touches files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /**
     * Without a measure and layout pass the RecyclerView has no children, so a tall fixed size of
     * 1080 by 8000 is forced to bind every row.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
        // Keeps only children that carry a name view, dropping any other child views.
        return (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tv_name) != null }
    }

    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.tv_name).text.toString() }

    private fun myFiles(): Pair<Activity, RecyclerView> {
        val screen = Robolectric.buildActivity(MyFileActivity::class.java).setup().get()
        // The block never yields a value, so this only lets pending work run before the fragment
        // is looked up.
        waitFor(1) { null }
        val list = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MyFileListFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Retries until exactly two names show, then checks their order.
        assertEquals(listOf("合同审查说明.mp3", "劳动仲裁庭审录音.mp3"), waitFor { list.names().takeIf { it.size == 2 } })
        return screen to list
    }

    /** The lawyer's recordings are listed; one plays in the player. */
    @Test
    fun aRecordingFromTheListPlays() {
        val (_, list) = myFiles()
        // The second row's time view joins its assignment state and group name.
        assertEquals("已分配  科技园企业法律服务群", list.rows()[1].findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals("200kb", list.rows()[1].findViewById<TextView>(R.id.tv_size).text.toString())
        // Clearing the queue makes the next started activity the one this click opens, not an
        // earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        list.rows()[1].performClick()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(PlayVoiceActivity::class.java.name, intent.component!!.className)
        assertEquals("http://127.0.0.1:8089/files/voice1.mp3", intent.getStringExtra("playUrl"))
        // Registers a 95000 ms entry for the play URL, so the shadow player has media info for
        // that source when the player activity sets it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("playUrl")), ShadowMediaPlayer.MediaInfo(95_000, 0))
        val player = Robolectric.buildActivity(PlayVoiceActivity::class.java, intent).setup().get()
        waitFor(1) { null }
        player.findViewById<View>(R.id.play).performClick()
        // The player is a private field, read by reflection to check its state.
        val media = PlayVoiceActivity::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(player) as MediaPlayer
        assertEquals(true, media.isPlaying)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(media).state)
    }

    /** The lawyer deletes a recording after confirming, and it leaves the list. */
    @Test
    fun aDeletedRecordingLeavesTheList() {
        val (_, list) = myFiles()
        // A long click asks for confirmation in a dialog, and only the confirm button deletes.
        list.rows()[0].performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(listOf("劳动仲裁庭审录音.mp3"), waitFor { list.names().takeIf { it.size == 1 } })
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    /** The lawyer picks a recording file from the phone; it is uploaded and listed; a file that is no recording is refused. */
    @Test
    fun aPickedRecordingIsUploadedAndListed() {
        val (screen, list) = myFiles()
        val dir = RuntimeEnvironment.getApplication().filesDir
        val notes = File(dir, "notes.txt").apply { writeText("not a recording") }
        val voice = File(dir, "调解会议录音.m4a").apply { writeBytes(ByteArray(3000) { (it % 7).toByte() }) }
        // The text file goes first: it must be refused with a toast, and only the m4a file is
        // uploaded.
        for (file in listOf(notes, voice)) {
            screen.findViewById<View>(R.id.img_left).performClick()
            val pick = waitFor { shadowOf(screen).nextStartedActivityForResult }!!
            assertEquals(FileVoiceActivity::class.java.name, pick.intent.component!!.className)
            // Feeds the picker's result back with the chosen path in the file_array list, as the
            // picker would.
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("file_array", arrayListOf(file.path)))
            if (file == notes) assertEquals("请选择录音文件", ShadowToast.getTextOfLatestToast())
        }
        // The new upload is listed above the two older recordings.
        assertEquals(listOf("调解会议录音.m4a", "合同审查说明.mp3", "劳动仲裁庭审录音.mp3"), waitFor { list.names().takeIf { it.size == 3 } })
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast())
        // 3000 bytes are expected to show as 2kb, which means the size is shown in whole
        // kilobytes, rounded down.
        assertEquals("2kb", list.rows()[0].findViewById<TextView>(R.id.tv_size).text.toString())
    }

    /** The lawyer records online: the take is stopped, named and saved, and the recording is listed. */
    @Test
    fun aRecordingMadeOnlineIsSavedAndListed() {
        val (screen, list) = myFiles()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        screen.findViewById<View>(R.id.img_right).performClick()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(RecordVoiceActivity::class.java.name, intent.component!!.className)
        val record = Robolectric.buildActivity(RecordVoiceActivity::class.java, intent).setup().get()
        waitFor(1) { null }
        record.findViewById<View>(R.id.tv_save).performClick()
        // Saving before any take exists is refused.
        assertEquals("请录音后再保存", ShadowToast.getTextOfLatestToast())

        // The first tap on play starts the take, and the second tap stops it.
        record.findViewById<View>(R.id.play).performClick()
        assertEquals("正在录音...", record.findViewById<TextView>(R.id.tv_status).text.toString())
        // The microphone (a device) fills the take's file while it runs.
        val recorder = record.findViewById<VoiceRecorderView>(R.id.voice_recorder)
        // The recorder's private take file is read by reflection so the test can fill it in place
        // of a microphone.
        val take = VoiceRecorderView::class.java.getDeclaredField("voiceFile").apply { isAccessible = true }.get(recorder) as File
        take.writeBytes(ByteArray(4096) { (it % 5).toByte() })
        record.findViewById<View>(R.id.play).performClick()
        assertEquals("录音成功", ShadowToast.getTextOfLatestToast())
        record.findViewById<View>(R.id.tv_save).performClick()
        // A finished take still needs a name before it can be saved.
        assertEquals("请输入录音名称", ShadowToast.getTextOfLatestToast())

        record.findViewById<EditText>(R.id.et_name).setText("庭前沟通录音")
        record.findViewById<View>(R.id.tv_save).performClick()
        // The typed name is listed as given, with no extension added, above the older recordings.
        assertEquals(listOf("庭前沟通录音", "合同审查说明.mp3", "劳动仲裁庭审录音.mp3"), waitFor { list.names().takeIf { it.size == 3 } })
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast())
        // The 4096-byte take shows as 4kb, and the record screen closes after the upload.
        assertEquals("4kb", list.rows()[0].findViewById<TextView>(R.id.tv_size).text.toString())
        assertTrue(record.isFinishing)
    }
}
