/*
 * Shows one bid (tender) invitation together with a lawyer's profile, and lets the user confirm
 * the engagement. initView seeds the view model's shared bidis record from the fragment arguments
 * and starts the invite and lawyer requests. The invite and lawery observers fill the screen and
 * overwrite parts of bidis as results arrive. A ShowCooperateEvent2 on the EventBus triggers
 * addZCase, and the zCase observer either toasts the failure message or posts the finished bidis
 * map and closes the activity. EventBus registration happens in initData and is undone in
 * onDestroy.
 */
package com.hyphenate.easeui.jveaseui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hyphenate.easeui.R
import com.hyphenate.easeui.jveaseui.viewmodel.CompetitiveViewModel
import com.hyphenate.easeui.utils.LauchWay
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsaza.basecomponent.base.BaseVmFragment
import com.melsaza.basecomponent.core.ActivityHelper
import com.melsaza.basecomponent.core.loadImage
import com.melsaza.basecomponent.event.ShowCooperateEvent2
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.util.NumberFormatUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CompetitiveFragment : BaseVmFragment<CompetitiveViewModel>(),View.OnClickListener {
    override fun viewModelClass(): Class<CompetitiveViewModel> = CompetitiveViewModel::class.java

    override fun layoutRes(): Int = R.layout.card_view_bids_message

    override fun observe() {
        super.observe()
        // The result is read as a JSON object with a numeric "success" and a string "msg"; a null
        // result is ignored.
        mViewModel.zCase.observe(this) {
            it?.let {
                val success = it.get("success").asInt
                val msg = it.get("msg").asString
                // Only success == 0 counts as failure; any other value, such as 1 or 2, takes the
                // success path.
                if (success == 0) {//失败
                    this@CompetitiveFragment.showToast(msg)
                } else {//成功
                    // On success, the confirm buttons are hidden, the group chat opens, the
                    // collected bidis fields are posted under "UserZhaobiaoConfirmLawyer", and the
                    // screen closes.
                    requireView().findViewById<LinearLayout>(R.id.button_bidis_info).visibility = View.GONE
                    // The chat opens with the groupid taken from the arguments, not one returned
                    // by the server.
                    LauchWay.goChat(mViewModel.bidis.groupid, "")
                        LiveEventBus.get(
                            "UserZhaobiaoConfirmLawyer",
                            Map::class.java
                        ).post(mapOf(
                            "lawyername" to mViewModel.bidis.lvsuo,
                            "groupid" to mViewModel.bidis.groupid,
                            "zcustomermobile" to mViewModel.bidis.zcustomermobile,
                            "consultserviceid" to mViewModel.bidis.consultserviceid,
                            "kfname" to mViewModel.bidis.kfname,
                            "zconsultypeid" to mViewModel.bidis.zconsultypeid,
                            "province" to mViewModel.bidis.province,
                            "weituoren" to mViewModel.bidis.weituoren,
                            "money" to mViewModel.bidis.money,
                            "area" to mViewModel.bidis.area,
                            "lawerid" to mViewModel.bidis.lawerid,
                            "zstatus" to mViewModel.bidis.zstatus,
                            "weituocontent" to mViewModel.bidis.weituocontent,
                            "city" to mViewModel.bidis.city,
                            "kefuphone" to mViewModel.bidis.kefuphone,
                            "zcustomerid" to mViewModel.bidis.zcustomerid,
                            "lawermobile" to mViewModel.bidis.lawermobile,
                            "casetype" to mViewModel.bidis.casetype,
                            "datatime" to mViewModel.bidis.datatime,
                        ))
                    this@CompetitiveFragment.showToast("确认委托成功")
                    activity?.finish()
                }
            }
        }

        // Runs when the lawyer detail requested in initView arrives, which happens only when an
        // "id" argument was given.
        mViewModel.lawery.observe(this) {
            // Any gender other than the exact string "男", including an empty one, gets the woman
            // icon.
            if(it.lawyer.gender == "男"){
                requireView().findViewById<ImageView>(R.id.men_woman).setBackgroundResource(R.drawable.jv_man2)
            }else{
                requireView().findViewById<ImageView>(R.id.men_woman).setBackgroundResource(R.drawable.jv_woman2)
            }

            if(it.lawyer.politicaloutlook == "中共党员"){
                requireView().findViewById<TextView>(R.id.dangyuan).visibility = View.VISIBLE
            }else{
                requireView().findViewById<TextView>(R.id.dangyuan).visibility = View.GONE
            }

            // The badge is shown when isGoodLawyer is 0 and hidden for any other value.
            requireView().findViewById<TextView>(R.id.daren).visibility = if (it.isGoodLawyer == 0) View.VISIBLE else View.GONE
            requireView().findViewById<ImageView>(R.id.headImage).loadImage(it.lawyer.headimage)
            requireView().findViewById<TextView>(R.id.head_name).text = it.lawyer.name
            // With a practice time of "3", this yields "执业3年 | <address> | ".
            requireView().findViewById<TextView>(R.id.experience).text = TextUtils.concat("执业"+calculatingtPracticeTime(it.lawyer.practicebegintime)+"年"," | ",it.lawyer.address," | ")
            var goodat = it.lawyer.goodat
            // goodat holds up to three specialties joined by "*"; for "A*B", type_one shows A and
            // type_two is made visible with B, while type_three keeps its layout state.
            if(goodat.contains("*")){
                var types = goodat.split("*")
                requireView().findViewById<TextView>(R.id.type_one).text = types[0]
                // Empty pieces, as from a trailing "*", leave the matching label untouched.
                if(types.size >=2 && !TextUtils.isEmpty(types[1])){
                    requireView().findViewById<TextView>(R.id.type_two).visibility = View.VISIBLE;requireView().findViewById<TextView>(R.id.type_two).text = types[1]
                }
                if(types.size >=3 && !TextUtils.isEmpty(types[2])){
                    requireView().findViewById<TextView>(R.id.type_three).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.type_three).text = types[2]
                }
            }else{
                requireView().findViewById<TextView>(R.id.type_one).text = goodat
            }
            requireView().findViewById<TextView>(R.id.service_time).text = it.serverTime.toString()+"分"
            requireView().findViewById<TextView>(R.id.service_count).text = it.zconsultCount.toString()+"次"
            requireView().findViewById<TextView>(R.id.good_count).text = it.goodEvaluate.toString()+"次"
            requireView().findViewById<TextView>(R.id.brief).text = "个人简介："+it.lawyer.introduction
            // These two fields replace the values seeded from the arguments, so the posted map
            // carries the server's lawyer name and hxuserid once this result has arrived.
            mViewModel.bidis.lvsuo = it.lawyer.name
            mViewModel.bidis.lawermobile = it.lawyer.hxuserid
        }
        // Runs when the tender requested with zhaobiaoId arrives; because it may arrive after
        // initView, it can override the "confirm" argument's choice of showing the buttons.
        mViewModel.invite.observe(this) {
            requireView().findViewById<TextView>(R.id.price_bids).text = "标的额：" + it.price + "元"
            // The confirm buttons show only for vstatus 1 and a user whose isProfessor flag is
            // false.
            requireView().findViewById<LinearLayout>(R.id.button_bidis_info).visibility =
            if (it.vstatus == 1 && UserInfoStore.isProfessor == false) View.VISIBLE
            else View.GONE
            mViewModel.bidis.kfname = it.kename
            mViewModel.bidis.zcustomermobile = it.hxuserid
            mViewModel.bidis.consultserviceid = it.id.toString()
            mViewModel.bidis.servicetype = it.servicetype
            val f = SimpleDateFormat("yyyy-MM-dd")
            // createtime is turned into a Date and kept as a "yyyy-MM-dd" day string, replacing
            // the datatime argument.
            mViewModel.bidis.datatime = f.format(Date(it.createtime))
            mViewModel.bidis.zconsultypeid = it.zconsultypeid.toString()
            mViewModel.bidis.province = it.province
            mViewModel.bidis.area = it.area
            mViewModel.bidis.weituoren = it.name
            // When the formatter returns null, money keeps its earlier value; otherwise the text
            // must parse as an Int or toInt throws.
            NumberFormatUtils.subZeroAndDot(it.price.toString())?.let { it1 -> mViewModel.bidis.money = it1.toInt() }
            // zstatus is reset to 0 here as in initView.
            mViewModel.bidis.zstatus = 0
            mViewModel.bidis.weituocontent = it.question
            mViewModel.bidis.city = it.city
            mViewModel.bidis.kefuphone = it.kefu_phone
            mViewModel.bidis.zcustomerid = it.zcustomerid
            mViewModel.bidis.casetype = it.questiontype
        }
    }

    /**
     * This runs on the main thread. The toast and finish wait for a successful zCase result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMainThread(showCooperateEvent: ShowCooperateEvent2){
        // This is the path that actually submits the case; the zCase observer handles the outcome.
        mViewModel.addZCase()
    }

    /**
     * Returns whole years of practice as text, never below "1"; for example 800 elapsed days gives
     * 800 / 365 = 2, so "2", while 200 days gives "1".
     */
    fun calculatingtPracticeTime(practiceBeginTime: String): String {
        // An empty or null-like input skips all parsing and falls through to "1".
        if (!TextUtils.isEmpty(practiceBeginTime)) {
            //替换掉 yyy-mm-dd hh:mm:ss 中间的空格后面的字段
            var newPracticeBeginTime = practiceBeginTime
            // Only the part before the first space is kept, so a value with a time part is parsed
            // as a plain date.
            if (practiceBeginTime.contains(" ")) {
                newPracticeBeginTime =
                    practiceBeginTime.substring(0, practiceBeginTime.indexOf(" "))
            }
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            var practiceBeginTimeDate: Date? = null
            var currentTimeYYYMMDDDate: Date? = null
            try {
                practiceBeginTimeDate = simpleDateFormat.parse(newPracticeBeginTime)
                // Today is formatted with a time and reparsed with the date-only pattern, which
                // drops the time so both dates start at midnight.
                val current = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val currentTimeYYYMMDD = current.format(Date())
                currentTimeYYYMMDDDate = simpleDateFormat.parse(currentTimeYYYMMDD)
                val time =
                    ((currentTimeYYYMMDDDate!!.time - practiceBeginTimeDate!!.time) / (1000 * 60 * 60 * 24)).toInt()
                // A start date in the future gives a negative day count, which also lands on "1".
                return if (time / 365 >= 1) {
                    return (time / 365).toString()
                } else {
                    return "1"
                }
            } catch (e: ParseException) {
                // An unparseable date is logged and the method returns "1".
                e.printStackTrace()
            }
        }
        return "1"
    }

    override fun initView() {
        super.initView()
        // lawyerId and zhaobiaoId may be absent here, but every argument read with "as String"
        // must be present, or the cast throws and the screen fails to open.
        val lawyerId = arguments?.getString("id")
        val zhaobiaoId = arguments?.getString("zhaobiaoId")
        val zcustomerid = arguments?.getString("zcustomerid") as String
        val lawermobile = arguments?.getString("lawermobile") as String
        val weituocontent = arguments?.getString("weituocontent") as String
        val kfname = arguments?.getString("kfname") as String
        val province = arguments?.getString("province") as String
        val kefuphone = arguments?.getString("kefuphone") as String
        val area = arguments?.getString("area") as String
        val city = arguments?.getString("city") as String
        val casetype = arguments?.getString("casetype") as String
        val zenquirypricemax = arguments?.getString("zenquirypricemax") as String
        val zenquiryprice = arguments?.getString("zenquiryprice") as String
        val citycountry = arguments?.getString("citycountry") as String
        val zconsultypeid = arguments?.getString("zconsultypeid") as String
        val consultserviceid = arguments?.getString("consultserviceid") as String
        val weituoren = arguments?.getString("weituoren") as String
        val money = arguments?.getString("money") as String
        val datatime = arguments?.getString("datatime") as String
        val zcustomermobile = arguments?.getString("zcustomermobile") as String
        val confirm = arguments?.getString("confirm") as String
        val groupid = arguments?.getString("groupid") as String
        val zhaobiaogroupid = arguments?.getString("zhaobiaogroupid") as String

        // zhaobiaoId must be present and numeric; the lawyer detail is only requested when an id
        // was passed.
        mViewModel.getInviteTender(zhaobiaoId!!.toInt())
        lawyerId?.let {mViewModel.getLawyerDetail(lawyerId.toInt())}

        // bidis is filled here first so the posted map has values even before either network
        // result comes back.
        mViewModel.bidis.zhaobiaogroupid = zhaobiaogroupid
        mViewModel.bidis.groupid = groupid
        mViewModel.bidis.lawerid = lawyerId
        mViewModel.bidis.zcustomerid = zcustomerid
        mViewModel.bidis.lawermobile = lawermobile
        mViewModel.bidis.weituocontent = weituocontent
        mViewModel.bidis.kfname = kfname
        mViewModel.bidis.province = province
        mViewModel.bidis.kefuphone = kefuphone
        mViewModel.bidis.area = area
        mViewModel.bidis.city = city
        mViewModel.bidis.zstatus = 0
        mViewModel.bidis.casetype = casetype
        mViewModel.bidis.citycountry = citycountry
        mViewModel.bidis.zconsultypeid = zconsultypeid
        mViewModel.bidis.consultserviceid = consultserviceid
        mViewModel.bidis.weituoren = weituoren
        // The "money" argument must be an integer string such as "5000"; "5000.0" would throw.
        mViewModel.bidis.money = money.toInt()
        mViewModel.bidis.datatime = datatime
        mViewModel.bidis.zcustomermobile = zcustomermobile


        // A non-empty "confirm" argument shows the buttons at once; the invite result may still
        // hide them afterwards.
        if(!TextUtils.isEmpty(confirm)){
            requireView().findViewById<LinearLayout>(R.id.button_bidis_info).visibility = View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.analyse).text = weituocontent
        // Shows the price range as "min-max", for example "100-500".
        requireView().findViewById<TextView>(R.id.offer).text = "$zenquiryprice-$zenquirypricemax"
        requireView().findViewById<TextView>(R.id.one_call).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.button_confirm).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here ends delivery of ShowCooperateEvent2 once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only one_call and button_confirm get this listener in initView; any other view that reaches
     * it submits the case directly.
     */
    override fun onClick(v: View?) {
        if( v?.id == R.id.one_call){
            LauchWay.goChat(mViewModel.bidis.groupid, "")
        }else if(v?.id == R.id.button_confirm){
            // Confirming first opens ActualNameActivity rather than submitting; the submission
            // follows when a ShowCooperateEvent2 is posted.
            ActivityHelper.start(ActualNameActivity::class.java)
        }else{
            mViewModel.addZCase()
        }
    }
}
