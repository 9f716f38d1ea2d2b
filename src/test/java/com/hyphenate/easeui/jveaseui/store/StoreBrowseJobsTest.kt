package com.hyphenate.easeui.jveaseui.store

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.store.dialog.ClassifyFiltrateDialog
import com.hyphenate.easeui.jveaseui.store.home.CommodityHomeActivity
import com.hyphenate.easeui.jveaseui.store.home.CommodityHomeFragment
import com.hyphenate.easeui.jveaseui.store.home.ProducetListAllTypeNFragment
import com.hyphenate.easeui.jveaseui.store.home.StoreHomeActivity
import com.hyphenate.easeui.jveaseui.store.product.ProducetListNFragment
import com.hyphenate.easeui.jveaseui.store.product.ProductClassifyActivity
import com.hyphenate.easeui.jveaseui.store.product.ShopListFragment
import com.hyphenate.easeui.jveaseui.store.product.ShopListLoveFragment
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailActivity
import com.hyphenate.easeui.jveaseui.store.productdetail.ProductDetailLoveActivity
import com.hyphenate.easeui.jveaseui.store.productevaluation.ProductEvaluationActivity
import com.hyphenate.easeui.jveaseui.store.productevaluation.ProductEvaluationFragment
import com.hyphenate.easeui.jveaseui.store.shop.BrowseTransferActivity
import com.hyphenate.easeui.jveaseui.store.shop.BrowseTransferFragment
import com.hyphenate.easeui.jveaseui.store.shop.ShopActivity
import com.hyphenate.easeui.jveaseui.store.shop.ShopFragment
import com.hyphenate.easeui.jveaseui.store.shop.ShopNFragment
import com.hyphenate.easeui.jveaseui.store.shop.ShopServiceActivity
import com.hyphenate.easeui.jveaseui.store.shop.StoreServiceFragment
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.AppSession.open
import com.melsaza.lawyerclient.AppSession.rowWith
import com.melsaza.lawyerclient.AppSession.rows
import com.melsaza.lawyerclient.AppSession.started
import com.melsaza.lawyerclient.AppSession.texts
import com.melsaza.lawyerclient.AppSession.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mall (opened by its Intents, as the host would): home, categories, filter, search, product evaluations, the love zone, shops, transfers. */
@RunWith(RobolectricTestRunner::class)
class StoreBrowseJobsTest {

    @Before
    fun loggedIn() {
        assertNotNull(AppSession.freshServerAndLogIn("13800000021"))
    }

    @After
    fun endTheProcess() = AppSession.endTheProcess()

