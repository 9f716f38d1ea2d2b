/*
 * Drives the store's order flows end to end under Robolectric. Each test logs in through
 * AppSession, opens store screens with the extras they read and clicks through their views. It
 * then checks the result twice: on screen (texts, toasts, started activities) and in the server's
 * own data through direct server calls. The helpers chain together. buyNow or fromTheCart ends on
 * a ConfirmOrderActivity, payOn waits there for the address and opens the pay sheet, and myOrders
 * reads the buyer's orders back by status. The @Before and @After hooks bracket every test with
 * AppSession's freshServer and endTheProcess, because the tests change orders, carts, wallets and
 * addresses.
 */
package com.hyphenate.easeui.jveaseui.store

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.address.AddressActivity
import com.hyphenate.easeui.jveaseui.store.address.CreateAddressActivity
import com.hyphenate.easeui.jveaseui.store.cart.ShoppingCartActivity
import com.hyphenate.easeui.jveaseui.store.dialog.AddCartBottomDialog
import com.hyphenate.easeui.jveaseui.store.dialog.NotEnoughJiFengDialog
import com.hyphenate.easeui.jveaseui.store.dialog.StorePayBottomJFDialog
import com.hyphenate.easeui.jveaseui.store.order.OrderActivity
import com.hyphenate.easeui.jveaseui.store.order.OrderDetailActivity
import com.hyphenate.easeui.jveaseui.store.order.OrderFragment
import com.hyphenate.easeui.jveaseui.store.orderdetails.ConfirmOrderActivity
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.hyphenate.easeui.jveaseui.store.productevaluation.ProductEvaluationActivity
import com.hyphenate.easeui.jveaseui.store.productevaluation.UserEvaluationActivity
import com.hyphenate.easeui.jveaseui.store.refund.ApplyRefundActivity
import com.hyphenate.easeui.jveaseui.store.refund.RefundDetailMainActivity
import com.hyphenate.easeui.jveaseui.store.refund.RefundServiceActivity
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.open
import com.melsaza.lawyerclient.AppSession.rowWith
import com.melsaza.lawyerclient.AppSession.server
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.texts
import com.melsaza.lawyerclient.AppSession.waitFor
import com.melsaza.lawyerclient.ui.main.MainActivity
import com.melsaza.lawyerclient.ui.mine.EarnIntegralFragmentNew
import com.melsaza.lawyerclient.ui.mine.IntegralDetailActivity
import com.melsaza.lawyerclient.ui.mine.PersonIntegralDetailActivity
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.melsaza.lawyerclient.R as AppR

/** The store's orders (opened by its Intents, as the host would): confirm and pay, my orders, evaluations, addresses. */
@RunWith(RobolectricTestRunner::class)
class StoreOrderJobsTest {
    /** The buyer of seed-store.json: a lawyer (istype 0) with a default address and 50 yuan (500 coins) in the wallet. */
    private val hx = "13800000021x"

    /**
     * Runs before each test, because every test here writes to the server (orders, evaluations,
     * refunds, addresses) and expects the seeded data underneath.
     */
    @Before
    fun freshServer() = AppSession.freshServer()

    /** Logs in (the buyer unless another user and role are given) and lets the host's main screen start. */
    private fun logIn(phone: String = "13800000021", role: Int = AppR.id.ll_lawyer) {
        // The role is the id of the role button clicked on the login screen, so another role means
        // another button, as the expert test passes.
        AppSession.logInOnTheLoginScreen(phone, role)
        // The first activity started after login must be MainActivity; anything else started first
        // makes this assertion fail.
        assertEquals(MainActivity::class.java.name, AppSession.nextStarted())
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun endTheProcess() = AppSession.endTheProcess()

    /**
     * Returns the raw response text for the buyer's orders in one status, the first page of up to
     * 50, with the status sent as a JSON string; callers search it with contains or a regex
     * instead of parsing it.
     */
    private fun myOrders(status: Int) = server("/shop/getAllZorder", """{"indexPage":1,"pageSize":50,"searchbean":{"hxuserid":"$hx","status":"$status"}}""")

    /**
     * Polls the screen's fragment manager for the first fragment of type T whose view exists,
     * which is how the bottom sheets and dialogs are reached; if waitFor yields null, the !!
     * throws and the test fails.
     */
    private inline fun <reified T : Fragment> fragment(screen: FragmentActivity): T =
        waitFor { screen.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null } }!!

