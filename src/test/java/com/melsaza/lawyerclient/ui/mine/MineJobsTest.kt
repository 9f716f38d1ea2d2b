package com.melsaza.lawyerclient.ui.mine

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.nextStarted
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.ItemBean
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.basecomponent.base.JVBaseAdapter
import com.melsaza.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mine tab of the main screen, for each role. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    @Before
    fun server() {
        StubServer.stop()
        StubServer.start()
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** Logs in on the login screen with the phone in the role whose button is given. */
    private fun logIn(phone: String, role: Int) {
        val login = Robolectric.buildActivity(LoginJavaActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.tv_lawyer_code).performClick()
        val field = LoginJavaActivity::class.java.getDeclaredField("mVerifyCode").apply { isAccessible = true }
        login.findViewById<EditText>(R.id.et_pwd).setText(waitFor { field.get(login) as String? })
        login.findViewById<View>(R.id.protocol_select).performClick()
        login.findViewById<View>(role).performClick()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit // what an earlier session opened
        login.findViewById<View>(R.id.login).performClick()
        assertEquals(phone, MainActivity::class.java.name, nextStarted())
    }

    /** The main screen with its mine tab chosen in the bottom navigation. */
    private fun mineTab(): MineFragmentNew {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.mine
        return waitFor { (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragmentNew>().firstOrNull { it.isVisible } }!!
    }

    @Test
    fun eachRoleSeesItsHeaderCardAndItsItems() {
        // lawyer 101 (seed.json) has one case; expert 202 and staff 302 (seed-mine.json) have photos and service figures
        data class Role(val phone: String, val button: Int, val name: String, val title: String, val photo: String?, val items: List<String>)
        val lawyerItems = listOf("我的录音文件", "我服务的企业", "我的VIP客户", "律企直通车", "村居法律顾问", "联系客服", "关于简律", "意见反馈", "设置")
        val roles = listOf(
            Role("13800000001", R.id.ll_lawyer, "张明", "", null, lawyerItems),
            Role("13800000005", R.id.ll_export, "周华", "专家达人", "http://127.0.0.1:8089/files/expert202.png", listOf("联系客服", "设置")),
            Role("13800000006", R.id.ll_administrative_staff, "吴芳", "行政人员", "http://127.0.0.1:8089/files/staff302.png", listOf("联系客服", "设置")))
        for (role in roles) {
            logIn(role.phone, role.button)
            val mine = mineTab()
            val view = mine.requireView()
            assertEquals(role.name, waitFor { view.findViewById<TextView>(R.id.tv_name).text?.toString()?.takeIf { it.isNotEmpty() } })
            assertEquals("手机号：${role.phone}", view.findViewById<TextView>(R.id.tv_phone).text.toString())
            @Suppress("UNCHECKED_CAST")
            val items = (view.findViewById<RecyclerView>(R.id.recyclerView).adapter as JVBaseAdapter<ItemBean>).data.map { it.name }
            assertEquals(role.items, items)
            if (role.photo == null) {
                assertEquals("1", view.findViewById<TextView>(R.id.tv_case_count).text.toString())
                assertEquals(View.VISIBLE, view.findViewById<View>(R.id.my_wallet).visibility)
            } else {
                assertEquals(role.title, view.findViewById<TextView>(R.id.tv_daren).text.toString())
                assertEquals(role.photo, shownImage(view.findViewById(R.id.head)))
                assertEquals(View.GONE, view.findViewById<View>(R.id.my_wallet).visibility)
            }
            AppSession.endTheProcess()
        }
    }

    /** The address of the image that Glide was asked to show in the view. */
    private fun shownImage(view: ImageView): Any? {
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) ?: return null
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }
}
