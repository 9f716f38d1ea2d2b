/*
 * Hosts the app's main tabbed screen and serves as the module proxy that other modules call to
 * open screens. onCreate sets up the map, location, push, chat, user-data and live-streaming
 * libraries before super.onCreate, then maps bottom-menu ids to tab fragments. It switches tabs by
 * hiding the visible tab fragment and showing or adding the chosen one. The fragments map is
 * shared state read by tab selection, reselection, Bus observers and onActivityResult, so it must
 * be assigned in onCreate before any of them fire. Bus observers handle app-wide events such as
 * returning to a tab, installing a downloaded update and chat disconnection codes.
 */
package com.melsaza.lawyerclient.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewPropertyAnimator
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.common.BaiduMapSDKException
import com.easemob.fastlive.FastLiveHelper
import com.easemob.livedemo.common.DemoHelper
import com.easemob.livedemo.common.PreferenceManager
import com.easemob.livedemo.data.UserRepository
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.heytap.msp.push.HeytapPushManager
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.easeui.EaseModule
import com.hyphenate.easeui.jveaseui.JVEaseBaseActivity
import com.hyphenate.easeui.jveaseui.bean.EMMessageBean
import com.hyphenate.easeui.jveaseui.bean.SpecialGroupInfo
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.utils.LauchWay
import com.hyphenate.easeui.utils.MessageUtils
import com.melsaza.basecomponent.bus.Bus
import com.melsaza.basecomponent.common.BottomBarListener
import com.melsaza.basecomponent.common.JVModuleProxy
import com.melsaza.basecomponent.common.JVProxyHelper
import com.melsaza.basecomponent.common.ScrollToTop
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.event.ShowCooperateEvent
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XLog
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.comm.HMSPushHelper
import com.melsaza.lawyerclient.ui.cases.MyCaseActivity
import com.melsaza.lawyerclient.ui.cases.MyCaseDialogActivity
import com.melsaza.lawyerclient.ui.hipai.HipaiFragment
import com.melsaza.lawyerclient.ui.home.HomeFragment
import com.melsaza.lawyerclient.ui.home.LawyerDescsActivity
import com.melsaza.lawyerclient.ui.home.SpellGroupPagerActivity
import com.melsaza.lawyerclient.ui.hotspot.HotspotFragment
import com.melsaza.lawyerclient.ui.login.LoginJavaActivity
import com.melsaza.lawyerclient.ui.message.CommLanActivity
import com.melsaza.lawyerclient.ui.message.JVLawyerConversationFragment
import com.melsaza.lawyerclient.ui.mine.MineFragmentNew
import com.melsaza.lawyerclient.ui.mine.PersonIntegralDetailActivity
import com.melsaza.lawyerclient.ui.order.RobOrderActivity
import com.melsaza.lawyerclient.ui.personaldata.EditPersonalDataActivity
import com.melsaza.lawyerclient.utils.AppManager
import com.mob.MobSDK
import com.tencent.smtt.sdk.QbSdk

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * Implements BottomBarListener, JVModuleProxy and AppManager.BeforeExitHandler so that other
 * modules and the exit path can call back into this activity.
 */