    /** The order is confirmed once the buyer's default address is on it; then the pay sheet opens. */
    private fun payOn(confirm: ConfirmOrderActivity, receiver: String = "王磊"): View {
        // The confirm screen's list holds the order, and its address row appears only once loaded.
        val order = confirm.findViewById<RecyclerView>(R.id.recyclerView)
        // AppSession.rows is called on each attempt before texts is read, and the wait passes only
        // once the receiver's name shows, i.e. the default address is on the order.
        assertNotNull(waitFor { order.takeIf { AppSession.rows(it); receiver in texts(it) } })
        // Committing is what opens the StorePayBottomJFDialog looked up on the next line, so it
        // must come after the address has loaded.
        confirm.findViewById<View>(R.id.commit).performClick()
        // Returns the pay sheet's view; callers choose the payment method on it and click
        // tv_commit themselves.
        return fragment<StorePayBottomJFDialog>(confirm).requireView()
    }

    /** "Buy now" from the product detail, count times. */
    private fun buyNow(product: Int, count: Int): ConfirmOrderActivity {
        // BUSINESS "1" and an empty SHOP_NAME are passed along with the product id.
        val detail = open(ProductDetailActivity::class.java,
            mapOf(ProductDetailActivity.PRODUCT_ID to product, ProductDetailActivity.BUSINESS to "1", ProductDetailActivity.SHOP_NAME to ""))
        // the product's detail has come (its buttons act only then)
        val goods = ProductDetailActivity::class.java.getDeclaredField("goodsdetail").apply { isAccessible = true }
        // goodsdetail is private, so it is read by reflection each time waitFor polls.
        assertNotNull(waitFor { goods.get(detail) })
        detail.findViewById<View>(R.id.tv_buy_now).performClick()
        // The add sheet is a fragment of the detail, so the detail is cast to FragmentActivity to
        // reach it.
        val sheet = fragment<AddCartBottomDialog>(detail as FragmentActivity).requireView()
        // The helper assumes the sheet starts at one, so buyNow(11, 2) clicks add once and a count
        // of 1 clicks nothing.
        repeat(count - 1) { sheet.findViewById<View>(R.id.ic_add).performClick() }
        sheet.findViewById<View>(R.id.confirm).performClick()
        return AppSession.started(ConfirmOrderActivity::class.java) // the host's home may have opened a grabbed order's chat before
    }

    /** Two of a product put in the user's cart (on the server, as the product detail's add-to-cart does), all chosen and settled. */
    private fun fromTheCart(user: String): ConfirmOrderActivity {
        // The cart line is written straight to the server for the given user, so the expert test
        // can fill its own cart; two of product 12 go in.
        server("/shop/insertCart", """{"zcarts":[{"goodsid":12,"hxuserid":"$user","num":2,"specifications":"电子版","specificationstype":1}]}""")
        val cart = open(ShoppingCartActivity::class.java)
        // Select-all and settle are clicked only once the shop's row shows, so the cart has a line
        // to select.
        assertNotNull(waitFor { rowWith(cart.findViewById(R.id.recyclerView), "法律文书店") })
        cart.findViewById<View>(R.id.ll_all_select).performClick()
        cart.findViewById<View>(R.id.tvAccounts).performClick()
        return AppSession.started(ConfirmOrderActivity::class.java) // the host's home may have opened a grabbed order's chat before
    }

    /** Paying with coins: the host's home has read the wallet (500 coins); too dear an order is refused, an affordable one is paid and the coins are spent. */
    @Test
    fun anOrderIsPaidWithCoinsAndRefusedWhenTheyFallShort() {
        // Logs in as the buyer with the default role.
        logIn()
        // MainActivity is built here rather than only started, so its home screen runs and loads
        // the wallet that the next line waits for.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNotNull(waitFor { UserInfoStore.DQJifeng.takeIf { it == 500.0 } })
        // Drops the activities queued by login and home, so later started(...) lookups see only
        // what this test opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

        // 600 coins against 500 in the wallet, so this order must be refused.
        val dear = buyNow(11, 2) // 2 x 300 coins
        payOn(dear).findViewById<View>(R.id.tv_commit).performClick()
        assertTrue(ShadowToast.showedToast("您的律币不足"))
        // The same order sent straight to the server is refused too, so the refusal does not rest
        // on the screen alone.
        assertTrue(server("/shop/insertOrderIntegral", """{"receivehxuserid":"$hx","zorderitemlist":[{"goodsid":11,"num":2,"specifications":"标准版"}]}""")
            .contains("积分不足"))
        // Finished before the second purchase, so only one confirm screen is left open.
        dear.finish()

        val cheap = buyNow(12, 1) // 10 coins
        val sheet = payOn(cheap)
        // The sheet shows the wallet read at the start, 500 with two decimals.
        assertEquals("律币兑换（剩余积分 500.00)", sheet.findViewById<TextView>(R.id.tv_lbdh).text.toString())
        sheet.findViewById<View>(R.id.tv_commit).performClick()
        assertNotNull(waitFor { ShadowToast.showedToast("兑换成功").takeIf { it } })
        // 500 − 10 = 490: the coins spent show up in UserInfoStore.
        assertNotNull(waitFor { UserInfoStore.DQJifeng.takeIf { it == 490.0 } })
        // The paid order is then listed under status 7.
        assertTrue(myOrders(7).contains("劳动仲裁申请书模板"))
    }