    private inline fun <reified F : Fragment> FragmentActivity.fragment(): F = waitFor {
        (supportFragmentManager.fragments + supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filterIsInstance<F>().firstOrNull()?.takeIf { it.view != null }
    }!!

    private fun Fragment.list(): RecyclerView = requireView().findViewById(R.id.recyclerView)

    /** The names of the list's rows that show one of these names, in the list's order. */
    private fun shown(list: RecyclerView, vararg names: String) = rows(list).flatMap { texts(it) }.filter { it in names }

    /** A user's pause: the list's own follow-up loads (its next page) are answered before the next tap. */
    private fun pause() = waitFor(1) { null }

    /** The mall home, opened at its home tab, with its zone entries (ShopCenterImageView) laid out. */
    private fun home(): StoreHomeActivity {
        val home = open(StoreHomeActivity::class.java)
        val list = home.fragment<ProducetListAllTypeNFragment>().list()
        assertNotNull(waitFor { rowWith(list, "法律服务") })
        return home
    }

    /** The categories screen, opened from a zone entry of the mall home. */
    private fun categories(entry: Int): ProductClassifyActivity {
        home().findViewById<View>(entry).performClick()
        return started(ProductClassifyActivity::class.java)
    }

    /** The mall home groups the recommended products on sale by zone; a product opens its detail. */
    @Test
    fun theMallHomeListsRecommendedProductsByZone() {
        val home = open(StoreHomeActivity::class.java)
        val list = home.fragment<ProducetListAllTypeNFragment>().list()
        val legal = waitFor { rowWith(list, "法律服务") }!!
        assertTrue(texts(legal).containsAll(listOf("民事起诉状代写", "合同审查服务")))
        assertTrue("合同模板合集（旧版）" !in texts(list))
        assertTrue("赣南脐橙5斤装" in texts(rowWith(list, "爱心扶贫")!!))
        // the integrity-service zone shows its shops
        assertNotNull(rowWith(list, "诚信律师事务所"))
        rowWith(legal.findViewById(R.id.recyclerView), "合同审查服务")!!.performClick()
        val detail = started(ProductDetailActivity::class.java)
        assertNotNull(waitFor { detail.takeIf { "199" in texts(it.window.decorView).joinToString() && "合同审查服务" in texts(it.window.decorView) } })
    }

    /** The commodity home's first tile opens the categories on the first zone, all of whose products on sale are listed. */
    @Test
    fun theCommodityHomeOpensTheCategoriesOnTheFirstZone() {
        val home = open(CommodityHomeActivity::class.java)
        rows(home.fragment<CommodityHomeFragment>().list()).first().performClick()
        val classify = started(ProductClassifyActivity::class.java)
        val list = classify.fragment<ProducetListNFragment>().list()
        val names = arrayOf("民事起诉状代写", "劳动仲裁申请书模板", "合同审查服务", "合同模板合集（旧版）", "民法典注释本")
        assertNotNull(waitFor { shown(list, *names).takeIf { it == listOf("民事起诉状代写", "劳动仲裁申请书模板", "合同审查服务") } })
    }

    /** The categories screen lists a zone's products by goods type; a search narrows them, another goods type shows its own. */
    @Test
    fun theCategoriesListProductsByTypeAndSearch() {
        val classify = categories(R.id.tv_prize)
        val list = classify.fragment<ProducetListNFragment>().list()
        val types = classify.findViewById<ExpandableListView>(R.id.expandableListView)
        // the screen asks for the zone's page and for its first goods type's page together at the start: either may answer last
        assertNotNull(waitFor { shown(list, "民事起诉状代写", "劳动仲裁申请书模板").takeIf { it.size == 2 } })
        pause()

        val search = classify.findViewById<EditText>(R.id.et_search)
        search.setText("起诉")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertNotNull(waitFor { shown(list, "民事起诉状代写", "劳动仲裁申请书模板").takeIf { it == listOf("民事起诉状代写") } })
        pause()

        types.performItemClick(null, 1, 0)
        assertNotNull(waitFor { shown(list, "民事起诉状代写", "合同审查服务").takeIf { it == listOf("合同审查服务") } })
    }

    /** The filter sorts the products by price and bounds the price. */
    @Test
    fun theFilterSortsAndBoundsThePrice() {
        val classify = categories(R.id.tv_prize)
        val list = classify.fragment<ProducetListNFragment>().list()
        val names = arrayOf("民事起诉状代写", "劳动仲裁申请书模板")
        assertNotNull(waitFor { shown(list, *names).takeIf { it.size == 2 } })
        pause()

        classify.findViewById<View>(R.id.ll_filtrate).performClick()
        var sheet = classify.fragment<ClassifyFiltrateDialog>().requireView()
        rowWith(sheet.findViewById(R.id.recyclerView), "价格升序")!!.performClick()
        sheet.findViewById<View>(R.id.commit).performClick()
        assertNotNull(waitFor { shown(list, *names).takeIf { it == names.reversed() } })
        pause()

        classify.findViewById<View>(R.id.ll_filtrate).performClick()
        sheet = classify.fragment<ClassifyFiltrateDialog>().requireView()
        sheet.findViewById<EditText>(R.id.max).setText("100")
        sheet.findViewById<View>(R.id.commit).performClick()
        assertNotNull(waitFor { shown(list, *names).takeIf { it == listOf("劳动仲裁申请书模板") } })
    }

    /** A product's detail shows its evaluations with the counts per rating; the evaluation list filters by rating. */
    @Test
    fun aProductShowsItsEvaluationsByRating() {
        val detail = open(ProductDetailActivity::class.java,
            mapOf(ProductDetailActivity.PRODUCT_ID to 11, ProductDetailActivity.BUSINESS to "1", ProductDetailActivity.SHOP_NAME to ""))
        val shown = waitFor { texts(detail.window.decorView).takeIf { "用户评价（3）" in it } }!!
        assertTrue(shown.containsAll(listOf("￥ 399.00", "好评（1）", "中评（1）", "差评（1）", "交付比约定晚了两天")))
        detail.findViewById<View>(R.id.ll_good).performClick()
        val evaluations = started(ProductEvaluationActivity::class.java)
        val list = evaluations.fragment<ProductEvaluationFragment>().list()
        val all = arrayOf("写得很专业，立案顺利", "内容可以，格式还要再改", "交付比约定晚了两天")
        evaluations.findViewById<View>(R.id.tv_all).performClick()
        assertNotNull(waitFor { shown(list, *all).takeIf { it.size == 3 } })
        pause()
        evaluations.findViewById<View>(R.id.tv_poor).performClick()
        assertNotNull(waitFor { shown(list, *all).takeIf { it == listOf("交付比约定晚了两天") } })
    }

    /** The love zone (爱心扶贫) lists its products by class, a tab each; a product opens the love detail. */
    @Test
    fun theLoveZoneListsByClassAndOpensTheLoveDetail() {
        val classify = categories(R.id.tv_love)
        val love = classify.fragment<ShopListLoveFragment>()
        val list = love.list()
        val names = arrayOf("赣南脐橙5斤装", "五常大米10斤")
        // The zone's whole first page and its first class's page are asked for together at the start: either may answer last.
        val tabs = waitFor { list.also { rows(it) }.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.tabCount == 2 && shown(list, *names).isNotEmpty() } }!!
        pause()
        tabs.getTabAt(1)!!.select()
        assertNotNull(waitFor { shown(list, *names).takeIf { it == listOf("五常大米10斤") } })
        pause()
        tabs.getTabAt(0)!!.select()
        assertNotNull(waitFor { shown(list, *names).takeIf { it == listOf("赣南脐橙5斤装") } })
        pause()

        rowWith(list, "赣南脐橙5斤装")!!.performClick()
        val detail = started(ProductDetailLoveActivity::class.java)
        assertNotNull(waitFor { texts(detail.window.decorView).takeIf { "赣南脐橙5斤装" in it } })
    }

