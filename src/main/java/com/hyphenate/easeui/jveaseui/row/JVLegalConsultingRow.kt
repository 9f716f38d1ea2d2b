/*
 * Shows a chat row where the user picks one of twelve consultation categories, can type a
 * description, and submits a consult request through ChatViewModel. Each category click stores a
 * label and code in urlName and id_2, and the consult button reads both. onSetUpView uses the
 * views looked up in onFindViewById. It also registers an observer on the view model's result.
 * When the result arrives, the observer dismisses the progress dialog, shows a toast, sets the
 * activity result, finishes JVChatActivity and posts LiveEventBus events.
 */
package com.hyphenate.easeui.jveaseui.row

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.JVChatActivity
import com.hyphenate.easeui.jveaseui.bean.AppCustomerZConsultServiceBean
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel
import com.hyphenate.easeui.location.utils.LocationUtil
import com.hyphenate.easeui.utils.ShareUtil
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.hyphenate.util.DateUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.bean.IsConsult
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.core.putSpValue
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import java.util.Date

class JVLegalConsultingRow(context: Context, message: EMMessage, position: Int, adapter: BaseAdapter) : EaseChatRow(context, message, position, adapter) {

   var bids_name2: TextView? = null
   var bids_head2: ImageView? = null
   var bids_time2: TextView? = null
   var marriage: LinearLayout? = null
   var house:  LinearLayout? = null
   var trader:  LinearLayout? = null
   var traffic:  LinearLayout? = null
   var contract:  LinearLayout? = null
   var no_warranty:  LinearLayout? = null
   var security:  LinearLayout? = null
   var lawsuit:  LinearLayout? = null
   var knowledge:  LinearLayout? = null
   var administartive:  LinearLayout? = null
   var labor:  LinearLayout? = null
   var other:  LinearLayout? = null
    var et_content: EditText?=null

    var consult: TextView?=null

    var tvStreet: TextView?=null


    /**
     * Label of the chosen category; while it is empty, the consult button stops with a toast and
     * sends nothing.
     */
    var urlName:String=""
    /**
     * Category code sent with the request; the annotation exposes its setter to Java as setId
     * instead of the default setter name.
     */
    @set:JvmName("setId")
    var id_2:String=""
     /**
      * Read from shared preferences in onFindViewById; tvStreet shows it only when it is
      * non-empty.
      */
     var community:String?=null
    private var progressDialog: ProgressDialog? = null
    /**
     * Keeps repeated onSetUpView calls on this row from adding another observer to the same
     * LiveData, which would run the result handling once per observer.
     */
    private var consultObserved = false
   /**
    * Created by this row itself, so its LiveData carries only the result of requests sent from
    * this row.
    */
   private  val mViewModel: ChatViewModel = ChatViewModel()
    override fun onInflateView() {
        inflater.inflate(R.layout.layout_lawyer_aide_row, this)

    }

    override fun onFindViewById() {
        bids_name2 = findViewById(R.id.bids_name2)
        bids_head2 = findViewById(R.id.bids_head2)
        bids_time2 = findViewById(R.id.bids_time2)
        marriage = findViewById(R.id.marriage)
        house = findViewById(R.id.house)
        trader = findViewById(R.id.trader)
        traffic = findViewById(R.id.traffic)
        contract = findViewById(R.id.contract)
        no_warranty = findViewById(R.id.no_warranty)
        security = findViewById(R.id.security)
        lawsuit = findViewById(R.id.lawsuit)
        knowledge = findViewById(R.id.knowledge)
        administartive = findViewById(R.id.administartive)
        labor = findViewById(R.id.labor)
        other = findViewById(R.id.other)
        et_content = findViewById(R.id.et_content)
        consult = findViewById(R.id.consult)
        tvStreet = findViewById(R.id.tv_street)
        // Loaded here, before onSetUpView runs, so the street label can be filled in during setup.
        community= ShareUtil.getString("community",activity)
    }

