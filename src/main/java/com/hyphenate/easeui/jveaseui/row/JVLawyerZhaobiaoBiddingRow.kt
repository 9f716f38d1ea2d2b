/*
 * Renders a custom chat message about a bid as a card. The card shows the sender's name and
 * avatar, the message time, a lawyer name and an estimated price range, and it opens follow-up
 * screens when tapped. onFindViewById binds the views and sets this row as their click listener.
 * onSetUpView then copies values from the message ext map and the custom body params into the
 * string fields and views. onClick reads those fields again, together with the raw body params and
 * the parsed "zhaobiaoInfo" JSON. What happens on a tap depends on the view and on
 * UserInfoStore.isProfessor().
 */
package com.hyphenate.easeui.jveaseui.row

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.bean.ShowBiddingDetailEvent
import com.hyphenate.easeui.jveaseui.CompetitiveActivity
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.util.DateUtils
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.ImageOptions
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.store.UserInfoStore

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus

class JVLawyerZhaobiaoBiddingRow : EaseChatRow, View.OnClickListener {

    // getter renamed so it does not clash with View.getId()
    @get:JvmName("getId_2")
    var id:String? = ""
    /**
     * Filled from ext["ExtLawyerId"] in onSetUpView and sent as the "id" extra by the detail tap.
     */
    var lawyerid = ""
    var price = ""
    var zenquiryremark = ""
    var consultserviceid = ""
    var lawyerhxid = ""
    var groupid = ""
    var kefuphone = ""
    var kfname = ""
    var zcustomermobile = ""
    /**
     * These view references stay null until onFindViewById runs, so every later use goes through a
     * safe call.
     */
    var business_card:LinearLayout? = null
    var zenquiryprice:TextView? = null
    var bids_heard:ImageView? = null
    var bids_name:TextView? = null
    var bids_time:TextView? = null
    var bids:ImageView? = null
    var debt:TextView? = null

    /**
     * All four arguments go straight to EaseChatRow; this row keeps no state of its own from them.
     */
    constructor(context: Context?, message: EMMessage?, position: Int, adapter: BaseAdapter?) : super(context, message, position, adapter)

    override fun onInflateView() {
        // The layout is inflated with this row as its parent, which is why onFindViewById can look
        // the views up directly on this.
        inflater.inflate(R.layout.jv_tender_lawyer_message, this)

    }

    /**
     * Both listeners point at this row, and onClick tells them apart by view id.
     */
    override fun onFindViewById() {
        business_card = findViewById(R.id.business_card)
        zenquiryprice = findViewById(R.id.zenquiryprice)
        // bids_heard is bound to R.id.bids_head.
        bids_heard = findViewById(R.id.bids_head)
        bids_name = findViewById(R.id.bids_name)
        bids_time = findViewById(R.id.bids_time)
        bids = findViewById(R.id.bids)
        debt = findViewById(R.id.debt)

        business_card?.setOnClickListener(this)
        bids?.setOnClickListener(this)
    }

