/*
 * Drives the personal-data edit flow in a Robolectric-run app. Each test logs in through the login
 * screen, opens the mine tab and its edit entry, changes fields through EditActivity and saves
 * with the screen's title action. The helpers build on each other: row scrolls the profile list
 * until a row id is laid out, shown reads that row's value, and edit opens the row's edit screen,
 * types the text, taps finish and destroys that screen. After saving, the tests poll with waitFor
 * until the mine tab's header card shows the reloaded name. For the photo, the tests read through
 * reflection the model that Glide was given.
 */
package com.melsaza.lawyerclient.ui.personaldata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.startedController
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.lawyerclient.ui.mine.MineFragmentNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Editing one's personal data, field by field and the photo, from the mine tab's header card. */
@RunWith(RobolectricTestRunner::class)
class PersonalDataJobTest {
    @Before
    fun server() = AppSession.freshServer()

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A failed login fails the test here, because the next started activity is not MainActivity.
     */
    private fun logIn(phone: String, role: Int) {
        AppSession.logInOnTheLoginScreen(phone, role)
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    /**
     * Waits twice: first for a visible MineFragmentNew after the bottom item is switched, then for
     * a non-empty tv_name, so the header card is loaded before a test clicks ll_edit on it.
     */
    private fun mineTab(): MineFragmentNew {
        val main = AppSession.mainScreen().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mine
        val mine = waitFor { (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragmentNew>().firstOrNull { it.isVisible } }!!
        waitFor { mine.requireView().findViewById<TextView>(R.id.tv_name).text?.takeIf { it.isNotEmpty() } }
        return mine
    }

    /** The row of the profile list with this id, scrolled into view. */
    private fun row(screen: Activity, id: Int): View {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // findViewById only sees rows that are attached. So each position is scrolled to and the
        // list is laid out in a fixed 1080×1920 frame before the search, and the first row
        // carrying the id is returned.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.findViewById<View>(id)?.let { return it }
        }
        // Reached only when no position holds a row with that id.
        throw AssertionError("no row $id")
    }

    /**
     * Every profile row shows its value in a view with the id tv_name, so this reads the row's
     * current value.
     */
    private fun shown(screen: Activity, id: Int) = row(screen, id).findViewById<TextView>(R.id.tv_name).text.toString()

    /** Opens the field's edit screen from its row, types the text and taps finish. */
    private fun edit(screen: Activity, id: Int, field: Int, text: String) {
        row(screen, id).performClick()
        val edit = startedController(EditActivity::class.java)
        edit.get().findViewById<EditText>(field).setText(text)
        edit.get().findViewById<View>(R.id.ll_tips).performClick()
        // Tapping ll_tips must finish the edit screen at once, otherwise the new value was not
        // accepted.
        assertTrue(edit.get().isFinishing)
        // Runs the edit screen through pause, stop and destroy, so the profile screen is in front
        // again before the next row is read.
        edit.pause().stop().destroy()
        // The block never yields a value, so this only lets queued work run until the wait times
        // out.
        waitFor(1) { null }
    }

    @Test
    fun aLawyerChangesHisNameFirmCaseAndPhotoAndTheHeaderCardShowsThem() {
        logIn(AppSession.PHONE, R.id.ll_lawyer)
        val mine = mineTab()
        mine.requireView().findViewById<View>(R.id.ll_edit).performClick()
        val screen = startedController(EditPersonalDataActivity::class.java).get()
        // Edits begin only after the name row shows the loaded name, so an empty row is polled
        // rather than compared.
        assertEquals("张明", waitFor { shown(screen, R.id.cl_name).takeIf { it.isNotEmpty() } })

        edit(screen, R.id.cl_name, R.id.et_content, "张明律师")
        edit(screen, R.id.cl_lvsuo, R.id.et_content, "明理律师事务所深圳分所")
        // The case row's edit screen uses et_content_jj, not et_content.
        edit(screen, R.id.cl_jdal, R.id.et_content_jj, "某科技公司欠薪案，追回工资50万元")
        assertEquals("张明律师", shown(screen, R.id.cl_name))
        assertEquals("明理律师事务所深圳分所", shown(screen, R.id.cl_lvsuo))
        assertEquals("某科技公司欠薪案，追回工资50万元", shown(screen, R.id.cl_jdal))

        // the photo: picked in the album, then uploaded when saving
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The head row opens a popup rather than a screen; its album option lives in the base
        // component's layout.
        row(screen, R.id.cl_head_view).performClick()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<View>(com.melsaza.basecomponent.R.id.tv_photo).performClick()
        // The album option starts an activity for result; the test answers it instead of running
        // it.
        val picker = waitFor { shadowOf(screen).nextStartedActivityForResult }!!
        val photo = File.createTempFile("head", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)) }
        // The screen receives the temp file's path under the CAMEAR_PATH key; the upload happens
        // later, on save.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("CAMEAR_PATH", photo.path))

        screen.findViewById<View>(R.id.second_title).performClick()
        // The ?: false turns a timed-out wait into a failed assertion.
        assertTrue(waitFor { screen.isFinishing.takeIf { it } } ?: false)

        // the mine tab reloads the header card from the server
        val head = mine.requireView()
        // Waits for exactly the new name, because the card shows the old name until the reload
        // arrives.
        assertEquals("张明律师", waitFor { head.findViewById<TextView>(R.id.tv_name).text.toString().takeIf { it == "张明律师" } })
        val image = waitFor { shownImage(head.findViewById(R.id.head))?.toString() }!!
        assertTrue(image, image.matches(Regex("https?://.*/files/\\d+_head.*\\.png")))
    }

    @Test
    fun anExpertsEditGoesThroughTheExpertsOwnPath() {
        // Logs in with the expert role entry, ll_export, and a different phone number from the
        // lawyer's.
        logIn("13800000005", R.id.ll_export)
        val mine = mineTab()
        mine.requireView().findViewById<View>(R.id.ll_edit).performClick()
        val screen = startedController(EditPersonalDataActivity::class.java).get()
        // an expert has no firm, case or price rows
        assertEquals(6, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        edit(screen, R.id.cl_name, R.id.et_content, "周华调解员")
        screen.findViewById<View>(R.id.second_title).performClick()
        assertTrue(waitFor { screen.isFinishing.takeIf { it } } ?: false)
        // the header card is read again from the server
        assertEquals("周华调解员", waitFor { mine.requireView().findViewById<TextView>(R.id.tv_name).text.toString().takeIf { it == "周华调解员" } })
    }

    private fun shownImage(view: ImageView): Any? {
        // Glide keeps the view's request under this tag; without it no image has been requested
        // yet, so null makes waitFor keep polling.
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) ?: return null
        // Reads the request's private model field, which holds what was passed to Glide, such as
        // the image URL.
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }
}
