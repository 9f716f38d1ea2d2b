/*
 * Shows one bidding enquiry as a card where a lawyer picks a price range, writes a short pitch and
 * submits a quote, or where an account whose name matches a fixed value rejects the enquiry or
 * forwards it to a group. bindData copies each field from the bound bean, falls back to the same
 * key inside its zhaobiaoInfo JSON string, and picks the bottom button's label and click action
 * from status, the account name and jumpType. The price picker built in getOptionData writes a
 * "min-max" text into the cost field, and both the quote click and the bidding-event handler split
 * that text back on "-". The card stays registered with EventBus while attached to a window. The
 * event handler reads the bean stored by the last bindData and the two cached text fields, then
 * reposts the enriched map as a confirm event.
 */
package com.melsaza.lawyerclient.ui.order.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.hyphenate.easeui.utils.LauchWay
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.event.LawyerZhaobiaoBiddingEvent
import com.melsaza.basecomponent.event.SenderTenderFailEvent
import com.melsaza.basecomponent.event.SenderTenderToConfirmEvent
import com.melsaza.basecomponent.ext.toDateTime
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.XLog
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.EnquiryServiceBean
import com.melsaza.lawyerclient.bean.ProvinceBean
import com.melsaza.lawyerclient.bean.ZhaoBiaoInfo
import com.melsaza.lawyerclient.bean.api.APIaddZLawyerOfferBean
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Takes two callbacks from its host. showToast receives the validation messages from the quote
 * button, and quotationView receives the built offer bean. The card fills the layout from
 * getLayoutId, sets up the picker in initView and is refilled by bindData, while EventBus delivers
 * bidding events to onLawyerEmptyMainThread.
 */