    /** Not a lawyer (the expert 201; the product detail serves only lawyers and clients, so from the cart) and without the points:
     *  the not-enough dialog, whose link opens the host's points screens. */
    @Test
    fun withoutThePointsTheDialogLeadsToThePointsScreens() {
        // Logs in with another user and the expert role button.
        logIn("13800000003", AppR.id.ll_export)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Clears what the home screen started, as in the first test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

        // This user's id is its phone plus a suffix, as hx is for the buyer, and the cart line is
        // written for it.
        val confirm = fromTheCart("13800000003a")
        // This user's default address has another receiver, which payOn waits for.
        payOn(confirm, "王强").findViewById<View>(R.id.tv_commit).performClick()
        // Clicking pay without enough points opens NotEnoughJiFengDialog; its confirm link is
        // clicked.
        fragment<NotEnoughJiFengDialog>(confirm).requireView().findViewById<View>(R.id.tv_confirm).performClick()

        // The link lands on PersonIntegralDetailActivity, which must host EarnIntegralFragmentNew.
        val points = started(PersonIntegralDetailActivity::class.java)
        assertNotNull(fragment<EarnIntegralFragmentNew>(points))
        // The second title on the points screen leads on to IntegralDetailActivity.
        points.findViewById<View>(AppR.id.second_title).performClick()
        assertNotNull(started(IntegralDetailActivity::class.java))
    }

    /** Paying cash from the cart: the order is made, WeChat is not there, so it stays unpaid and My orders opens. */
    @Test
    fun aCashOrderFromTheCartStaysUnpaidWithoutWeChat() {
        logIn()
        // fromTheCart(hx) puts two of product 12 in the buyer's cart.
        val sheet = payOn(fromTheCart(hx))
        // WeChat is chosen as the way to pay before committing.
        sheet.findViewById<View>(R.id.ll_wechat).performClick()
        sheet.findViewById<View>(R.id.tv_commit).performClick()

        // My orders opens even though the payment never started.
        assertEquals(OrderActivity::class.java.name, AppSession.nextStarted())
        // Robolectric has no WeChat installed, so the app shows its not-installed toast.
        assertTrue(ShadowToast.showedToast("未安装微信，无法支付"))
        // 2 × 9.90 = 19.80. [^]]* cannot cross a closing bracket, so the total and the product
        // name must sit in the same order before its list ends; status 0 lists it.
        assertTrue(myOrders(0).contains(Regex("\"zshoperordermoney\":\"19.80\"[^]]*劳动仲裁申请书模板")))
    }

    /** "Buy now" paid by cash: the one product's order reaches the server, unpaid without WeChat, with its line. */
    @Test
    fun aCashBuyNowOrderHoldsItsProduct() {
        logIn()
        val sheet = payOn(buyNow(12, 1))
        sheet.findViewById<View>(R.id.ll_wechat).performClick()
        sheet.findViewById<View>(R.id.tv_commit).performClick()
        // As in the cart case, OrderActivity starts after the failed WeChat pay.
        assertEquals(OrderActivity::class.java.name, AppSession.nextStarted())
        // One of product 12 gives 9.90.
        assertTrue(myOrders(0).contains(Regex("\"zshoperordermoney\":\"9.90\"[^]]*劳动仲裁申请书模板")))
    }