    override fun onSetUpView() {
        if (!TextUtils.isEmpty(community)) {
            tvStreet?.text=community
        }
        // The context is cast to LifecycleOwner, so the observer stops when that lifecycle ends;
        // the cast throws if the context is not a LifecycleOwner.
        if (!consultObserved) mViewModel.appCustomerZConsultService.observe(context as LifecycleOwner,
            Observer<IsConsult?> { consult ->
                progressDialog?.dismiss()
                // A null result is handled as "already consulted in this category": only a toast
                // is shown and the chat screen stays open.
                if (consult == null) {
                    context.showToast("您已咨询过该模块，耐心等待律师回复")
                    return@Observer
                }
                context.showToast("已发起咨询,请等待律师接单")
                // Saves a flag under the ConsultationFragment preferences so other screens can see
                // that a consult was just sent.
                putSpValue("ConsultationFragment",context!!,"isShowLawyerRobberOrderText",true)

                // isconsult == 1 posts action_show_add_lb and returns result code 11; any other
                // value returns RESULT_OK. In both cases JVChatActivity is then finished and the
                // consult-way event is posted.
                if (consult.isconsult == 1) {
                    LiveEventBus.get("action_show_add_lb", Boolean::class.java).post(true)
                    activity?.setResult(11, Intent())

                } else
                    activity?.setResult(Activity.RESULT_OK, Intent())
                ActivityHelper.finish(JVChatActivity::class.java)
                LiveEventBus.get("action_publish_consult_way", Class::class.java).post(Unit::class.java)
            })
        consultObserved = true

        // Avatar URL and display name come from the message's custom attributes; the time is
        // formatted from msgTime.
        val url = message.getStringAttribute("ExtIcon")
        val user_name = message.getStringAttribute("ExtName")
        val datetime = DateUtils.getTimestampString(Date(message.msgTime))
        bids_time2?.setText(datetime)

        bids_name2?.text = user_name
        bids_head2?.loadImage( url = url)
        // Every category listener follows the same steps: set the label and code, grey out all
        // tiles, then highlight this tile. For example, tapping house sets id_2 to "2" and leaves
        // only house highlighted in #DDE8FE.
        marriage?.setOnClickListener {
            urlName="婚姻家庭"
            id_2="1"
            setLinearBackGround()
            marriage?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        house?.setOnClickListener {
            urlName="房产土地"
            id_2="2"
            setLinearBackGround()
            house?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        trader?.setOnClickListener {
            urlName="公司工商"
            id_2="3"
            setLinearBackGround()
            trader?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        traffic?.setOnClickListener {
            urlName="交通事故"
            id_2="4"
            setLinearBackGround()
            traffic?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        contract?.setOnClickListener {
            urlName="合同纠纷"
            id_2="5"
            setLinearBackGround()
            contract?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        no_warranty?.setOnClickListener {
            urlName="物权担保"
            id_2="6"
            setLinearBackGround()
            no_warranty?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        security?.setOnClickListener {
            urlName="治安刑事"
            id_2="7"
            setLinearBackGround()
            security?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        lawsuit?.setOnClickListener {
            urlName="诉讼仲裁"
            id_2="8"
            setLinearBackGround()
            lawsuit?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        knowledge?.setOnClickListener {
            urlName="知识产权"
            id_2="9"
            setLinearBackGround()
            knowledge?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        administartive?.setOnClickListener {
            urlName="行政诉讼"
            id_2="10"
            setLinearBackGround()
            administartive?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        labor?.setOnClickListener {
            urlName="劳动用工"
            id_2="1024"
            setLinearBackGround()
            labor?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        other?.setOnClickListener {
            urlName="其他"
            id_2="11"
            setLinearBackGround()

            other?.setBackgroundColor(Color.parseColor("#DDE8FE"))
        }
        // Checks run in order: a category must be chosen, then LocationUtil must report a
        // province. Only after both pass is the dialog shown and the request sent.
        consult?.setOnClickListener {
            if (TextUtils.isEmpty(urlName)) {
                context.showToast("请选择咨询类型")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(LocationUtil.getProvince())) {
                context.showToast("请开启位置权限")
                return@setOnClickListener
            }
            // Stays visible until the observer receives a result and dismisses it.
            progressDialog = ProgressDialog.show(context, null, "请稍后...")
            // The fixed "1" and "0" fields are sent with every category. UserInfoStore.customerid
            // is force-unwrapped, so this throws if it is null. Missing province, city, district
            // or town values are sent as empty strings.
            mViewModel.appCustomerZConsultServiceBean(AppCustomerZConsultServiceBean("1",urlName,"0", id_2 ,
                UserInfoStore.customerid!!,
                LocationUtil.getProvince()?:"",
                LocationUtil.getCity()?:""
                ,LocationUtil.getDistrict()?:"",
                LocationUtil.getTown()?:"",et_content?.text.toString()))
        }
    }
    /**
     * Left empty, so a message update does not change this row.
     */
    override fun onViewUpdate(msg: EMMessage?) {
    }

    /**
     * Sets all twelve tiles to #F6F6F6 so the click handler can then highlight just the chosen
     * one.
     */
    fun setLinearBackGround(){
        marriage?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        house?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        trader?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        traffic?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        contract?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        no_warranty?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        security?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        lawsuit?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        knowledge?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        administartive?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        labor?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        other?.setBackgroundColor(Color.parseColor("#F6F6F6"))
    }
}