class LCompetitionOrderInfoCardView(private val showToast: (msg: String) -> Unit,private val quotationView: (b: APIaddZLawyerOfferBean) -> Unit, context: Context) :
        JVBaseCard<EnquiryServiceBean?>(context) {
    /**
     * Built by getOptionData and opened whenever the cost field gains focus. It stays null until
     * getOptionData has run.
     */
    private var pvOptions: OptionsPickerView<Any>? = null
    /**
     * Holds the bean from the most recent bindData call, including a null one. The bidding-event
     * handler reads it later, so it always reflects what was bound last.
     */
    private var enquiryServiceBean: EnquiryServiceBean? = null
    /**
     * One object reused for every bidding event this card handles. Fields that a later event fails
     * to set keep the values from the previous event, and the object is serialized with Gson each
     * time.
     */
    private val zhaoBiaoInfo = ZhaoBiaoInfo()
    /**
     * Cached reference to the cost field. The quote button and the event handler read it when they
     * run, so both see the text as it is at that moment, including any range picked after
     * bindData.
     */
    private var inputCostText:EditText? = null
    /**
     * Cached reference to the pitch field. Its text becomes the offer remark on the quote path and
     * zenquiryremark in the event handler.
     */
    private var analysisText:EditText? = null

    /**
     * Registers with EventBus only if not yet registered, because onAttachedToWindow may already
     * have done so and EventBus rejects a second registration of the same subscriber.
     */
    override fun initView() {
        //注册监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The picker must exist before the focus listener below can open it, so this call comes
        // first.
        getOptionData()
        // Both fields are cached once here. bindData still writes into the same views by looking
        // them up by id.
        inputCostText = findViewById(R.id.inputCost)
        analysisText = findViewById(R.id.analysis)
        val cost = findViewById<EditText>(R.id.inputCost)
        // Focusing the cost field opens the price picker. The picker's confirm callback then
        // writes the chosen range into this same field.
        cost.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                pvOptions!!.show()
            }
        }
    }

    override fun getLayoutId(): Int =  R.layout.card_view_competition_order_info2

    override fun registerListener() {

    }

    /**
     * Registers again after a detach, since onDetachedFromWindow unregisters. The check keeps the
     * registration made in initView from being doubled.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Stops bidding events from reaching this card while it is off the window. onAttachedToWindow
     * registers it again when it returns.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Parses the whole zhaobiaoInfo string on each call and returns the value under key as text.
     * For {"price":300} and key "price" it returns "300". A key that is absent or maps to null
     * gives "", as does a string that parses to no object.
     */
    private fun zhaobiaoValue(zhaobiaoInfo: String?, key: String): String =
            JSON.parseObject(zhaobiaoInfo)?.get(key)?.toString() ?: ""

    /**
     * Builds the two-column price picker. The first column has 26 entries and options2Items holds
     * 26 lists, one per first-column position. The picker pairs them by index, so the first-column
     * position alone decides which list the second column shows.
     */
    private fun getOptionData() {
        //选项1
        val options1Items: MutableList<ProvinceBean> = ArrayList()
        //选项2
        val options2Items: MutableList<Any> = ArrayList()
        // Entries differ only in their index and second argument. The description and extra-data
        // strings are the same for all 26.
        options1Items.add(ProvinceBean(0, "500", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(1, "1000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(2, "5000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(3, "10000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(4, "15000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(5, "20000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(6, "25000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(7, "30000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(8, "35000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(9, "40000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(10, "45000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(11, "50000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(12, "55000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(13, "60000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(14, "65000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(15, "70000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(16, "75000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(17, "80000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(18, "85000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(19, "90000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(20, "95000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(21, "100000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(22, "105000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(23, "110000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(24, "115000", "描述部分", "其他数据"))
        options1Items.add(ProvinceBean(25, "120000", "描述部分", "其他数据"))
        // Each second-column list belongs to the first-column entry at the position where it is
        // added further down. Every list but the first holds four amounts stepping by 5000, and
        // the first holds two.
        val options2Items_01: MutableList<String> = ArrayList()
        options2Items_01.add("1000")
        options2Items_01.add("5000")
        val options2Items_02: MutableList<String> = ArrayList()
        options2Items_02.add("5000")
        options2Items_02.add("10000")
        options2Items_02.add("15000")
        options2Items_02.add("20000")
        val options2Items_03: MutableList<String> = ArrayList()
        options2Items_03.add("10000")
        options2Items_03.add("15000")
        options2Items_03.add("20000")
        options2Items_03.add("25000")
        val options2Items_04: MutableList<String> = ArrayList()
        options2Items_04.add("15000")
        options2Items_04.add("20000")
        options2Items_04.add("25000")
        options2Items_04.add("30000")

        val options2Items_05: MutableList<String> = ArrayList()
        options2Items_05.add("20000")
        options2Items_05.add("25000")
        options2Items_05.add("30000")
        options2Items_05.add("35000")

        val options2Items_06: MutableList<String> = ArrayList()
        options2Items_06.add("25000")
        options2Items_06.add("30000")
        options2Items_06.add("35000")
        options2Items_06.add("40000")

        val options2Items_07: MutableList<String> = ArrayList()
        options2Items_07.add("30000")
        options2Items_07.add("35000")
        options2Items_07.add("40000")
        options2Items_07.add("45000")


        val options2Items_08: MutableList<String> = ArrayList()
        options2Items_08.add("35000")
        options2Items_08.add("40000")
        options2Items_08.add("45000")
        options2Items_08.add("50000")


        val options2Items_09: MutableList<String> = ArrayList()
        options2Items_09.add("40000")
        options2Items_09.add("45000")
        options2Items_09.add("50000")
        options2Items_09.add("55000")


        val options2Items_10: MutableList<String> = ArrayList()
        options2Items_10.add("45000")
        options2Items_10.add("50000")
        options2Items_10.add("55000")
        options2Items_10.add("60000")


        val options2Items_11: MutableList<String> = ArrayList()
        options2Items_11.add("50000")
        options2Items_11.add("55000")
        options2Items_11.add("60000")
        options2Items_11.add("65000")
        
        
        val options2Items_12: MutableList<String> = ArrayList()
        options2Items_12.add("55000")
        options2Items_12.add("60000")
        options2Items_12.add("65000")
        options2Items_12.add("70000")


        val options2Items_14: MutableList<String> = ArrayList()
        options2Items_14.add("60000")
        options2Items_14.add("65000")
        options2Items_14.add("70000")
        options2Items_14.add("75000")


        val options2Items_15: MutableList<String> = ArrayList()
        options2Items_15.add("65000")
        options2Items_15.add("70000")
        options2Items_15.add("75000")
        options2Items_15.add("80000")


        val options2Items_16: MutableList<String> = ArrayList()
        options2Items_16.add("70000")
        options2Items_16.add("75000")
        options2Items_16.add("80000")
        options2Items_16.add("85000")


        val options2Items_17: MutableList<String> = ArrayList()
        options2Items_17.add("75000")
        options2Items_17.add("80000")
        options2Items_17.add("85000")
        options2Items_17.add("90000")


        val options2Items_18: MutableList<String> = ArrayList()
        options2Items_18.add("80000")
        options2Items_18.add("85000")
        options2Items_18.add("90000")
        options2Items_18.add("95000")


        val options2Items_19: MutableList<String> = ArrayList()
        options2Items_19.add("85000")
        options2Items_19.add("90000")
        options2Items_19.add("95000")
        options2Items_19.add("100000")


        val options2Items_20: MutableList<String> = ArrayList()
        options2Items_20.add("90000")
        options2Items_20.add("95000")
        options2Items_20.add("100000")
        options2Items_20.add("105000")


        val options2Items_21: MutableList<String> = ArrayList()
        options2Items_21.add("95000")
        options2Items_21.add("100000")
        options2Items_21.add("105000")
        options2Items_21.add("110000")
        
        val options2Items_22: MutableList<String> = ArrayList()
        options2Items_22.add("100000")
        options2Items_22.add("105000")
        options2Items_22.add("110000")
        options2Items_22.add("115000")
        
        val options2Items_23: MutableList<String> = ArrayList()
        options2Items_23.add("105000")
        options2Items_23.add("110000")
        options2Items_23.add("115000")
        options2Items_23.add("120000")
        

        val options2Items_24: MutableList<String> = ArrayList()
        options2Items_24.add("110000")
        options2Items_24.add("115000")
        options2Items_24.add("120000")
        options2Items_24.add("125000")
        

        val options2Items_25: MutableList<String> = ArrayList()
        options2Items_25.add("115000")
        options2Items_25.add("120000")
        options2Items_25.add("125000")
        options2Items_25.add("130000")
        
        
        val options2Items_26: MutableList<String> = ArrayList()
        options2Items_26.add("120000")
        options2Items_26.add("125000")
        options2Items_26.add("130000")
        options2Items_26.add("135000")
        

        val options2Items_27 : MutableList<String> = ArrayList()
        options2Items_27.add("125000")
        options2Items_27.add("130000")
        options2Items_27.add("135000")
        options2Items_27.add("140000")

        // The add order sets the pairing. Position 0 gets options2Items_01, position 11 gets
        // options2Items_12, position 12 gets options2Items_14 and position 25 gets
        // options2Items_27.
        options2Items.add(options2Items_01)
        options2Items.add(options2Items_02)
        options2Items.add(options2Items_03)
        options2Items.add(options2Items_04)
        options2Items.add(options2Items_05)
        options2Items.add(options2Items_06)
        options2Items.add(options2Items_07)
        options2Items.add(options2Items_08)
        options2Items.add(options2Items_09)
        options2Items.add(options2Items_10)
        options2Items.add(options2Items_11)
        options2Items.add(options2Items_12)
        options2Items.add(options2Items_14)
        options2Items.add(options2Items_15)
        options2Items.add(options2Items_16)
        options2Items.add(options2Items_17)
        options2Items.add(options2Items_18)
        options2Items.add(options2Items_19)
        options2Items.add(options2Items_20)
        options2Items.add(options2Items_21)
        options2Items.add(options2Items_22)
        options2Items.add(options2Items_23)
        options2Items.add(options2Items_24)
        options2Items.add(options2Items_25)
        options2Items.add(options2Items_26)
        options2Items.add(options2Items_27)
        // On confirm the callback receives the selected position in each column. It joins the
        // first entry's picker text, a "-" and the chosen second-column amount. For example,
        // positions 1 and 2 read options2Items_02[2], "15000", so the field ends with "-15000".
        val pvOptions = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = (options1Items[options1].pickerViewText + "-"
                    + (options2Items[options1] as ArrayList<*>)[option2] as String)
            // This "min-max" text is the format the quote button and the event handler parse. Text
            // before the first "-" becomes the minimum, and text between the first and second "-"
            // becomes the maximum.
            findViewById<EditText>(R.id.inputCost).setText(tx)


        }.setTitleText("请选择报价金额").setTitleSize(16).setContentTextSize(20).setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.GRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.LTGRAY)
                .isRestoreItem(true)    //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOptionsSelectChangeListener { options1, option2, options3 -> }.build<Any>()
        // Stored in the field so the focus listener can open it. Inside this method the local val
        // shadows the field.
        this.pvOptions = pvOptions
        // Hands both columns to the picker. The nested lists are cast to List<List<Any>>, which
        // matches how options2Items was filled with string lists.
        pvOptions?.setPicker(options1Items as List<Any>, options2Items as List<List<Any>>)

    }
    /**
     * Stores the bean for the event handler, then fills the card only when the bean is non-null. A
     * null bean leaves whatever the views already show. After the try block, the bottomText2
     * click, the area and name labels and the bottom button are set up whether or not the header
     * filling threw.
     */
    override fun bindData(mEnquiryServiceBean: EnquiryServiceBean?) {
        enquiryServiceBean = mEnquiryServiceBean
        if (mEnquiryServiceBean != null) {
            // The header and text fields below are filled in a fixed order. An exception in any
            // one of them leaves the fields after it untouched, because the catch below swallows
            // it.
            try {
                val headImage = findViewById<ImageView>(R.id.headImage)
                // This and the following fields use the bean value when it is non-empty and
                // otherwise read the same key from the zhaobiaoInfo JSON. A missing key or empty
                // JSON gives an empty value.
                headImage.loadImage(null, null, if(TextUtils.isEmpty(mEnquiryServiceBean.headimage)) zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "headimage") else enquiryServiceBean!!.headimage, ImageOptions().apply { isCircleCrop = true })
                val name = findViewById<TextView>(R.id.name)
                name.text = if(TextUtils.isEmpty(mEnquiryServiceBean.zcustomername)) zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "zcustomername") else enquiryServiceBean!!.zcustomername
                val content = findViewById<QMUIRoundTextView>(R.id.questiontypeText)
                content.text = if(TextUtils.isEmpty(mEnquiryServiceBean.questiontype)) zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "questiontype") else enquiryServiceBean!!.questiontype
                // When servicetype is "1", the question-type label is overwritten with whatever
                // companyname holds.
                if (!TextUtils.isEmpty(mEnquiryServiceBean.servicetype)){
                    if (mEnquiryServiceBean.servicetype == "1"){
                        content.text = mEnquiryServiceBean.companyname
                    }
                }
                val question = findViewById<TextView>(R.id.competitonOrderContent)
                // A bean value made only of spaces counts as present, because TextUtils.isEmpty
                // checks only for null or zero length.
                question.text = if(TextUtils.isEmpty(mEnquiryServiceBean.question)) zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "question") else enquiryServiceBean!!.question
                val time = findViewById<TextView>(R.id.time)
                // A createtime of 0 on the bean is the signal to use the JSON value. That value
                // must parse as a Long or the field is left blank, and either value is formatted
                // as year-month-day hour:minute.
                time.text = if(mEnquiryServiceBean.createtime == 0L) zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "createtime").toLongOrNull()?.toDateTime("yyyy-MM-dd HH:mm") ?: "" else (enquiryServiceBean!!.createtime).toDateTime("yyyy-MM-dd HH:mm")
                // The cost field is refilled in the picker's "min-max" form whenever either bound
                // is present. With zenquiryprice "5000" and an empty max it reads "5000-", which
                // later splits back into min "5000" and an empty max.
                if (TextUtils.isEmpty(mEnquiryServiceBean.zenquiryprice) && TextUtils.isEmpty(mEnquiryServiceBean.zenquirypricemax)){
                    findViewById<EditText>(R.id.inputCost).setText("")
                }else{
                    findViewById<EditText>(R.id.inputCost).setText("${mEnquiryServiceBean.zenquiryprice}-${mEnquiryServiceBean.zenquirypricemax}")
                }
                // The pitch field is prefilled with the bean's zenquiryremark, with no JSON
                // fallback.
                findViewById<EditText>(R.id.analysis).setText(mEnquiryServiceBean.zenquiryremark)
                // "0.0" or no value means no heart price, and the result is "无". Any other price
                // gets "元" appended.
                findViewById<TextView>(R.id.psy_price).text = TextUtils.concat(if(!TextUtils.isEmpty(mEnquiryServiceBean.heartprice) || zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "heartprice").ifEmpty { "0.0" } != "0.0") if(TextUtils.isEmpty(mEnquiryServiceBean.heartprice)) zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "heartprice") + "元" else if (mEnquiryServiceBean.heartprice!="0.0") mEnquiryServiceBean.heartprice + "元" else "无"  else "无")
                // The bean location wins when province is set and joins province, city and area
                // with no separator. The JSON fallback joins only province and city.
                findViewById<TextView>(R.id.tv_area).text = if(!TextUtils.isEmpty(mEnquiryServiceBean.province)) TextUtils.concat(mEnquiryServiceBean.province,mEnquiryServiceBean.city,mEnquiryServiceBean.area) else TextUtils.concat(zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "province"),zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "city"))
                // "无" appears only when the bean price is empty and the JSON price is "0.0" or
                // missing. In every other case a value is shown with "元", with the bean value taking priority.
                findViewById<TextView>(R.id.tv_bde).text = TextUtils.concat(if(TextUtils.isEmpty(mEnquiryServiceBean.price) && zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "price").ifEmpty { "0.0" } == "0.0") "无" else if (!TextUtils.isEmpty(mEnquiryServiceBean.price)) mEnquiryServiceBean.price+"元" else zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "price") + "元")
                //客服账号可直接通过并发到群里
                if (UserInfoStore.lawyerName == "示例客服"){
                    // bottomText2 is shown with this label only for the account named above and
                    // hidden otherwise. Its click handler is attached further down for every
                    // account.
                    val bottomText2 = findViewById<TextView>(R.id.bottomText2)
                    bottomText2.text = "通过并发到群里"
                    bottomText2.visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.bottomText2).visibility = View.GONE
                }
            } catch (error: Exception) {

            }
            // Acts only when the bean has a groupid. It opens the chat for that group first, then
            // waits one second on an IO coroutine, so the confirm event is posted a second after
            // the chat launch.
            findViewById<TextView>(R.id.bottomText2).setOnClickListener {
                if (!TextUtils.isEmpty(mEnquiryServiceBean.groupid)){
                    LauchWay.goChat(mEnquiryServiceBean.groupid, "")
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(1000)
                        // A new local object, separate from the zhaoBiaoInfo field used by the
                        // event handler. Each field takes the bean value when it is non-empty or
                        // non-zero and otherwise the same key from zhaobiaoInfo. If any lookup or
                        // number conversion throws, the fields after it keep their defaults and
                        // the event is still posted.
                        val zhaoBiaoInfo = ZhaoBiaoInfo()
                        try {
                            zhaoBiaoInfo.headimage = if(TextUtils.isEmpty(mEnquiryServiceBean.headimage)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("headimage").toString() else mEnquiryServiceBean.headimage
                            zhaoBiaoInfo.question = if(TextUtils.isEmpty(mEnquiryServiceBean.question)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("question").toString() else mEnquiryServiceBean.question
                            zhaoBiaoInfo.status = if(TextUtils.isEmpty(mEnquiryServiceBean.status)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("status").toString() else mEnquiryServiceBean.status
                            zhaoBiaoInfo.province = if(TextUtils.isEmpty(mEnquiryServiceBean.province)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("province").toString() else mEnquiryServiceBean.province
                            zhaoBiaoInfo.ids = if(TextUtils.isEmpty(mEnquiryServiceBean.ids)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("ids").toString() else mEnquiryServiceBean.ids
                            zhaoBiaoInfo.expectprovince =  if(TextUtils.isEmpty(mEnquiryServiceBean.expectprovince)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("expectprovince").toString() else mEnquiryServiceBean.expectprovince
                            zhaoBiaoInfo.zconsultypeid =  if(TextUtils.isEmpty(mEnquiryServiceBean.zconsultypeid)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("zconsultypeid").toString() else mEnquiryServiceBean.zconsultypeid
                            zhaoBiaoInfo.questiontype = if(TextUtils.isEmpty(mEnquiryServiceBean.questiontype)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("questiontype").toString() else mEnquiryServiceBean.questiontype
                            // groupid and zcustomermobile have no JSON fallback and become "" when
                            // empty on the bean.
                            zhaoBiaoInfo.groupid =  if(TextUtils.isEmpty(mEnquiryServiceBean.groupid)) "" else mEnquiryServiceBean.groupid
                            // Numeric fields use 0 as the unset marker. Their JSON value must
                            // parse as a number, so a missing or non-numeric value throws here and
                            // ends the fill.
                            zhaoBiaoInfo.endTime =  if(mEnquiryServiceBean.endTime == 0L) (JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("endTime").toString().toLong()) else mEnquiryServiceBean.endTime
                            zhaoBiaoInfo.zenquiryremark =  if(TextUtils.isEmpty(mEnquiryServiceBean.zenquiryremark)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("zenquiryremark").toString() else mEnquiryServiceBean.zenquiryremark
                            zhaoBiaoInfo.zenquiryprice =  if(TextUtils.isEmpty(mEnquiryServiceBean.zenquiryprice)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("zenquiryprice").toString() else mEnquiryServiceBean.zenquiryprice
                            zhaoBiaoInfo.city =  if(TextUtils.isEmpty(mEnquiryServiceBean.city)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("city").toString() else mEnquiryServiceBean.city
                            zhaoBiaoInfo.name =  if(TextUtils.isEmpty(mEnquiryServiceBean.name)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("name").toString() else mEnquiryServiceBean.name
                            zhaoBiaoInfo.confirmme =  if(TextUtils.isEmpty(mEnquiryServiceBean.confirmme)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("confirmme").toString() else mEnquiryServiceBean.confirmme
                            // type, id, zenquiryid, isrefund, vstatus and isover all treat 0 as
                            // unset, so a real 0 on the bean is replaced by the JSON value.
                            zhaoBiaoInfo.type =  if(mEnquiryServiceBean.type == 0) (JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("type").toString().toInt()) else mEnquiryServiceBean.type
                            zhaoBiaoInfo.id =  if(mEnquiryServiceBean.id == 0) (JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("id").toString().toInt()) else mEnquiryServiceBean.id
                            zhaoBiaoInfo.zcustomername =  if(TextUtils.isEmpty(mEnquiryServiceBean.zcustomername)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("zcustomername").toString() else mEnquiryServiceBean.zcustomername
                            zhaoBiaoInfo.zcustomerid =  if(TextUtils.isEmpty(mEnquiryServiceBean.zcustomerid)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("zcustomerid").toString() else mEnquiryServiceBean.zcustomerid
                            zhaoBiaoInfo.num =  if(TextUtils.isEmpty(mEnquiryServiceBean.num)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("num").toString() else mEnquiryServiceBean.num
                            zhaoBiaoInfo.heartprice =  if(TextUtils.isEmpty(mEnquiryServiceBean.heartprice)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("heartprice").toString() else mEnquiryServiceBean.heartprice
                            zhaoBiaoInfo.zenquiryid =  if(mEnquiryServiceBean.zenquiryid == 0) (JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("zenquiryid").toString().toInt()) else mEnquiryServiceBean.zenquiryid
                            zhaoBiaoInfo.isrefund =  if(mEnquiryServiceBean.isrefund == 0) (JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("isrefund").toString().toInt()) else mEnquiryServiceBean.isrefund
                            zhaoBiaoInfo.createtime =  if(mEnquiryServiceBean.createtime == 0L) (JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("createtime").toString().toLong()) else mEnquiryServiceBean.createtime
                            zhaoBiaoInfo.vstatus =  if(mEnquiryServiceBean.vstatus == 0) (JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("vstatus").toString().toInt()) else mEnquiryServiceBean.vstatus
                            zhaoBiaoInfo.isover =  if(mEnquiryServiceBean.isover == 0) (JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("isover").toString().toInt()) else mEnquiryServiceBean.isover
                            zhaoBiaoInfo.zcustomermobile = if(TextUtils.isEmpty(mEnquiryServiceBean.zcustomermobile)) "" else mEnquiryServiceBean.zcustomermobile
                            zhaoBiaoInfo.price =  if(TextUtils.isEmpty(mEnquiryServiceBean.price)) JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo).get("price").toString() else mEnquiryServiceBean.price
                        } catch (e: Exception) { }
                        // Apart from the nested zhaobiaoInfo JSON, every entry is read straight
                        // from the bean with no JSON fallback, and numbers are turned into
                        // strings. goToGroupChat is always an empty string.
                        val estTo = mapOf("zhaobiaoInfo" to Gson().toJson(zhaoBiaoInfo).toString(),"area" to mEnquiryServiceBean.area,"city" to mEnquiryServiceBean.city,"companyname" to mEnquiryServiceBean.companyname,"confirmme" to mEnquiryServiceBean.confirmme,"createtime" to mEnquiryServiceBean.createtime.toString(),"endTime" to mEnquiryServiceBean.endTime.toString(),"expectcity" to mEnquiryServiceBean.expectcity,"expectprovince" to mEnquiryServiceBean.expectprovince,"groupid" to mEnquiryServiceBean.groupid,"headimage" to mEnquiryServiceBean.headimage,"heartprice" to mEnquiryServiceBean.heartprice,"id" to mEnquiryServiceBean.id.toString(),"ids" to mEnquiryServiceBean.ids,"isover" to mEnquiryServiceBean.isover.toString(),"isrefund" to mEnquiryServiceBean.isrefund.toString(),"kefu_phone" to mEnquiryServiceBean.kefu_phone,"kefuhxuserid" to mEnquiryServiceBean.kefuhxuserid,"name" to mEnquiryServiceBean.name,"lawyername" to mEnquiryServiceBean.lawyername,"num" to mEnquiryServiceBean.num,"price" to mEnquiryServiceBean.price,"province" to mEnquiryServiceBean.province,"question" to mEnquiryServiceBean.question,"questiontype" to mEnquiryServiceBean.questiontype,"servicetype" to mEnquiryServiceBean.servicetype,"status" to mEnquiryServiceBean.status,"type" to mEnquiryServiceBean.type.toString(),"vstatus" to mEnquiryServiceBean.vstatus.toString(),"zconsultypeid" to mEnquiryServiceBean.zconsultypeid,"zcustomerid" to mEnquiryServiceBean.zcustomerid,"zcustomermobile" to mEnquiryServiceBean.zcustomermobile,"zcustomername" to mEnquiryServiceBean.zcustomername,"zenquiryid" to mEnquiryServiceBean.zenquiryid.toString(),"zenquiryprice" to mEnquiryServiceBean.zenquiryprice,"zenquiryremark" to mEnquiryServiceBean.zenquiryremark,"lawyerPhone" to mEnquiryServiceBean.lawyerPhone,"lawyerid" to mEnquiryServiceBean.lawyerid,"lawyerName" to mEnquiryServiceBean.lawyerName,"lawyerIcon" to mEnquiryServiceBean.lawyerIcon,"goToGroupChat" to "")
                        // Posted from the IO thread. Subscribers declared with ThreadMode.MAIN
                        // still receive it on the main thread.
                        EventBus.getDefault().post(SenderTenderToConfirmEvent(estTo as MutableMap<String, String>))
                    }
                }
            }
            // An enquiry with no zhaobiaoInfo and no expected province on the bean shows "无"
            // for the expected lawyer area.
            if (JSON.parseObject(mEnquiryServiceBean.zhaobiaoInfo) != null || !TextUtils.isEmpty(mEnquiryServiceBean.expectprovince)) {
                // Inside this branch, the bean's expected province and city decide between a value
                // and "无". When both are empty on the bean, the JSON values are not consulted.
                if(TextUtils.isEmpty(mEnquiryServiceBean.expectprovince) && TextUtils.isEmpty(mEnquiryServiceBean.expectcity)){
                    findViewById<TextView>(R.id.tvExceptedLawyerArea).text = "无"
                }else{
                    // If the bean has only expectcity, the province check fails and both parts
                    // come from the JSON instead, so the bean's city is not shown.
                    findViewById<TextView>(R.id.tvExceptedLawyerArea).text = TextUtils.concat(if (!TextUtils.isEmpty(mEnquiryServiceBean.expectprovince))(TextUtils.concat(mEnquiryServiceBean.expectprovince, mEnquiryServiceBean.expectcity))
                    else (TextUtils.concat(zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "expectprovince"), zhaobiaoValue(mEnquiryServiceBean.zhaobiaoInfo, "expectcity"))))}
            } else {
                findViewById<TextView>(R.id.tvExceptedLawyerArea).text = "无"
            }
            // The company name and the specified lawyer read only the bean and show "无" when
            // empty.
            if (!TextUtils.isEmpty(mEnquiryServiceBean.companyname)) {
                findViewById<TextView>(R.id.tvCompanyName).text =  mEnquiryServiceBean.companyname
            } else {
                findViewById<TextView>(R.id.tvCompanyName).text = "无"
            }
            if (TextUtils.isEmpty(mEnquiryServiceBean.lawyername)) {
                findViewById<TextView>(R.id.tvSpecifyLawyer).text = "无"
            } else {
                findViewById<TextView>(R.id.tvSpecifyLawyer).text = mEnquiryServiceBean.lawyername
            }
            // Status "0" leaves the bottom button active. Any other status, including null, takes
            // the greyed "already quoted" branch below.
            if(TextUtils.equals(mEnquiryServiceBean.status,"0")){
                val bottomText = findViewById<TextView>(R.id.bottomText)
                bottomText.setTextColor(ContextCompat.getColor(LibraryComponent.instance, R.color.white))
                // The named account sees a reject label and every other account sees the quote
                // label.
                bottomText.text = if(UserInfoStore.lawyerName == "示例客服") "不通过" else "报价"
                //客服账号点击为不通过
                if (UserInfoStore.lawyerName == "示例客服"){
                    // For the named account the button rejects the enquiry. It opens a chat with
                    // the customer's mobile, then a second later posts SenderTenderFailEvent
                    // carrying only lawyername.
                    bottomText.setOnClickListener {
                        LauchWay.goChat(mEnquiryServiceBean.zcustomermobile)
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(1000)
                            EventBus.getDefault().post(SenderTenderFailEvent(mapOf("lawyername" to mEnquiryServiceBean.lawyername) as MutableMap<String, String>))
                        }
                    }
                }else{
                    // A non-empty jumpType replaces the quote flow. The click opens a chat by the
                    // enquiry id and posts the same fail event a second later, but only if groupid
                    // is also set, and jumpType is checked again at click time.
                    if (!TextUtils.isEmpty(mEnquiryServiceBean.jumpType)){
                        bottomText.setOnClickListener {
                            if (!TextUtils.isEmpty(mEnquiryServiceBean.jumpType) && !TextUtils.isEmpty(mEnquiryServiceBean.groupid)){
                                LauchWay.goChat(mEnquiryServiceBean.id.toString(), true)
                                CoroutineScope(Dispatchers.IO).launch {
                                    delay(1000)
                                    EventBus.getDefault().post(SenderTenderFailEvent(mapOf("lawyername" to mEnquiryServiceBean.lawyername) as MutableMap<String, String>))
                                }
                            }
                        }
                    }else{
                        // Default quote flow. Both fields must be non-empty, and each failure
                        // shows its own toast and returns before anything is sent.
                        bottomText.setOnClickListener {
                            val text = inputCostText?.text.toString()
                            if (TextUtils.isEmpty(text)) {
                                showToast("请输入费用")
                                return@setOnClickListener
                            }
                            val tex = analysisText?.text.toString()
                            if (TextUtils.isEmpty(tex)) {
                                showToast("请为您的报价优势写一个简要说明，说明将供当事人参考100字以内")
                                return@setOnClickListener
                            }
                            UserInfoStore.lawyerId?.let {
                                // The cost text is split on "-", so "5000-15000" sends "5000" as
                                // the minimum and "15000" as the maximum, and "8000" sends an
                                // empty maximum. The offer is sent only when lawyerId is
                                // non-null. The chat below still opens either way.
                                quotationView(APIaddZLawyerOfferBean(mEnquiryServiceBean.id.toString() ,it,mEnquiryServiceBean.zenquiryid.toString(),text.split("-")[0],text.split("-").getOrElse(1) { "" },tex))
                            }
                            // After the offer, a bean with a groupid opens a chat with the
                            // kefu_phone contact, logging that value first.
                            if (!TextUtils.isEmpty(mEnquiryServiceBean.groupid)){
                                XLog.i("LCompetitionOrderInfoCardView=====",mEnquiryServiceBean.kefu_phone)
                                LauchWay.goChat(mEnquiryServiceBean.kefu_phone)
                                CoroutineScope(Dispatchers.IO).launch {
                                    delay(2000)
                                }
                            }
                        }
                    }
                }
            }else{
                // Any status other than "0" locks the card: grey text, a fixed background, no
                // click action, and both input fields disabled, so the cost field cannot take
                // focus to open the picker.
                val bottomText = findViewById<TextView>(R.id.bottomText)
                bottomText.setTextColor(ContextCompat.getColor(LibraryComponent.instance, R.color.gray_99))
                // The named account still sees "不通过" here, but with the click listener removed the
                // button does nothing.
                bottomText.text = if(UserInfoStore.lawyerName == "示例客服") "不通过" else "已报价"
                bottomText.setBackgroundResource(R.drawable.drawable_competition_order_info)
                bottomText.setOnClickListener(null)
                findViewById<EditText>(R.id.inputCost).isEnabled = false
                findViewById<EditText>(R.id.analysis).isEnabled = false

            }

        }
    }

    /**
     * Runs on the main thread for every LawyerZhaobiaoBiddingEvent while this card is registered,
     * so each registered card handles the same event. It writes the cost maximum into the event's
     * map and fills the shared zhaoBiaoInfo from the last bound bean, the two text fields and four
     * map entries. It then stores the JSON in the map and reposts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLawyerEmptyMainThread(lawyerZhaobiaoBiddingEvent: LawyerZhaobiaoBiddingEvent){
        // This line runs before the try block and reads the max from the cost field. Text with
        // no "-" gives an empty max.
        lawyerZhaobiaoBiddingEvent.beanEvent.put("zenquirypricemax",inputCostText?.text.toString().split("-").getOrElse(1) { "" })
        // If no bean has been bound, the first !! throws and the catch skips every assignment. The
        // object is still serialized and posted, carrying earlier or default values.
        try {
            zhaoBiaoInfo.id = enquiryServiceBean!!.id
            zhaoBiaoInfo.expectprovince = enquiryServiceBean!!.expectprovince
            zhaoBiaoInfo.vstatus = enquiryServiceBean!!.vstatus
            zhaoBiaoInfo.ids = enquiryServiceBean!!.ids
            // The bounds come from what is currently in the cost field, not from the bound bean.
            // For "5000-15000" the max is "15000" and the min is "5000"; with no "-" the max is
            // empty.
            zhaoBiaoInfo.zenquirypricemax = inputCostText?.text.toString().split("-").getOrElse(1) { "" }
            // An empty cost field gives an empty minimum, since splitting "" yields a single empty
            // part.
            zhaoBiaoInfo.zenquiryprice = inputCostText?.text.toString().split("-")[0]
            zhaoBiaoInfo.num = enquiryServiceBean!!.num
            zhaoBiaoInfo.createtime = enquiryServiceBean!!.createtime
            zhaoBiaoInfo.zconsultypeid = enquiryServiceBean!!.zconsultypeid
            zhaoBiaoInfo.endTime = enquiryServiceBean!!.endTime
            zhaoBiaoInfo.area = enquiryServiceBean!!.area
            zhaoBiaoInfo.zcustomermobile = enquiryServiceBean!!.zcustomermobile
            // lawyerName, zhaobiaogroupid, groupid and lawyerid come from the incoming event's map
            // rather than from the bean.
            zhaoBiaoInfo.lawyername = lawyerZhaobiaoBiddingEvent.beanEvent["lawyerName"].toString()
            zhaoBiaoInfo.confirmme = enquiryServiceBean!!.confirmme
            zhaoBiaoInfo.isover = enquiryServiceBean!!.isover
            zhaoBiaoInfo.name = enquiryServiceBean!!.name
            zhaoBiaoInfo.expectcity = enquiryServiceBean!!.expectcity
            zhaoBiaoInfo.status = enquiryServiceBean!!.status
            zhaoBiaoInfo.city = enquiryServiceBean!!.city
            zhaoBiaoInfo.price = enquiryServiceBean!!.price
            zhaoBiaoInfo.zhaobiaogroupid = lawyerZhaobiaoBiddingEvent.beanEvent["zhaobiaogroupid"].toString()
            zhaoBiaoInfo.citycountry = enquiryServiceBean!!.citycountry
            zhaoBiaoInfo.zcustomername = enquiryServiceBean!!.zcustomername
            zhaoBiaoInfo.province = enquiryServiceBean!!.province
            zhaoBiaoInfo.zenquiryid = enquiryServiceBean!!.zenquiryid
            zhaoBiaoInfo.heartprice = enquiryServiceBean!!.heartprice
            zhaoBiaoInfo.questiontype = enquiryServiceBean!!.questiontype
            zhaoBiaoInfo.roomtype = enquiryServiceBean!!.roomtype
            zhaoBiaoInfo.headimage = enquiryServiceBean!!.headimage
            zhaoBiaoInfo.isrefund = enquiryServiceBean?.isrefund?:0
            // The remark comes from the pitch field as it stands now, and lawyerphone holds
            // UserInfoStore.userHxId as text.
            zhaoBiaoInfo.zenquiryremark = analysisText?.text.toString()
            zhaoBiaoInfo.lawyerphone = UserInfoStore.userHxId.toString()
            zhaoBiaoInfo.question = enquiryServiceBean!!.question
            zhaoBiaoInfo.citytown = enquiryServiceBean!!.citytown
            zhaoBiaoInfo.groupid = lawyerZhaobiaoBiddingEvent.beanEvent["groupid"].toString()
            zhaoBiaoInfo.servicetype = enquiryServiceBean?.servicetype?:""
            zhaoBiaoInfo.lawyerid = lawyerZhaobiaoBiddingEvent.beanEvent["lawyerid"].toString()
        } catch (error: Exception) {
        }

        // The map passed in gains the zenquirypricemax and zhaobiaoInfo entries, and that same map
        // object is what the confirm event carries.
        lawyerZhaobiaoBiddingEvent.beanEvent.put("zhaobiaoInfo",Gson().toJson(zhaoBiaoInfo).toString())
        EventBus.getDefault().post(SenderTenderToConfirmEvent(lawyerZhaobiaoBiddingEvent.beanEvent as MutableMap<String, String>))
    }
}