    /** My orders -> the buyer's order awaiting receipt (SO20240528001 of seed-store.json), its detail. */
    private fun orderAwaitingReceipt(): OrderDetailActivity {
        // The buyer's My orders screen.
        val orders = open(OrderActivity::class.java)
        // The OrderFragment sits one level down, in a child fragment manager of the activity's
        // fragments, so that level is flattened and the first OrderFragment's list is used.
        val all = (orders as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<OrderFragment>().first().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Clicks the first row showing the awaiting-receipt status and expects it to open the
        // order's detail.
        waitFor { rowWith(all, "待收货") }!!.performClick()
        return started(OrderDetailActivity::class.java)
    }

    /** My orders -> the order awaiting receipt: its detail, receipt confirmed, an evaluation written; the product shows it. */
    @Test
    fun anOrderIsReceivedAndEvaluatedAndTheProductShowsTheEvaluation() {
        logIn()
        val detail = orderAwaitingReceipt()
        // The seeded order awaiting receipt must be the one opened.
        assertEquals("SO20240528001", detail.findViewById<TextView>(R.id.tv_order_id).text.toString())
        assertEquals("等待收货", detail.findViewById<TextView>(R.id.tv_status).text.toString())
        // tv_pay is the detail's action button: this first click confirms receipt, and the
        // button's text then turns into the evaluate label.
        detail.findViewById<View>(R.id.tv_pay).performClick()
        assertNotNull(waitFor { detail.findViewById<TextView>(R.id.tv_pay).takeIf { it.text == "发表评价" } })
        // The same button, now relabelled, opens UserEvaluationActivity.
        detail.findViewById<View>(R.id.tv_pay).performClick()

        val write = started(UserEvaluationActivity::class.java)
        val row = waitFor { rowWith(write.findViewById(R.id.recyclerView), "劳动仲裁申请书模板") }!!
        // Marks the product good and writes the evaluation text on its row before confirming.
        row.findViewById<View>(R.id.tv_good).performClick()
        row.findViewById<EditText>(R.id.et_content).setText("模板好用，条理清楚")
        write.findViewById<View>(R.id.confirm).performClick()
        assertNotNull(waitFor { ShadowToast.showedToast("评价成功！！").takeIf { it } })
        // After the evaluation the order is listed under status 3.
        assertTrue(myOrders(3).contains("SO20240528001"))

        // The evaluation is looked up again on product 12's own evaluation screen.
        val evaluations = open(ProductEvaluationActivity::class.java, mapOf(ProductEvaluationActivity.PRODUCT_ID to 12))
        assertNotNull(waitFor { evaluations.takeIf { texts(it.window.decorView).contains("模板好用，条理清楚") } })
    }

    /** A refund of an order's product: refused above the price paid, applied with a receipt photo, followed and withdrawn. */
    @Test
    fun aRefundIsAppliedForFollowedAndWithdrawn() {
        logIn()
        // The camera and storage permissions are granted up front, so the photo picker can be
        // started without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val detail = orderAwaitingReceipt()
        // The refund button sits on the product's row in the order detail, found by its label.
        waitFor { rowWith(detail.findViewById(R.id.recyclerView), "申请退款") }!!.findViewById<View>(R.id.tv_apply_refund).performClick()
        // clickOne is the first choice on the refund service screen.
        started(RefundServiceActivity::class.java).findViewById<View>(R.id.clickOne).performClick()

        val apply = started(ApplyRefundActivity::class.java)
        // The amount is prefilled with what was paid, 9.90.
        assertEquals("9.90", apply.findViewById<EditText>(R.id.et_price).text.toString())
        apply.findViewById<EditText>(R.id.et_price).setText("20")
        apply.findViewById<EditText>(R.id.et_content).setText("模板版本不对")
        apply.findViewById<View>(R.id.tv_btn).performClick()
        // 20 is more than the 9.90 paid, so the form refuses to submit.
        assertTrue(ShadowToast.showedToast("输入金额不能大于你的付款金额"))
        apply.findViewById<EditText>(R.id.et_price).setText("9.90")
        // The first row of the image grid starts the photo picker.
        AppSession.rows(apply.findViewById(R.id.recyclerView))[0].findViewById<View>(R.id.iv_images).performClick()
        // The picker's Intent is kept, because receiveResult needs it to match the request.
        val picker = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        val photo = File(apply.cacheDir, "receipt.jpg")
        // A real 40×30 JPEG is written to the cache, so the form gets a readable image file.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answers as a picker would: RESULT_OK with the file's path under SELECTED_PHOTOS.
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(photo.path)))
        apply.findViewById<View>(R.id.tv_btn).performClick()