    /** A shop shows its products on sale, searched and sorted by price. */
    @Test
    fun aShopShowsItsProductsSearchedAndSorted() {
        val detail = open(ProductDetailActivity::class.java,
            mapOf(ProductDetailActivity.PRODUCT_ID to 12, ProductDetailActivity.BUSINESS to "1", ProductDetailActivity.SHOP_NAME to ""))
        detail.findViewById<View>(R.id.ll_shop).performClick()
        val shop = started(ShopActivity::class.java)
        val list = shop.fragment<ShopFragment>().list()
        val names = arrayOf("民事起诉状代写", "劳动仲裁申请书模板", "合同审查服务", "民法典注释本", "合同模板合集（旧版）")
        assertEquals(4, waitFor { shown(list, *names).size.takeIf { it > 0 } })
        assertEquals("法律文书店", shop.findViewById<TextView>(R.id.tv_shop_name).text.toString())
        pause()

        shop.findViewById<View>(R.id.ll_sort_right).performClick()
        assertNotNull(waitFor { shown(list, *names).takeIf { it == listOf("劳动仲裁申请书模板", "民法典注释本", "合同审查服务", "民事起诉状代写") } })
        pause()
        val search = shop.findViewById<EditText>(R.id.etShopSearch)
        search.setText("合同")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertNotNull(waitFor { shown(list, *names).takeIf { it == listOf("合同审查服务") } })
    }

    /** The integrity-service zone lists its shops; a shop shows its services and products, and a product's transfers are browsed. */
    @Test
    fun anIntegrityShopShowsItsServicesProductsAndTransfers() {
        val classify = categories(R.id.tv_service)
        val shops = classify.fragment<ShopListFragment>().list()
        waitFor { rowWith(shops, "诚信律师事务所") }!!.performClick()
        val shop = started(ShopServiceActivity::class.java)
        val services = shop.fragment<StoreServiceFragment>().list()
        assertNotNull(waitFor { rowWith(services, "商标注册代理") })
        assertNull(rowWith(services, "发明专利"))

        shop.findViewById<View>(R.id.tv_cpzq).performClick()
        val products = shop.fragment<ShopNFragment>().list()
        // the products tab asks for its list twice as it opens (a first load and a refresh): the row is tapped once both have answered
        assertNotNull(waitFor { rowWith(products, "发明专利") })
        pause()
        val patent = waitFor { rowWith(products, "发明专利") }!!
        patent.findViewById<View>(R.id.tv_ljck).performClick()
        val transfers = started(BrowseTransferActivity::class.java)
        assertEquals("发明专利", transfers.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = transfers.fragment<BrowseTransferFragment>().list()
        val numbers = arrayOf("ZL202010123456.7", "ZL201920654321.0", "ZL201810987654.3")
        assertNotNull(waitFor { shown(list, *numbers).takeIf { it == listOf("ZL202010123456.7", "ZL201810987654.3") } })
    }
}
