/*
 * Exercises group administration and the group circle under Robolectric, on a server freshly set
 * up and logged in before every test. Some screens are launched with ActivityHelper.start and
 * picked up with AppSession.startedController. The controller lets a test pause and resume a
 * screen before reading its list again. Others are built directly from the Intent extras they
 * read. Every UI action is checked again on the server through arrangement, posts or a direct
 * server call.
 */
package com.hyphenate.easeui.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.rowWith
import com.melsaza.lawyerclient.AppSession.server
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.startedController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Group jobs in easeui.ui: duty lawyers and managers, the group circle. */
@RunWith(RobolectricTestRunner::class)
class GroupCircleJobsTest {
    @Before
    fun loggedIn() {
        // Each test needs a logged-in user; the assertion stops the test when freshServerAndLogIn
        // returns null.
        assertNotNull(AppSession.freshServerAndLogIn())
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** Waits as AppSession.waitFor does, letting the app's clock run on (its lists reload after delays). */
    private fun <T> waitFor(get: () -> T?): T? = AppSession.waitFor(clockStep = Duration.ofMillis(50), get = get)

    /**
     * Returns the raw text of a group's arrangement list, up to 20 entries; tests search it for
     * ids and flags.
     */
    private fun arrangement(group: String) =
        server("/appLawer/getGroupArrgerList", """{"indexPage":1,"pageSize":20,"searchbean":{"groupid":"$group"}}""")

    /**
     * Clicks confirm on the most recent dialog, for actions that ask before they act.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()

    /** A lawyer found in the lawyer search becomes the group's duty lawyer and is cancelled again. */
    @Test
    fun aDutyLawyerIsAddedFromTheSearchAndCancelled() {
        // Starts the screen with the group id it reads; startedController then picks it up as a
        // controller, so the test can pause and resume it.
        ActivityHelper.start(SetDutyLawyerActivity::class.java, mapOf("groupId" to "stubhx1001"))
        val duty = startedController(SetDutyLawyerActivity::class.java)
        duty.get().findViewById<View>(R.id.right_add_lawyer).performClick()
        val search = started(AddLawyerSearchActivity::class.java)
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)
        // consultation on the found lawyer's row is the add button here.
        waitFor { rowWith(found, "李娜") }!!.findViewById<View>(R.id.consultation).performClick()
        // Choosing a lawyer closes the search.
        assertTrue(search.isFinishing)
        // The chosen lawyer's id must reach the group's arrangement, and the next line checks the
        // member list too.
        assertNotNull(waitFor { arrangement("stubhx1001").takeIf { "13800000002x" in it } })
        assertTrue("13800000002x" in server("/appLawer/getGroupMemberList", """{"indexPage":1,"pageSize":50,"searchbean":{"groupid":"stubhx1001"}}"""))
        // The duty screen is cycled through pause and resume before its list is read for the added
        // lawyer.
        duty.pause().resume()
        val list = duty.get().findViewById<RecyclerView>(R.id.recyclerView)
        // Cancelling asks first, hence the confirm after it.
        waitFor { rowWith(list, "李娜") }!!.findViewById<View>(R.id.tv_cancel_lawyer).performClick()
        confirm()
        assertNotNull(waitFor { list.takeIf { rowWith(it, "李娜") == null } })
        // Once the row is gone, the server's arrangement no longer holds the lawyer.
        assertTrue("13800000002x" !in arrangement("stubhx1001"))
    }