        // Submitting opens the refund follow-up screen.
        val follow = started(RefundDetailMainActivity::class.java)
        assertNotNull(waitFor { follow.findViewById<TextView>(R.id.tv_reason).takeIf { it.text == "退款原因：模板版本不对" } })
        // The amount is shown without its trailing zero, 9.90 as 9.9.
        assertEquals("退款金额：9.9", follow.findViewById<TextView>(R.id.tv_refund).text.toString())
        // The product's goodsstatus reads 4 while the refund is open and goes back to 1 once it is
        // withdrawn.
        assertTrue(myOrders(1).contains("\"goodsstatus\":4"))
        follow.findViewById<View>(R.id.tv_cancel).performClick()
        assertNotNull(waitFor { ShadowToast.showedToast("撤销成功").takeIf { it } })
        assertTrue(myOrders(1).contains("\"goodsstatus\":1"))
    }

    /**
     * Types into a form field that is a compound view.
     */
    private fun type(field: View, text: String) {
        // Depth-first search for the first EditText inside the view; it returns null when there is
        // none, and the !! below then fails the test.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(field)!!.setText(text)
    }

    /** Addresses: one is added (the area from the picker's province.json), edited into the default, and deleted. */
    @Test
    fun anAddressIsAddedMadeTheDefaultAndDeleted() {
        logIn()
        // The buyer's address book, which already holds the seeded default address.
        val book = open(AddressActivity::class.java)
        val list = book.findViewById<RecyclerView>(R.id.recyclerView)
        assertNotNull(waitFor { rowWith(list, "王磊") })

        book.findViewById<View>(R.id.ll_create_address).performClick()
        val form = started(CreateAddressActivity::class.java)
        type(form.findViewById(R.id.ct_input_name), "李娜")
        type(form.findViewById(R.id.ct_input_phone), "13900000022")
        type(form.findViewById(R.id.ct_input_address), "人民南路8号")
        // The area field opens a dialog with the province, city and district wheels.
        form.findViewById<View>(R.id.ct_select_area).performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // Collects the dialog's NumberPickers depth-first, so indices 0, 1 and 2 are taken to be
        // province, city and district in layout order.
        fun wheels(v: View): List<NumberPicker> = if (v is NumberPicker) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { wheels(g.getChildAt(it)) } } ?: emptyList()
        // setValueInternal is private in NumberPicker; called with notify true, it fires the
        // value-change listener as a user's scroll does, which setValue does not.
        val turn = NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java).apply { isAccessible = true }
        for ((i, name) in listOf("广东省", "深圳市", "福田区").withIndex()) {
            // The wheels are collected again on each turn, and each name is looked up in that
            // wheel's current displayedValues, so a city is looked up after its province has been
            // set.
            val wheel = wheels(picker)[i]
            turn.invoke(wheel, wheel.displayedValues.indexOf(name), true)
        }
        // Finds the first TextView whose text equals the given text, depth-first.
        fun button(v: View, text: String): View? = if (v is TextView && v.text == text) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it), text) } }
        button(picker, "确定")!!.performClick()
        form.findViewById<View>(R.id.tv_commit).performClick()
        assertNotNull(waitFor { ShadowToast.showedToast("添加成功！").takeIf { it } })
        // The new row shows province, city, district and street joined in one text.
        val added = waitFor { rowWith(list, "广东省深圳市福田区人民南路8号") }!!
        // A new address is not the default.
        assertEquals(View.GONE, added.findViewById<View>(R.id.tv_default).visibility)

        added.findViewById<View>(R.id.iv_edit).performClick()
        val edit = started(CreateAddressActivity::class.java)
        type(edit.findViewById(R.id.ct_input_address), "人民南路9号")
        // Switching sb on while editing is what makes this address the default, as the checks
        // below confirm.
        edit.findViewById<com.suke.widget.SwitchButton>(R.id.sb).toggle(false)
        edit.findViewById<View>(R.id.tv_commit).performClick()
        val moved = waitFor { rowWith(list, "广东省深圳市福田区人民南路9号")?.takeIf { it.findViewById<View>(R.id.tv_default).visibility == View.VISIBLE } }!!
        // The old default's row no longer shows the default mark.
        assertEquals(View.GONE, rowWith(list, "王磊")!!.findViewById<View>(R.id.tv_default).visibility)
        // The server's default address now holds the edited street.
        assertTrue(server("/shop/getDefaultAddress", """{"hxuserid":"$hx"}""").contains("人民南路9号"))

        // right is the delete action on the row.
        moved.findViewById<View>(R.id.right).performClick()
        // Waits until the deleted row is gone while the seeded one stays.
        assertNotNull(waitFor { list.takeIf { rowWith(it, "广东省深圳市福田区人民南路9号") == null && rowWith(it, "王磊") != null } })
    }
}