    override fun onSetUpView() {
        // message is force-unwrapped, so a null message throws here, before the try block and the
        // field reset.
        val ext = message!!.ext()
        // The time is set before the try block, so it still shows when a later key is missing.
        bids_time?.text = DateUtils.getTimestampString(Date(message!!.msgTime))
        // Any missing key or value of the wrong type throws here and is swallowed, so every step
        // after the failing one is skipped. Those views and fields stay empty, as cleared below.
        lawyerid = ""; price = ""; zenquiryremark = ""; consultserviceid = ""
        groupid = ""; kefuphone = ""; kfname = ""; zcustomermobile = ""
        bids_name?.text = ""; debt?.text = ""; zenquiryprice?.text = ""
        bids_heard?.setImageDrawable(null); bids?.setImageDrawable(null)
        try {
            val icon = ext["ExtIcon"] as String
            val name = ext["ExtName"] as String
            // Casting the body to EMCustomMessageBody throws for any other body type, and the
            // catch block swallows that.
            groupid = (message!!.body as EMCustomMessageBody).params["groupid"] as String
            kefuphone = (message!!.body as EMCustomMessageBody).params["kefuphone"] as String
            kfname = (message!!.body as EMCustomMessageBody).params["kfname"] as String
            // "zhaobiaoInfo" holds a JSON string, and only its "zcustomermobile" entry is kept
            // here.
            zcustomermobile = JSON.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String)
                    .get("zcustomermobile") as String
            // Joins the minimum and maximum with a dash. For example, "3000" and "5000" give
            // "3000-5000", which shows below as "预估报价: 3000-5000元".
            price = "${(message!!.body as EMCustomMessageBody).params["zenquiryprice"] as String}-${(message!!.body as EMCustomMessageBody).params["zenquirypricemax"] as String}"
            consultserviceid = (message!!.body as EMCustomMessageBody).params["consultserviceid"] as String
            zenquiryremark = (message!!.body as EMCustomMessageBody).params["zenquiryremark"] as String
            // This is read after all the body fields, so if any earlier step fails, lawyerid stays
            // empty and the detail tap sends an empty id.
            lawyerid = ext["ExtLawyerId"] as String
            bids_name?.text = name
            // The avatar comes from ExtIcon and is circle-cropped. loadImage is called inside
            // apply, so this is the options object and it is the ImageView.
            bids_heard?.let {

                ImageOptions().apply {
                    isCircleCrop = true
                    it.loadImage(null, null, icon, this)
                };
            }
            bids?.let {
                // Using toString on an absent "lawyerIcon" yields the text "null" instead of
                // throwing.
                it.loadImage(icon = (message!!.body as EMCustomMessageBody).params["lawyerIcon"].toString())
            }
            // Shows "lawyername" when it is non-empty; otherwise it shows "lawyerName", which may
            // itself be null.
            debt?.text = if (TextUtils.isEmpty((message!!.body as EMCustomMessageBody).params["lawyername"])) {
                (message!!.body as EMCustomMessageBody).params["lawyerName"]
            } else {
                (message!!.body as EMCustomMessageBody).params["lawyername"]
            }
            zenquiryprice?.text = "预估报价: ${price}元"
        } catch (e: Exception) {

        }
    }

    /**
     * Nothing is refreshed on message updates; all display work happens in onSetUpView.
     */
    override fun onViewUpdate(msg: EMMessage?) {

    }

    /**
     * Views other than business_card reach the else branch; in practice that is only bids, the
     * other view given this listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.business_card -> {
                //跳转竞价
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                // Professors get a ShowBiddingDetailEvent carrying the whole body instead of a new
                // screen; whatever subscribes decides what to show.
                if (UserInfoStore.isProfessor()) {
                    EventBus.getDefault().post(ShowBiddingDetailEvent(message!!.body as EMCustomMessageBody))
                } else {
                    // Values are built by string templates, so an absent key arrives as the text
                    // "null". The "createtime" value must be numeric epoch milliseconds, or
                    // toLong() throws and no screen opens. It is formatted as yyyy-MM-dd in the
                    // device's default time zone. The "id" entry comes from params["lawyerid"],
                    // not from the lawyerid field.
                    try {
                    // "zhaobiaoInfo" is parsed again for each entry that needs it. If it is
                    // absent, the as String cast throws, and the catch block ends the tap
                    // silently. "confirm" and "zstatus" are fixed values, and zcustomerid comes
                    // from the current user, not from the message.
                    ActivityHelper.start(CompetitiveActivity::class.java, mutableMapOf(
                            "id" to "${(message!!.body as EMCustomMessageBody).params["lawyerid"]}",
                            "price" to "$price",
                            "questiontype" to "$zenquiryremark",
                            "confirm" to "confirm",
                            "groupid" to "$groupid",
                            "zcustomermobile" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("zcustomermobile")}",
                            "consultserviceid" to "${(message!!.body as EMCustomMessageBody).params["consultserviceid"]}",
                            "kfname" to "$kfname",
                            "city" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("city")}",
                            "zhaobiaoId" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("id")}",
                            "province" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("province")}",
                            "citycountry" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("citycountry")}",
                            "citytown" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("citytown")}",
                            "area" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("area")}",
                            "zcustomerid" to "${UserInfoStore.getUserId()}",
                            "datatime" to simpleDateFormat.format(Date("${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("createtime")}".toLong())),
                            "money" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("price")}",
                            "zconsultypeid" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("zconsultypeid")}",
                            "zstatus" to "0",
                            "lawermobile" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("lawyerphone")}",
                            "casetype" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("questiontype")}",
                            "lawerid" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("lawyerid")}",
                            "weituocontent" to "${(message!!.body as EMCustomMessageBody).params["zenquiryremark"]}",
                            "zenquirypricemax" to "${(message!!.body as EMCustomMessageBody).params["zenquirypricemax"]}",
                            "zhaobiaogroupid" to "${(message!!.body as EMCustomMessageBody).params["zhaobiaogroupid"]}",
                            "zenquiryprice" to "${(message!!.body as EMCustomMessageBody).params["zenquiryprice"]}",
                            "weituoren" to "${JSONObject.parseObject((message!!.body as EMCustomMessageBody).params["zhaobiaoInfo"] as String).get("zcustomername")}",
                            "kefuphone" to kefuphone
                    ))
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                //详情
                if (UserInfoStore.isProfessor()) {
                    // Professors get no lawyer detail screen from this view.
                    return
                }
                val intent = Intent();
                // The target activity is named by package and class name. If nothing matches that
                // component, startActivity throws an ActivityNotFoundException, which nothing here
                // catches.
                intent.component = ComponentName("com.melsaza.client", "com.melsaza.client.ui.lawyerdesc.LawyerDescsActivity");
                // These extras reuse the fields stored by the last onSetUpView, so a failed parse
                // sends empty strings.
                intent.putExtra("id", lawyerid);
                intent.putExtra("hxid", lawyerhxid);
                intent.putExtra("group_id", groupid);
                intent.putExtra("isBids", true);
                context.startActivity(intent);
            }

        }
    }
}