class MainActivity : JVEaseBaseActivity(), BottomBarListener, JVModuleProxy,
    AppManager.BeforeExitHandler {


    /**
     * Keys are menu item ids: home, message and mine. R.id.square has no entry because selecting
     * it opens a chat room instead of a tab. Reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragments: Map<Int, Fragment>
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private var exitTime: Long = 0

    /**
     * Makes EaseModule's intent supplier return MainActivity, initialises MobSDK and starts the
     * QbSdk X5 setup. Both X5 callbacks only log, so a failed kernel load does not change any
     * behaviour here.
     */
    override fun initView() {
        super.initView()
        EaseModule.getInstance().setIIntent { MainActivity::class.java }
        MobSDK.init(this)
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.initX5Environment(applicationContext, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(success: Boolean) {
                XLog.e("TAG", "加载内核是否成功:$success")
            }

            override fun onCoreInitFinished() {
                XLog.e("TAG", "onCoreInitFinished")
            }
        })
    }

    /**
     * The privacy flags are set before SDKInitializer.initialize and any LocationClient use. All
     * library setup runs before super.onCreate, so it is finished before the base activity's own
     * creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SDKInitializer.setAgreePrivacy(applicationContext, true)
        // A BaiduMapSDKException is caught and ignored, so startup continues and setCoordType
        // still runs.
        try {
            SDKInitializer.initialize(applicationContext)
        } catch (e: BaiduMapSDKException) {
        }
        SDKInitializer.setCoordType(CoordType.BD09LL)
        LocationClient.setAgreePrivacy(true)
        val context = this
        HeytapPushManager.init(context, true)
        EaseModule.getInstance().init(context, false)
        UserRepository.getInstance().init(context)
        // Keyed by the chat client's current user at startup, so preferences follow whoever is
        // logged in at that moment.
        PreferenceManager.init(context, EMClient.getInstance().currentUser)
        DemoHelper.saveUserId()
        DemoHelper.initDb()
        initAgora()
        super.onCreate(savedInstanceState)
        // A null tint list draws the menu icons in their own colours instead of a single tint.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).itemIconTintList = null
        // createFragment first reuses any instance the FragmentManager restored after recreation,
        // so the map points at the live fragments rather than at duplicates.
        fragments = mapOf(
            R.id.home to createFragment(HomeFragment::class.java),
            R.id.message to createFragment(JVLawyerConversationFragment::class.java),
            R.id.mine to createFragment(MineFragmentNew::class.java)

        )

        var bv =findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Square runs the chat-room launch behind checkLogin and returns false, so that item never
        // becomes selected and the current tab stays highlighted. Every other item switches tabs
        // and returns true.
        bv.setOnNavigationItemSelectedListener {
            if (it.itemId == R.id.square){

                    checkLogin{
                        LauchWay.goChatRoom("272373200781324")
                    }
                false
            }else {
                showFragment(it.itemId)
                true
            }


        }



        // Only a tab fragment that implements ScrollToTop reacts to a reselect. A missing map
        // entry gives null, which fails the is-check.
        bv.setOnNavigationItemReselectedListener {
            if (fragments[it.itemId] is ScrollToTop) {
                val scrollToTop = fragments[it.itemId] as ScrollToTop
                scrollToTop.scrollToTop()
            }

        }


        // Home is selected and shown only on a fresh start. After recreation the restored
        // FragmentManager keeps the previously visible tab.
        if (savedInstanceState == null) {
            findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.home
            showFragment(R.id.home)
        }
        HMSPushHelper.getInstance().getHMSToken(this)
        JVProxyHelper.setJvModuleProxy(this)

    }



    private fun initAgora() {
        // The app id comes from a string resource. Low-latency mode is switched off.
        FastLiveHelper.getInstance().init(this, getString(R.string.agora_app_id))
        FastLiveHelper.getInstance().engineConfig.setLowLatency(false)
    }

    /**
     * Returns the class name as a plain string, so renaming that class is not caught at compile
     * time.
     */
    override fun getLawyerClass(): String {
        return "com.melsaza.lawyerclient.SplashActivity"
    }

    /**
     * Both getters look up their view on every access; nothing is cached.
     */
    override val nav: BottomNavigationView
        get() = findViewById<BottomNavigationView>(R.id.bottomNavigationView)

    override val dotView: TextView
        get() = findViewById<TextView>(R.id.dot_view)

    override fun layoutRes(): Int {
        return R.layout.activity_main
    }

    override fun loginChanged() {
        ActivityHelper.start(LoginJavaActivity::class.java)
    }

    /**
     * Example: the first switch from home to message hides home and adds message to R.id.fl; a
     * later switch back finds home already added and only shows it. An id with no map entry only
     * hides the current tab, which leaves the container empty. The find only considers fragments
     * from the map, so other visible fragments are left alone.
     */
    private fun showFragment(menuItemId: Int) {
        val nowFragment = supportFragmentManager.fragments.find { it.isVisible && fragments.values.contains(it) }

        val newFragment = fragments[menuItemId]
        with(supportFragmentManager.beginTransaction()) {
            nowFragment?.let {
                if (it.isVisible) {
                    hide(it)
                }
            }
            newFragment?.let {
                if (it.isAdded) {
                    show(it)
                } else {
                    add(R.id.fl, it)
                }
            }
            // commit() runs asynchronously and throws IllegalStateException if called after the
            // activity state has been saved.
            commit()
        }
    }

    //防消息页面IllegalStateException
    private fun showFragment2(menuItemId: Int) {
        val nowFragment = supportFragmentManager.fragments.find { it.isVisible && fragments.values.contains(it) }

        val newFragment = fragments[menuItemId]
        with(supportFragmentManager.beginTransaction()) {
            nowFragment?.let {
                if (it.isVisible) {
                    hide(it)
                }
            }
            newFragment?.let {
                if (it.isAdded) {
                    show(it)
                } else {
                    add(R.id.fl, it)
                }
            }
            // This is the only difference from showFragment. The transaction may be dropped if the
            // activity is later restored from saved state.
            commitAllowingStateLoss()
        }
    }

    /**
     * Matches on the exact class, not on subclasses. HotspotFragment and HipaiFragment can be
     * built here even though the tab map does not use them. Any other class throws
     * IllegalArgumentException.
     */
    override fun createFragment(clazz: Class<out Fragment>): Fragment {
        return supportFragmentManager.fragments.find { it.javaClass == clazz } ?: when (clazz) {
            HomeFragment::class.java -> HomeFragment.newInstance()
            HotspotFragment::class.java -> HotspotFragment.newInstance()
            HipaiFragment::class.java -> HipaiFragment.newInstance()
            JVLawyerConversationFragment::class.java -> JVLawyerConversationFragment.newInstance()
            MineFragmentNew::class.java -> MineFragmentNew.newInstance()

            else -> throw IllegalArgumentException("argument ${clazz.simpleName} is illegal")
        }
    }

    override fun startLawyerDetail(s: String?, type: Int, hxuserid: String) {
    }

    override fun startMainActivity(str: String?) {
        // str becomes an extra key with the value true. A null str throws NullPointerException
        // before the start.
        ActivityHelper.start(MainActivity::class.java, mapOf(str!! to true))
    }

    override fun startLawyerDetail(s: String?, type: Int, hxuserid: String?, phone: String?, isGroup: Boolean?) {
    }

    override fun startLawyerDetailNew(
        s: String?,
        type: Int,
        hxuserid: String?,
        phone: String?,
        isGroup: Boolean?,
        groupName: String?,
        vipCard: Int,
        groupId: String?,
        companyname: String,
        lawyername: String
    ) {
        // Only types 0 and 3 open LawyerDescsActivity; other types do nothing. For those two
        // types, s, hxuserid, phone, isGroup and groupId must be non-null, or the !! throws before
        // any screen opens.
        if (type == 0 || type == 3) {
            ActivityHelper.start(
                LawyerDescsActivity::class.java,
                mapOf(
                    "id" to s!!,
                    "show" to false,
                    "type" to type,
                    "hxid" to hxuserid!!,
                    "phone" to phone!!,
                    "isgroup" to isGroup!!,
                    "vipCard" to vipCard,
                    "group_id" to groupId!!,
                    "companyname" to companyname,
                    "lawyername" to lawyername
                )
            )
        }


    }

    override fun startLegalConsultingActivity() {

    }

    override fun startPsychologicalDynamicsActivity() {

    }

    override fun startSystemMessageActivity() {

    }

    override fun startPayAdviceMessageActivity() {

    }

    override fun startMyCaseActivity() {
        ActivityHelper.start(MyCaseActivity::class.java)
    }

    override fun startMyCaseDialogActivity() {
        ActivityHelper.start(MyCaseDialogActivity::class.java)
    }

    override fun startPersonIntegralDetailActivity() {
        ActivityHelper.start(PersonIntegralDetailActivity::class.java)
    }

    override fun showInitiateCooperationDialog() {
        // Only posts ShowCooperateEvent; whatever subscribes to it decides what is shown.
        EventBus.getDefault().post(ShowCooperateEvent())
    }

    override fun startRobOrderActivity() {
        ActivityHelper.start(RobOrderActivity::class.java)
    }

    override fun startEditPersonalDataActivity() {
        ActivityHelper.start(EditPersonalDataActivity::class.java)
    }

    override fun startCommLanActivity() {
        ActivityHelper.start(CommLanActivity::class.java)
    }

    override fun startLoginActivity(type: Int) {
        // type is ignored; every caller gets the same login screen.
        ActivityHelper.start(LoginJavaActivity::class.java)
    }

    override fun showBottomBar(isShow: Boolean) {
    }

    override fun startPsyDescsActivity(s: String?, type: Int, hxuserid: String?) {
    }

    override fun startPsyDescsActivity(s: String?, type: Int, hxuserid: String?, phone: String?, isGroup: Boolean?) {
    }

    /**
     * Example: a press at t=10000 with exitTime 0 gives 10000 > 2000, so the toast shows and
     * exitTime becomes 10000. A press at 11500 gives 1500, so the app exits. A press at 12500
     * would show the toast again. A gap of exactly 2000 exits.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            // Passes this activity both as the context and as the before-exit handler.
            AppManager.getDefault().AppExit(this, this)
        }
    }

    /**
     * Records the last requested visibility, not the animation's progress. Starts as shown.
     */
    private var currentBottomNavagtionState = true
    private var bottomNavigationViewAnimtor: ViewPropertyAnimator? = null
    /**
     * A request for the current state does nothing. Otherwise the running animator is cancelled,
     * so the new one starts from wherever the bar is now. Hiding slides the bar down by its
     * measured height: if that height is 168, translationY goes to 168 over 175 ms. Showing
     * returns it to 0 over 225 ms. Before the bar is measured the height is 0, so hiding does not
     * move it.
     */
    fun animateBottomNavigationView(show: Boolean) {
        if (currentBottomNavagtionState == show) {
            return
        }
        if (null != bottomNavigationViewAnimtor) {
            bottomNavigationViewAnimtor!!.cancel()
            findViewById<BottomNavigationView>(R.id.bottomNavigationView).clearAnimation()
        }
        currentBottomNavagtionState = show
        val targetY: Float
        val duration: Long
        if (show) {
            targetY = 0f
            duration = 225
        } else {
            targetY = findViewById<BottomNavigationView>(R.id.bottomNavigationView).measuredHeight.toFloat()
            duration = 175
        }
        bottomNavigationViewAnimtor = findViewById<BottomNavigationView>(R.id.bottomNavigationView).animate().translationY(targetY)
            .setDuration(duration).setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR).setListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also fires after cancel(), so the field is cleared whether the
                // animation finished or was interrupted.
                override fun onAnimationEnd(animation: Animator) {
                    bottomNavigationViewAnimtor = null
                }
            })
    }


    override fun beforeExit(context: Context) {
        TODO("Not yet implemented")
    }

    /**
     * Each observer is bound to this activity as lifecycle owner. Setting selectedItemId for
     * return_home goes through the selection listener, or through the reselect listener if home is
     * already selected.
     */
    override fun observe() {
        super.observe()
        Bus.observe<Any>("return_home", this) {
            findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.home
        }

        Bus.observe<Any>("return_message", this) {
            // Setting isChecked on the item at menu index 2 does not fire the selection listener,
            // so the tab swap is done directly with showFragment2.
            findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(2).isChecked = true
            showFragment2(R.id.message)
        }

        Bus.observe<File>("app_update", this) { file ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                FileProvider.getUriForFile(this, "$packageName.fileProvider", file)
            } else {
                Uri.parse("file://$file")
            }

            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            startActivity(intent)
        }


        // Each listed code shows its own message, then logs out through mEMCallBack. Any other
        // code is ignored.
        Bus.observe<Int>("hx_disconnect", this) {
            when (it) {
                207 -> {
                    showToast(R.string.user_removed)
                    EaseModule.getInstance().logout(true,mEMCallBack)
                }
                206 -> {
                    showToast(R.string.login_another_device)
                    EaseModule.getInstance().logout(true,mEMCallBack)
                }
                305 -> {
                    showToast(R.string.service_restart)
                    EaseModule.getInstance().logout(true,mEMCallBack)
                }
                216 -> {
                    showToast(R.string.psw_change)
                    EaseModule.getInstance().logout(true,mEMCallBack)
                }
                217 -> {
                    showToast(R.string.kicked_other)
                    EaseModule.getInstance().logout(true,mEMCallBack)
                }

            }
        }




        // Opens SpellGroupPagerActivity with the group chat id, vip flag, admin flag and group id
        // taken from the posted SpecialGroupInfo.
        Bus.observe<SpecialGroupInfo>("go_to_user", this) {
            ActivityHelper.start(SpellGroupPagerActivity::class.java,
                mapOf("group_id" to it.toChatUsername,"vip" to it.vip, "isAdmin" to it.isAdmin, "id" to it.groupPtId))
        }
    }

    /**
     * Success and error end the same way: the login is cleared on the main thread, whatever thread
     * the chat SDK calls back on. Progress is ignored.
     */
    private val mEMCallBack: EMCallBack = object : EMCallBack {
        override fun onSuccess() {
            runOnUiThread {
                ActivityHelper.exitLogin()
            }
        }

        override fun onError(code: Int, error: String?) {
            runOnUiThread {
                ActivityHelper.exitLogin()
            }
        }

        override fun onProgress(progress: Int, status: String?) {}
    }

    /**
     * Returns early on a null bean or a null message list. Only command messages are checked, and
     * at most one flag is set per message because of the else-if. Flags are only ever set to true
     * here, never reset. Only the village case also notifies listeners through Bus.
     */
    override fun onCmdrReceives(bean: EMMessageBean?) {
        if (null == bean || null == bean.messageList) {
            return
        }



        for (message in bean.messageList) {
            if (message.body is EMCmdMessageBody) {
                if (MessageUtils.isCorrectEngage((message.body as EMCmdMessageBody).action())) {
                    UserInfoStore.correctLawyer = true
                } else if (MessageUtils.isVillageEngage((message.body as EMCmdMessageBody).action())) {
                    UserInfoStore.villageLawyer = true
                    Bus.post("village_engage",true)
                }
            }
        }

    }


    /**
     * Acts only on request code 1000 with RESULT_OK. The cast holds because the home entry is
     * always built from HomeFragment. A null robOrderCard skips the dot refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode==1000){
                refreshMessage()

                //刷新
                (fragments[R.id.home] as HomeFragment).robOrderCard?.getRodDot()
            }
        }
    }

    /**
     * Tracking runs only when a city is known; the other location parts fall back to "". The
     * activity then leaves the same chat room that the square item opens on every resume,
     * including when returning from that room.
     */
    override fun onResume() {
        super.onResume()
        if (LocationUtil.getCity() != null) {
            mViewModel.addZUserTrack(
                LocationUtil.getConutry() ?: "",
                LocationUtil.getDistrict() ?: "",
                LocationUtil.getCity()!!,
                LocationUtil.getProvince() ?: "",
                LocationUtil.getTown() ?: ""
            )
        }
        val id = "272373200781324"
        EMClient.getInstance().chatroomManager().leaveChatRoom(id)
    }

}
