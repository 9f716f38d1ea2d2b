/*
 * Hosts the store's three bottom-navigation tabs (products, shopping cart, orders) and swaps their
 * fragments inside one container by hiding the visible one and showing or adding the target. Each
 * tab's fragment is created once in onCreate through createFragment and kept in the fragments map,
 * which showFragment and the reselect listener both read. Tab selection first runs login checks,
 * and the tab only switches once isLogin() is true. Event-bus observers reset the UI to the
 * product tab when the login state changes, or close the activity.
 */
package com.hyphenate.easeui.jveaseui.store.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.EaseModule
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.JVEaseBaseActivity
import com.hyphenate.easeui.jveaseui.store.cart.ShoppingCartMainFragment
import com.hyphenate.easeui.jveaseui.store.order.OrderNewFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.common.BottomBarListener
import com.melsaza.basecomponent.common.ScrollToTop
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.store.ClientUserInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.checkLogin
import com.melsaza.basecomponent.store.isLogin
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

class StoreHomeActivity : JVEaseBaseActivity(), BottomBarListener {
    /**
     * Menu item id to its single fragment instance; showFragment and the reselect handler only act
     * on ids present here.
     */
    private lateinit var fragments: Map<Int, Fragment>
    private var seletItem: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).itemIconTintList = null

        // On a recreated activity, createFragment returns the fragments the FragmentManager
        // restored, so the map points at live instances rather than new duplicates.
        fragments = mapOf(
            R.id.product to createFragment(StoreHomeFragment::class.java),
            R.id.shopping_cart to createFragment(ShoppingCartMainFragment::class.java),
            R.id.order to createFragment(OrderNewFragment::class.java),
        )

        findViewById<BottomNavigationView>(R.id.bottomNavigationView).apply {
            // Returns whether the user is logged in, so the tapped item is only marked selected when
            // its fragment is switched.
            setOnNavigationItemSelectedListener {
                Log.d("okhttp", "登录成功setOnNavigationItemSelectedListener")
                // The cart tab only needs the login prompt; the fragment switch below still
                // depends on isLogin().
                if (it.itemId == R.id.shopping_cart) {
                    checkLogin()
                } else if (it.itemId == R.id.order) {
                    // For non-lawyer users, a logged-in session also gets the isLogin flag on its
                    // stored ClientUserInfo set to true and saved back, but only if it was false.
                    if (!UserInfoStore.isLawyer()) {
                        checkLogin()
                        if (isLogin()) {
                            var userInfo =
                                UserInfoStore.getUserInfo(ClientUserInfo::class.java) as ClientUserInfo
                            if (!userInfo.isLogin) {
                                userInfo.isLogin = true
                                UserInfoStore.setUserInfo(userInfo)
                            }
                        }
                    }

                }
                seletItem = it.itemId
                // Every tab is gated, including the product tab, so while logged out a tap leaves
                // the current fragment in place.
                if (isLogin()) {
                    Log.d("okhttp", "menuItem.itemId:${it.itemId}")
                    showFragment(it.itemId)
                }
                isLogin()
            }
            // Tapping the active tab again scrolls its fragment to the top, but only if that
            // fragment implements ScrollToTop.
            setOnNavigationItemReselectedListener {
                val fragment = fragments[it.itemId]
                if (fragment is ScrollToTop) {
                    fragment.scrollToTop()
                }
            }
        }
        // Only the first creation selects and shows the product tab; after a restore the
        // FragmentManager has already brought back the visible fragment.
        if (savedInstanceState == null) {
            val itemId = R.id.product
            findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = itemId
            showFragment(itemId)
        }
    }

    override fun initData() {
        super.initData()
        //已登录但环信账号与当前用户不一致，或未登录但环信仍处于登录状态时，退出环信
        if (isLogin()) {
            if (EMClient.getInstance().isLoggedInBefore) {
                // A logged-in user whose stored chat id differs from the SDK's current user is
                // logged out of the SDK.
                if (UserInfoStore.getUserHxId() != EMClient.getInstance().currentUser) {
                    mViewModel.logout(this)
                }
            }
        } else {
            if (EMClient.getInstance().isLoggedInBefore) {
                mViewModel.logout(this)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Makes the status bar transparent with light icons and pushes R.id.rl down by the status
        // bar height so it is not covered.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(false, 0.2f)
            titleBarMarginTop(R.id.rl)
            init()
        }
        // Registers a lambda returning this activity's class with EaseModule.
        EaseModule.getInstance().setIIntent { StoreHomeActivity::class.java }
    }

    override val nav: BottomNavigationView
        get() = findViewById(R.id.bottomNavigationView)

    override fun layoutRes(): Int {
        return R.layout.activity_store_main
    }

    /**
     * For example, going from products to orders the first time hides the visible product fragment
     * and adds the order fragment to R.id.fl, all in one transaction.
     */
    private fun showFragment(menuItemId: Int) {
        //获取要显示的fragment
        val fragment = fragments[menuItemId]
        //获取已经显示的 fragment
        val showingFragment: Fragment? = supportFragmentManager.fragments.firstOrNull {
            // Only fragments from the map count, so other fragments in the same manager are never
            // hidden here.
            it.isVisible && fragments.values.contains(it)
        }
        //开启事务
        supportFragmentManager.beginTransaction().let {
            //如果已经显示的fragment不为空，且可见，就隐藏
            if (showingFragment != null && showingFragment.isVisible) {
                it.hide(showingFragment)
            }
            if (fragment != null) {
                //如果fragment已经被add过，就只是显示，否则就应该被add
                if (fragment.isAdded) {
                    it.show(fragment)
                } else {
                    // Added without a tag; createFragment later finds it by its exact class
                    // instead.
                    it.add(R.id.fl, fragment)
                }
            }
            //提交事务
            it.commit()
        }
    }

    /**
     * Searches the activity's FragmentManager for an instance whose runtime class equals clazz,
     * and builds a new one only when none is found.
     */
    override fun createFragment(clazz: Class<out Fragment?>): Fragment {
        //获取已有的fragment
        var f: Fragment? = supportFragmentManager.fragments.firstOrNull { fragment ->
            fragment.javaClass == clazz
        }
        //如果目前没有存活的fragment,就新建实例
        if (f == null) {
            when (clazz) {
                StoreHomeFragment::class.java -> {
                    f = StoreHomeFragment.newInstance()
                }

                ShoppingCartMainFragment::class.java -> {
                    f = ShoppingCartMainFragment.newInstance()
                }

                OrderNewFragment::class.java -> {
                    f = OrderNewFragment()
                }

                else -> {
                    // Only the three tab classes are supported; any other class throws instead of
                    // returning.
                    throw IllegalArgumentException("argument ${clazz.simpleName} is illegal")
                }
            }
        }
        return f!!
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun observe() {
        super.observe()
        // Any value on this event forces the first menu item checked and shows the product
        // fragment directly, without the login check the selection listener runs.
        LiveEventBus.get("login_logout_client", Boolean::class.javaObjectType)
            .observe(this, Observer<Boolean> {
                Log.d("okhttp", "登录成功")
                findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(0).isChecked =
                    true
                showFragment(R.id.product)
            })

        LiveEventBus.get("finish_store", Any::class.java)
            .observe(this, Observer<Any> {
                // Sets RESULT_OK with an empty Intent before closing, so the caller sees a success
                // result.
                setResult(Activity.RESULT_OK, Intent())
                ActivityHelper.finish(StoreHomeActivity::class.java)
            })
    }

    override fun getLawyerClass(): String {
        return "com.melsaza.client.ui.SplashActivity"
    }

    override fun showBottomBar(isShow: Boolean) {}

    companion object {
        val REQUESTCODE = 4096
    }
}
