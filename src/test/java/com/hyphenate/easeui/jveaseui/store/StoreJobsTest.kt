package com.hyphenate.easeui.jveaseui.store

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.cart.ShoppingCartActivity
import com.hyphenate.easeui.jveaseui.store.dialog.AddCartBottomDialog
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.open
import com.melsaza.lawyerclient.AppSession.rowWith
import com.melsaza.lawyerclient.AppSession.rows
import com.melsaza.lawyerclient.AppSession.server
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The store (opened by its Intents, as the host would): product detail, the cart, orders. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {
    /** The store's buyer: a lawyer of istype 0 (UserInfoStore.isLawyer), from seed-store.json. */
    private val phone = "13800000021"
    private val hx = "13800000021x"

    @Before
    fun loggedIn() {
        assertNotNull(AppSession.freshServerAndLogIn(phone))
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /** Waits as AppSession.waitFor does, letting the app's clock run on. */
    private fun <T> waitFor(get: () -> T?): T? = AppSession.waitFor(clockStep = Duration.ofMillis(50), get = get)

    private fun cart() = server("/shop/queryCart", """{"hxuserid":"$hx"}""")

    /** A product is put into the cart from its detail screen; in the cart its count is raised and it is removed. */
    @Test
    fun aProductGoesIntoTheCartIsCountedAndRemoved() {
        val detail = open(ProductDetailActivity::class.java,
            mapOf(ProductDetailActivity.PRODUCT_ID to 11, ProductDetailActivity.BUSINESS to "1", ProductDetailActivity.SHOP_NAME to ""))
        assertNotNull(waitFor { detail.takeIf { "民事起诉状代写" in texts(it.window.decorView) } })
        detail.findViewById<View>(R.id.tv_add_cart).performClick()
        val dialog = waitFor { (detail as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AddCartBottomDialog>().singleOrNull() }!!
        val sheet = dialog.requireView()
        assertEquals("民事起诉状代写", sheet.findViewById<TextView>(R.id.tv_title).text.toString())
        sheet.findViewById<View>(R.id.ic_add).performClick()
        assertEquals("2", sheet.findViewById<TextView>(R.id.tv_count).text.toString())
        sheet.findViewById<View>(R.id.confirm).performClick()
        assertEquals("添加成功，在购物车等您哟~", waitFor { ShadowToast.getTextOfLatestToast() })
        assertTrue(cart().contains(Regex("\"name\":\"民事起诉状代写\"[^}]*\"num\":2")))

        detail.findViewById<View>(R.id.ll_cart).performClick()
        val cart = started(ShoppingCartActivity::class.java)
        val shops = cart.findViewById<RecyclerView>(R.id.recyclerView)
        val shop = waitFor { rowWith(shops, "法律文书店") }!!
        val items = shop.findViewById<RecyclerView>(R.id.recyclerView)
        val item = waitFor { rowWith(items, "民事起诉状代写") }!!
        assertEquals("2", item.findViewById<TextView>(R.id.tv_count).text.toString())
        assertEquals("￥ 299.00", item.findViewById<TextView>(R.id.tv_price).text.toString())
        item.findViewById<View>(R.id.ic_add).performClick()
        assertEquals("3", item.findViewById<TextView>(R.id.tv_count).text.toString())
        assertNotNull(waitFor { cart().takeIf { it.contains(Regex("\"name\":\"民事起诉状代写\"[^}]*\"num\":3")) } })
        item.findViewById<View>(R.id.right).performClick()
        assertNotNull(waitFor { cart().takeIf { it == """{"success":1,"msg":"success","data":[]}""" } })
    }

    /** My orders, opened as the app does: the list of all the buyer's orders. */
    private fun myOrders(): RecyclerView {
        val orders = open(com.hyphenate.easeui.jveaseui.store.order.OrderActivity::class.java)
        return (orders as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.hyphenate.easeui.jveaseui.store.order.OrderFragment>().first().requireView()
            .findViewById(R.id.recyclerView)
    }

    /** My orders list the buyer's orders; an unpaid one is cancelled, and a second cancel is refused by the server. */
    @Test
    fun anUnpaidOrderIsCancelled() {
        val all = myOrders()
        val unpaid = waitFor { rows(all).firstOrNull { it.findViewById<TextView>(R.id.tv_status)?.text == "未付款" } }!!
        assertEquals("取消订单", unpaid.findViewById<TextView>(R.id.tv_cancel).text.toString())
        unpaid.findViewById<View>(R.id.tv_cancel).performClick()
        assertNotNull(waitFor { rows(all).firstOrNull { it.findViewById<TextView>(R.id.tv_status)?.text == "已取消" } })
        assertEquals(2, rows(all).count { it.findViewById<TextView>(R.id.tv_status) != null })
        assertTrue(server("/shop/cancelOrder", """{"ordernumber":"SO20240601001","zshoperid":1}""").contains("该订单不能取消"))
    }

    /** An unpaid order whose time to pay has run out shows as cancelled in its detail, which deletes it; the order leaves the server. */
    @Test
    fun anExpiredUnpaidOrderIsDeleted() {
        val all = myOrders()
        waitFor { rows(all).firstOrNull { it.findViewById<TextView>(R.id.tv_status)?.text == "未付款" } }!!.performClick()
        val detail = started(com.hyphenate.easeui.jveaseui.store.order.OrderDetailActivity::class.java)
        val delete = waitFor { detail.findViewById<TextView>(R.id.tv_cancel).takeIf { it.text == "删除订单" } }!!
        delete.performClick()
        assertTrue(waitFor { detail.isFinishing.takeIf { it } } ?: false)
        assertFalse(server("/shop/getAllZorder", """{"searchbean":{"hxuserid":"$hx"}}""").contains("SO20240601001"))
    }
}