    /** The duty lawyer is made a manager, and a client of the group is added as a manager. */
    @Test
    fun aLawyerAndAClientBecomeManagers() {
        ActivityHelper.start(SetManagerActivity::class.java, mapOf("groupId" to "stubhx1002"))
        val managers = startedController(SetManagerActivity::class.java)
        val list = managers.get().findViewById<RecyclerView>(R.id.recyclerView)
        val lawyer = waitFor { rowWith(list, "李娜") }!!
        // Before the change, the button offers to set the lawyer as manager.
        assertEquals("设为管理员", lawyer.findViewById<TextView>(R.id.tv_cancel_admin).text.toString())
        lawyer.findViewById<View>(R.id.tv_cancel_admin).performClick()
        confirm()
        // The label flips to cancel right after confirming, with no wait.
        assertEquals("取消管理员", rowWith(list, "李娜")!!.findViewById<TextView>(R.id.tv_cancel_admin).text.toString())
        // The arrangement then holds an entry with admintype 1.
        assertNotNull(waitFor { arrangement("stubhx1002").takeIf { "\"admintype\":1" in it } })

        managers.get().findViewById<View>(R.id.right_add_manager).performClick()
        val add = started(AddAdminActivity::class.java) as FragmentActivity
        // The user list fragment may sit in the activity's manager or in a child manager, so both
        // are searched; single() fails unless exactly one is found.
        val users = add.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<AddAdminUserListFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rowWith(users, "陈先生") }!!.findViewById<View>(R.id.tv_add_user).performClick()
        assertTrue(add.isFinishing)
        val after = waitFor { arrangement("stubhx1002").takeIf { "13900000001y" in it } }!!
        // hxid, utype 0 and admintype 1 must appear next to each other in that order, so the added
        // client is the one made a manager.
        assertTrue(after.contains(Regex("\"hxid\":\"13900000001y\",\"utype\":0,\"admintype\":1")))
        // The screen is cycled through pause and resume before the new manager's row is looked
        // for.
        managers.pause().resume()
        assertNotNull(waitFor { rowWith(list, "陈先生") })
    }

    /**
     * Read anew on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the circle of group 1119 as the my-groups list does. */
    private fun openCircle(): CommunityCircleActivity {
        // groupId and an empty circletag are the extras the circle reads.
        val intent = Intent(app, CommunityCircleActivity::class.java).putExtra("groupId", "stubhx1119").putExtra("circletag", "")
        return Robolectric.buildActivity(CommunityCircleActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the raw server text for the first ten posts of group 1119, with the customer id 101
     * in the search.
     */
    private fun posts() = server("/appcustomer/getGroupPost", """{"indexPage":1,"pageSize":10,"searchbean":{"groupid":"1119","zcustomerid":"101"}}""")

    /** The circle lists the group's posts; a post is liked, and another is opened and commented on. */
    @Test
    fun postsAreLikedAndCommented() {
        val circle = openCircle()
        val list = circle.findViewById<RecyclerView>(R.id.comment_recycle)
        val welcome = waitFor { rowWith(list, "欢迎大家加入南山法律服务圈") }!!
        assertEquals("南山法律服务圈", circle.findViewById<TextView>(R.id.tv_title).text.toString())
        welcome.findViewById<View>(R.id.click_like).performClick()
        // The like count on the first post rises to 3.
        assertNotNull(waitFor { rowWith(list, "欢迎大家加入南山法律服务圈")!!.findViewById<TextView>(R.id.tv_like).takeIf { it.text.toString() == "3" } })
        // [^}]* keeps the match inside one post object, so the 3 likes belong to post 1.
        assertNotNull(waitFor { posts().takeIf { it.contains(Regex("\"id\":1,[^}]*\"likes\":3")) } })

        // The comment button on another post opens its detail screen.
        rowWith(list, "本周六下午有劳动法普法讲座")!!.findViewById<View>(R.id.click_message).performClick()
        val detail = started(CircleLiveActivity::class.java)
        assertEquals("本周六下午有劳动法普法讲座", detail.findViewById<TextView>(R.id.live_content).text.toString())
        val comments = detail.findViewById<RecyclerView>(R.id.live_all_comment)
        assertNotNull(waitFor { rowWith(comments, "我会准时参加") })
        detail.findViewById<EditText>(R.id.live_input).setText("好的，周六见")
        detail.findViewById<View>(R.id.circle_send).performClick()
        assertNotNull(waitFor { rowWith(comments, "好的，周六见") })
        // The input is emptied after sending.
        assertEquals("", detail.findViewById<EditText>(R.id.live_input).text.toString())
        // Post 2 now has two comments on the server.
        assertTrue(posts().contains(Regex("\"id\":2,[^}]*\"comms\":2")))
    }

    /** A post with a picture and an @ of a member is published from the circle and shows in it. */
    @Test
    fun aPostWithAPictureAndAnAtIsPublished() {
        // The picture path goes through the camera and storage, so these are granted up front.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA)
        val circle = openCircle()
        val list = circle.findViewById<RecyclerView>(R.id.comment_recycle)
        assertNotNull(waitFor { rowWith(list, "欢迎大家加入南山法律服务圈") })
        circle.findViewById<View>(R.id.send_issue).performClick()
        // The popup's script option opens the editor.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_script).performClick()
        val send = started(SendCircleActivity::class.java)
        // The cursor is put at the end, so the @ is added after the typed text.
        send.findViewById<EditText>(R.id.ed_content).apply { setText("周六讲座在社区服务中心 "); setSelection(length()) }

        send.findViewById<View>(R.id.img_at).performClick()
        // The member picker is requested for a result; its Intent is taken here and the picker is
        // built from it by hand.
        val pickRequest = shadowOf(send).nextStartedActivityForResult
        val members = Robolectric.buildActivity(PostMemberActivity::class.java, pickRequest.intent).setup().get()
        waitFor { rowWith(members.findViewById(R.id.member_view), "陈先生") }!!.performClick()
        assertTrue(members.isFinishing)
        // Hands the picker's own result code and Intent back to the editor as its result.
        shadowOf(send).receiveResult(pickRequest.intent, shadowOf(members).resultCode, shadowOf(members).resultIntent)
        // The chosen member is appended as "@name " with a trailing space.
        assertTrue(send.findViewById<EditText>(R.id.ed_content).text.toString().endsWith("@陈先生 "))

        send.findViewById<View>(R.id.picture).performClick()
        // The photo option of the popup starts PhotoPickerActivity, checked by class name.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_photo).performClick()
        val photoRequest = waitFor { shadowOf(send).nextStartedActivityForResult }!!
        assertEquals(com.walkermanx.photopicker.PhotoPickerActivity::class.java.name, photoRequest.intent.component!!.className)
        // 64 bytes of counting data, not a decodable image; only the upload is checked.
        val photo = java.io.File(app.cacheDir, "venue.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Answers with the file under CAMEAR_PATH, as spelled in the code.
        shadowOf(send).receiveResult(photoRequest.intent, Activity.RESULT_OK, Intent().putExtra("CAMEAR_PATH", photo.path))
        // uploadImgData is private, so it is read by reflection until it holds exactly one entry.
        val sb = SendCircleActivity::class.java.getDeclaredField("uploadImgData").apply { isAccessible = true }
        assertNotNull(waitFor { (sb.get(send) as List<*>).singleOrNull() })

        send.findViewById<View>(R.id.tv_send).performClick()
        assertNotNull(waitFor { send.takeIf { it.isFinishing } })
        // The published post shows in the circle's list with the @ text.
        assertNotNull(waitFor { rowWith(list, "周六讲座在社区服务中心 @陈先生 ") })
        val stored = posts()
        // The stored post keeps the same content and an http image URL that contains the file's
        // name.
        assertTrue(stored.contains(Regex("\"content\":\"周六讲座在社区服务中心 @陈先生 \",\"image\":\"http[^\"]+venue[^\"]*\"")))
        // Searching with atme 501 finds the post, so the @ reached the server.
        assertTrue(server("/appcustomer/getGroupPost", """{"indexPage":1,"pageSize":10,"searchbean":{"groupid":"1119","atme":"501"}}""")
            .contains("周六讲座在社区服务中心"))
    }

    /** My posts, the posts that @ me and the comments on my posts, from the circle's "my" entry. */
    @Test
    fun myPostsAtMeAndCommentsOnMe() {
        val circle = openCircle()
        assertNotNull(waitFor { rowWith(circle.findViewById(R.id.comment_recycle), "欢迎大家加入南山法律服务圈") })
        circle.findViewById<View>(R.id.tv_my).performClick()
        val mine = started(MyReleaseActivity::class.java) as FragmentActivity
        // The three tab fragments may sit at either fragment level, so both are searched, and
        // their order is taken as given.
        val tabs = mine.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<MyReleaseAtCommentFragment>()
        val shown = tabs.map { it.requireView().findViewById<RecyclerView>(R.id.recycle) }
        // Tab 0 holds a post that @s the user, tab 1 the user's own post and tab 2 a comment.
        assertNotNull(waitFor { rowWith(shown[0], "@张明 讲座的地点在哪里？") })
        assertNotNull(waitFor { rowWith(shown[1], "本周六下午有劳动法普法讲座") })
        assertNotNull(waitFor { rowWith(shown[2], "我会准时参加") })
        // The other post is not among the user's own posts.
        assertEquals(null, rowWith(shown[1], "欢迎大家加入南山法律服务圈"))
    }
}
