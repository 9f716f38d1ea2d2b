/*
 * Backs a profile-editing screen, with a full lawyer variant when asLawyer() is true and a reduced
 * variant when it is false. The string fields hold pending edits, and an empty string always means
 * "no edit", so each item getter and getLawyerData fall back to the values cached in
 * UserInfoStore. getEditData turns the merged values into screen rows. updateAppLawer or
 * updateAdministrativeExpert saves them, uploading a new head image first when one was picked,
 * then writing the result back into UserInfoStore and alter. The area and specialty pickers load
 * their options through the repository into LiveData.
 */
package com.melsaza.lawyerclient.ui.personaldata.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.hyphenate.easeui.utils.EaseUserUtils
import com.melsaza.basecomponent.base.BaseListViewModel
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.CommBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.Rlawyerextend
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.asLawyer
import com.melsaza.basecomponent.util.TimeUtils
import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.bean.AlterLawyerInfo
import com.melsaza.lawyerclient.bean.EditBean
import com.melsaza.lawyerclient.bean.PersonalFcBean
import java.io.File
import java.util.Calendar

class PersonalDataViewModel : BaseListViewModel<EditBean>() {

    /**
     * Created on first use and shared by every load and save call below.
     */
    private val personalDataRepository: PersonalDataRepository by lazy { PersonalDataRepository() }
    /**
     * Holds a local file path, not a URL: both save methods wrap it in File and upload it before
     * saving the profile.
     */
    var headView = ""
    /**
     * This field and the string fields after it hold unsaved edits. Because an empty value counts
     * as "unchanged", a field cannot be cleared to empty through these fields; it falls back to
     * the stored value instead.
     */
    var nicknameUpdate = ""
    var face = ""
    var goodat = ""
    var goodats: List<ConsulTypeBean>? = null
    var province = ""
    var city = ""
    var district = ""
    var workTime = ""
    var lvsuo = ""
    var introduction = ""
    var rongyu = ""
    /**
     * A comma-separated list whose entry count is shown by count(); the list actually sent on save
     * is rlawyerrongyusList.
     */
    var rlawyerrongyus = ""
    var jdal = ""
    var shzw = ""
    var gzjl = ""
    var jybj = ""
    var zslw = ""
    var bankName = ""
    var bankCard = ""
    var fontPrice = ""
    var audioPrice = ""
    var videoPrice = ""
    var monthlypackage = ""
    /**
     * Passed as rlawyerrongyus in the lawyer payload only; the reduced payload leaves it out.
     */
    var rlawyerrongyusList: List<PersonalFcBean> = mutableListOf()
    /**
     * Set inside the first launch lambda for any ApiException: true when its code is 1, false for
     * any other code. Other throwables leave it untouched.
     */
    val alter = MutableLiveData<Boolean>()
    /**
     * Province, city and district options are each reset to null before a load, so observers can
     * tell a pending load from the old list.
     */
    val area = MutableLiveData<List<AreaBean>>()
    val areaCity = MutableLiveData<List<AreaBean>>()
    val areaDistrict = MutableLiveData<List<AreaBean>>()
    /**
     * Filled with postValue rather than value, unlike the area LiveData.
     */
    var goodAt = MutableLiveData<List<ConsulTypeBean>>()

    /**
     * The image goes in the third argument while the text slot stays empty. A pending local path
     * wins over the stored URL, and a null stored URL becomes "".
     */
    val headItem: EditBean
        get() = EditBean(
            R.id.cl_head_view,
            "头像",
            if (TextUtils.isEmpty(headView)) UserInfoStore.headImageUrl
                ?: "" else headView,
            false,
            false,
            "",
            "",
            false
        )
    /**
     * Unlike headItem, the displayed text goes in the sixth argument and the hint in the seventh;
     * every text row below follows this layout.
     */
    val nameItem: EditBean
        get() = EditBean(
            R.id.cl_name,
            "昵称",
            "",
            false,
            true,
            if (TextUtils.isEmpty(nicknameUpdate)) UserInfoStore.nickName else nicknameUpdate,
            "请填写您的昵称",
            false
        )

    val faceItem: EditBean
        get() = EditBean(
            R.id.cl_face, "政治面貌", "", false, true,
            if (TextUtils.isEmpty(face)) UserInfoStore.lawyerPoliticalOutlook else face, "请选择政治面貌", false
        )
    /**
     * Falls back to the stored region only when all three parts are empty. If only city is edited,
     * for example city "X", the row shows " X " with blank province and district.
     */
    val areaItem: EditBean
        get() = EditBean(
            R.id.cl_area, "省市", "", false, true,
            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(
                    district
                )
            )
                "${UserInfoStore.lawyerProvince} ${UserInfoStore.lawyerCity} ${UserInfoStore.lawyerDistrict}"
            else
                "$province $city $district", "请选择地区", true
        )

    val goodAtItem: EditBean
        get() = EditBean(
            R.id.cl_goodat, "擅长领域", "", false, true,
            if (TextUtils.isEmpty(goodat)) UserInfoStore.lawyerGoodat ?: "" else goodat, "请选择擅长领域", false
        )
    val workTimeItem: EditBean
        get() = EditBean(
            R.id.cl_work_time, "执业起始时间", "", false, true,
            if (TextUtils.isEmpty(workTime)) UserInfoStore.lawyerPracticeBeginTime ?: "" else workTime, "请选择执业起始时间", false
        )
    val firmItem: EditBean
        get() = EditBean(
            R.id.cl_lvsuo, "执业律所", "", false, true,
            if (TextUtils.isEmpty(lvsuo)) UserInfoStore.lawyerFirm ?: "" else lvsuo, "请填写您所在的律所", false
        )
    val introductionItem: EditBean
        get() = EditBean(
            R.id.cl_jianjie, "个人简介", "", false, true,
            if (TextUtils.isEmpty(introduction)) UserInfoStore.lawyerIntroduction else introduction, "请介绍一下你自己", true
        )
    val rongyuItem: EditBean
        get() = EditBean(
            R.id.cl_rongyu, "所获荣誉", "", false, true,
            if (TextUtils.isEmpty(rongyu)) UserInfoStore.lawyerRongyustring else rongyu, "请列举您所获得的荣誉", true
        )

    /**
     * A function rather than a property like its neighbours; its value is the picture count from
     * count().
     */
    fun getGRFCItem(): EditBean = EditBean(
        R.id.cl_grfc, "个人风采", "", false, true,
        count(), "请上传证书/荣誉照片", true
    )

    /**
     * A pending comma list wins over the stored list. "a,b,c" splits into 3 and gives "3张", and a
     * non-empty value without a comma gives "1张". Kotlin's split keeps trailing empties, so "a,"
     * counts as 2. With no pending value, a null or empty stored list yields "".
     */
    fun count(): String {
        return when {
            TextUtils.isEmpty(rlawyerrongyus) -> {
                if (UserInfoStore.lawyerGRFCList == null || UserInfoStore.lawyerGRFCList.isEmpty())
                    ""
                else
                    "${UserInfoStore.lawyerGRFCList.size}张"
            }
            !TextUtils.isEmpty(rlawyerrongyus) -> {
                if (rlawyerrongyus.contains(","))
                    "${rlawyerrongyus.split(",").size}张"
                else
                    "1张"
            }
            else -> ""
        }
    }

    val jdalItem: EditBean
        get() = EditBean(
            R.id.cl_jdal, "经典案例", "", false, true,
            if (TextUtils.isEmpty(jdal)) UserInfoStore.lawyerClassiccase else jdal, "请列举您的经典案例", true
        )
    val shzwItem: EditBean
        get() = EditBean(
            R.id.cl_shzw, "社会职务", "", false, true,
            if (TextUtils.isEmpty(shzw)) UserInfoStore.lawyerSocialposition else shzw, "请列举您的社会职务", true
        )
    val gzjlItem: EditBean
        get() = EditBean(
            R.id.cl_gzjl, "工作经历", "", false, true,
            if (TextUtils.isEmpty(gzjl)) UserInfoStore.lawyerWorkexperience else gzjl, "请列举您的工作经历", true
        )
    val jybjItem: EditBean
        get() = EditBean(
            R.id.cl_jybj, "教育背景", "", false, true,
            if (TextUtils.isEmpty(jybj)) UserInfoStore.lawyerEducationalbackground else jybj, "请列举您的教育背景", true
        )
    val zslwItem: EditBean
        get() = EditBean(
            R.id.cl_zslw, "著述论文", "", false, true,
            if (TextUtils.isEmpty(zslw)) UserInfoStore.lawyerWritingpapers else zslw, "请列举您的著述论文", true
        )

    val bankNameCardItem: EditBean
        get() = EditBean(
            R.id.cl_bank_name, "归属银行", "", false, true,
            if (TextUtils.isEmpty(bankName)) UserInfoStore.lawyerBankName else bankName,
            "填写卡号银行名字", false
        )
    val bankCardItem: EditBean
        get() = EditBean(
            R.id.cl_bank_card, "银行卡", "", false, true,
            if (TextUtils.isEmpty(bankCard)) UserInfoStore.lawyerAccount else bankCard,
            "前往绑定银行卡", false
        )

    /**
     * Row order matches the screen order. A lawyer gets 18 rows (5 common, 2 practice,
     * introduction, then 10 more), and the reduced profile gets 6.
     */
    fun getEditData(): List<EditBean> = mutableListOf<EditBean>().apply {
        //头像，姓名，政治面貌，地区，擅长领域，执业起始时间，律所，个人简介
        this.add(headItem)
        this.add(nameItem)
        this.add(faceItem)
        this.add(areaItem)
        this.add(goodAtItem)
        //只有律师才有的字段
        if (asLawyer()) {
            this.add(workTimeItem)
            this.add(firmItem)
        }
        this.add(introductionItem)
        // A second check is needed so the introduction row stays between the practice rows and the
        // remaining lawyer rows.
        if (asLawyer()) {
            this.add(rongyuItem)
            this.add(getGRFCItem())
            this.add(jdalItem)
            this.add(shzwItem)
            this.add(gzjlItem)
            this.add(jybjItem)
            this.add(zslwItem)
            this.add(bankNameCardItem)
            this.add(bankCardItem)
            // This row carries only a hint. The prices themselves are read through the price
            // getters below, not through this list.
            this.add(
                EditBean(
                    R.id.cl_price_setting,
                    "费用设置",
                    "",
                    false,
                    true,
                    "",
                    "前往设置",
                    true
                )
            )
        }
    }

    /**
     * Each price getter uses the same rule: a pending edit first, then the stored price, then ""
     * if that is null.
     */
    fun getFontConsultPrice(): String {
        return if (TextUtils.isEmpty(this.fontPrice)) UserInfoStore.lawyerFontConsultPrice
            ?: "" else fontPrice
    }

    fun getAudioConsultPrice(): String {
        return if (TextUtils.isEmpty(this.audioPrice)) UserInfoStore.lawyerAudioConsultPrice
            ?: "" else audioPrice
    }

    fun getVideoConsultPrice(): String {
        return if (TextUtils.isEmpty(this.videoPrice)) UserInfoStore.lawyerVideoConsultPrice
            ?: "" else videoPrice
    }

    fun getLawyerMonthlyPackage(): String {
        return if (TextUtils.isEmpty(this.monthlypackage)) UserInfoStore.lawyerMonthlyPackage
            ?: "" else monthlypackage
    }

    /**
     * The payload is built by getLawyerData before launch, so edits made after this call are not
     * sent. The stored head URL is the default, and it is replaced only when headView names a
     * file.
     */
    fun updateAppLawer() {
        val appLawyerInfo = this.getLawyerData()
        var file: File? = null
        if (!TextUtils.isEmpty(headView)) {
            file = File(headView)
        }
        var headImageUrl = UserInfoStore.headImageUrl ?: ""
        launch({
            // The outcome arrives through the error lambda. An ApiException with code 1 is handled
            // as a successful save, and the cached profile is then overwritten field by field from
            // the payload just sent.
            if (it is ApiException) {
                if (it.code == 1) {
                    // The as-cast throws if the stored user object is missing or is not a
                    // ProfessorInfo.
                    val lawyerInfo = UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo
                    // The uploaded URL is already in the payload, because the launch block sets
                    // headimage before the update request is made.
                    lawyerInfo.headImage = appLawyerInfo.headimage
                    lawyerInfo.account = appLawyerInfo.account
                    lawyerInfo.bankname = appLawyerInfo.bankname
                    lawyerInfo.name = appLawyerInfo.name
                    lawyerInfo.province = appLawyerInfo.province
                    lawyerInfo.city = appLawyerInfo.city
                    lawyerInfo.district = appLawyerInfo.district
                    lawyerInfo.goodat = appLawyerInfo.goodat
                    lawyerInfo.lawFirm = appLawyerInfo.lawfirm
                    lawyerInfo.introduction = appLawyerInfo.introduction
                    lawyerInfo.politicalOutlook = appLawyerInfo.politicaloutlook
                    lawyerInfo.audioConsultPrice = appLawyerInfo.audioconsultprice
                    lawyerInfo.fontConsultPrice = appLawyerInfo.fontconsultprice
                    lawyerInfo.videoConsultPrice = appLawyerInfo.videoconsultprice
                    lawyerInfo.monthlyPackage = appLawyerInfo.monthlyPackage
                    lawyerInfo.rlawyerrongyustring = appLawyerInfo.rlawyerrongyustring
                    lawyerInfo.socialposition = appLawyerInfo.rlawyerextend.socialposition
                    lawyerInfo.classiccase = appLawyerInfo.rlawyerextend.classiccase
                    lawyerInfo.workexperience = appLawyerInfo.rlawyerextend.workexperience
                    lawyerInfo.educationalbackground =
                        appLawyerInfo.rlawyerextend.educationalbackground
                    lawyerInfo.writingpapers = appLawyerInfo.rlawyerextend.writingpapers
                    UserInfoStore.setUserInfo(lawyerInfo)
                    //将强制更新变量变为true
                    EaseUserUtils.setForceUpdate(true)
                }
                // Reported for every ApiException, so observers get false for any code other than
                // 1.
                alter.value = it.code == 1
            }
        }, isShowLoading = false) {
            // async followed straight by await keeps the upload strictly before the profile
            // update, and the update never runs without the new URL when a file was chosen.
            if (file != null) {
                headImageUrl =
                    async { personalDataRepository.uploadHeadImageSingle(file) }.await().fileUrlSource
            }
            appLawyerInfo.headimage = headImageUrl
            personalDataRepository.updateAppLawyer(appLawyerInfo)
        }
    }

    /**
     * Follows the same flow as updateAppLawer for the reduced profile. It differs in three ways:
     * it uploads through uploadHeadImage and reads imageUrl, it copies fewer fields back, and it
     * fills account from the payload's bankcard.
     */
    fun updateAdministrativeExpert() {
        val administrativeExpert = this.getLawyerData()
        var file: File? = null
        if (!TextUtils.isEmpty(headView)) {
            file = File(headView)
        }
        var headImageUrl = UserInfoStore.headImageUrl ?: ""
        launch({
            if (it is ApiException) {
                if (it.code == 1) {
                    val lawyerInfo = UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo
                    lawyerInfo.headImage = administrativeExpert.headimage
                    lawyerInfo.account = administrativeExpert.bankcard
                    lawyerInfo.bankname = administrativeExpert.bankname
                    lawyerInfo.name = administrativeExpert.name
                    lawyerInfo.province = administrativeExpert.province
                    lawyerInfo.city = administrativeExpert.city
                    lawyerInfo.district = administrativeExpert.district
                    lawyerInfo.goodat = administrativeExpert.goodat
                    lawyerInfo.introduction = administrativeExpert.introduction
                    lawyerInfo.politicalOutlook = administrativeExpert.politicaloutlook
                    UserInfoStore.setUserInfo(lawyerInfo)
                    //将强制更新变量变为true
                    EaseUserUtils.setForceUpdate(true)
                }
                // As in the lawyer save, only an ApiException sets alter, and code 1 alone means
                // true.
                alter.value = it.code == 1
            }
        }, isShowLoading = false) {
            if (file != null) {
                headImageUrl =
                    async { personalDataRepository.uploadHeadImage(file) }.await().imageUrl
            }
            administrativeExpert.headimage = headImageUrl
            //更新行政专家信息
            personalDataRepository.updateAdministrativeExpert(administrativeExpert)
        }
    }

    /**
     * Merges each pending edit with its stored value using the empty-means-unchanged rule. Every
     * fallback marked !! throws NullPointerException if the stored value is null and no edit was
     * made, so those store values must already be loaded. The two branches fill different
     * AlterLawyerInfo parameters; those left out take the class defaults.
     */
    private fun getLawyerData(): AlterLawyerInfo {
        val asLawyer = asLawyer()
        return if (asLawyer) {
            val bankCard = if (TextUtils.isEmpty(this.bankCard)) UserInfoStore.lawyerAccount else this.bankCard
            val bankName = if (TextUtils.isEmpty(this.bankName)) UserInfoStore.lawyerBankName else this.bankName
            val province = if (TextUtils.isEmpty(this.province)) UserInfoStore.lawyerProvince!! else this.province
            val city = if (TextUtils.isEmpty(this.city)) UserInfoStore.lawyerCity!! else this.city
            val district = if (TextUtils.isEmpty(this.district)) UserInfoStore.lawyerDistrict!! else this.district
            val audio = if (TextUtils.isEmpty(this.audioPrice)) UserInfoStore.lawyerAudioConsultPrice!! else this.audioPrice
            val font = if (TextUtils.isEmpty(this.fontPrice)) UserInfoStore.lawyerFontConsultPrice!! else this.fontPrice
            val video = if (TextUtils.isEmpty(this.videoPrice)) UserInfoStore.lawyerVideoConsultPrice!! else this.videoPrice
            val goodAt = if (TextUtils.isEmpty(this.goodat)) UserInfoStore.lawyerGoodat!! else this.goodat
            // The profile id always comes from the store; there is no edit field for it.
            val lawyerId = UserInfoStore.lawyerId!!
            val introduction = if (TextUtils.isEmpty(this.introduction)) UserInfoStore.lawyerIntroduction else this.introduction
            val lvsuo = if (TextUtils.isEmpty(this.lvsuo)) UserInfoStore.lawyerFirm!! else this.lvsuo
            val nickNameUpdate = if (TextUtils.isEmpty(this.nicknameUpdate)) UserInfoStore.nickName else this.nicknameUpdate
            val face = if (TextUtils.isEmpty(this.face)) UserInfoStore.lawyerPoliticalOutlook else this.face
            val workTime = if (TextUtils.isEmpty(this.workTime)) UserInfoStore.lawyerPracticeBeginTime!! else this.workTime
            val monthlyPackage = if (TextUtils.isEmpty(this.monthlypackage)) UserInfoStore.lawyerMonthlyPackage!! else monthlypackage
            val rongyu = if (TextUtils.isEmpty(this.rongyu)) UserInfoStore.lawyerRongyustring!! else this.rongyu
            val shzw = if (TextUtils.isEmpty(jdal)) UserInfoStore.lawyerClassiccase!! else jdal
            val jdal = if (TextUtils.isEmpty(this.shzw)) UserInfoStore.lawyerSocialposition!! else this.shzw
            val gzjl = if (TextUtils.isEmpty(this.gzjl)) UserInfoStore.lawyerWorkexperience!! else this.gzjl
            val jybj = if (TextUtils.isEmpty(this.jybj)) UserInfoStore.lawyerEducationalbackground!! else this.jybj
            val zslw = if (TextUtils.isEmpty(this.zslw)) UserInfoStore.lawyerWritingpapers!! else this.zslw
            val extend = Rlawyerextend(
                classiccase = shzw,
                educationalbackground = jybj,
                socialposition = jdal,
                workexperience = gzjl,
                writingpapers = zslw
            )
            // The lawyer payload also carries practice time, prices, monthly package, honours and
            // the extended text block.
            AlterLawyerInfo(
                id = lawyerId,
                name = nickNameUpdate,
                bankname = bankName,
                account = bankCard,
                province = province,
                city = city,
                district = district,
                goodat = goodAt,
                lawfirm = lvsuo,
                introduction = introduction,
                politicaloutlook = face,
                practicebegintime = workTime,
                fontconsultprice = font,
                audioconsultprice = audio,
                videoconsultprice = video,
                monthlyPackage = monthlyPackage,
                rlawyerextend = extend,
                rlawyerrongyustring = rongyu,
                rlawyerrongyus = rlawyerrongyusList
            )

        } else {
            // In the reduced branch the bank value goes into bankcard rather than account, and no
            // prices or practice data are sent.
            val province =
                if (TextUtils.isEmpty(this.province)) UserInfoStore.lawyerProvince!! else this.province
            val city = if (TextUtils.isEmpty(this.city)) UserInfoStore.lawyerCity!! else this.city
            val district =
                if (TextUtils.isEmpty(this.district)) UserInfoStore.lawyerDistrict!! else this.district
            val goodat = if (TextUtils.isEmpty(this.goodat)) UserInfoStore.lawyerGoodat!! else this.goodat
            val id = UserInfoStore.lawyerId!!
            val introduction =
                if (TextUtils.isEmpty(this.introduction)) UserInfoStore.lawyerIntroduction else this.introduction
            val nickNameUpdate =
                if (TextUtils.isEmpty(this.nicknameUpdate)) UserInfoStore.nickName else this.nicknameUpdate
            val face = if (TextUtils.isEmpty(this.face)) UserInfoStore.lawyerPoliticalOutlook else this.face
            val bankCard = if (TextUtils.isEmpty(this.bankCard)) UserInfoStore.lawyerAccount else this.bankCard
            AlterLawyerInfo(
                id = id,
                name = nickNameUpdate,
                province = province,
                city = city,
                district = district,
                goodat = goodat,
                introduction = introduction,
                politicaloutlook = face,
                bankcard = bankCard
            )
        }

    }

    /**
     * A fixed list of two options, rebuilt on each call so callers may mutate it.
     */
    fun getLawyerSex(): MutableList<String> {
        return mutableListOf<String>(
            "男",
            "女"
        )
    }

    /**
     * A fixed list of five options; the chosen text is what goes into face.
     */
    fun getLawyerFace(): MutableList<String> {
        return mutableListOf<String>(
            "中共党员",
            "中共预备党员",
            "共青团员",
            "无党派人士",
            "群众"
        )
    }

    /**
     * Reads the stored practice start date, not the pending workTime edit, so a newly chosen date
     * affects the options only after it has been saved and stored. A missing date returns an empty
     * list.
     */
    fun getPriceData(): List<String> {
        //判断执业时间小于三年 用于显示区分价格
        val time = UserInfoStore.lawyerPracticeBeginTime ?: ""
        time.let {
            if (TextUtils.isEmpty(it)) return emptyList()
            // The stored date must be in yyyy-MM-dd form for this conversion.
            val timeMilli = TimeUtils.string2Millis(it, "yyyy-MM-dd")
            val startCalendar = Calendar.getInstance().apply { this.timeInMillis = timeMilli }
            val endCalendar = Calendar.getInstance()
            val yearSub = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)
            // Counts whole calendar months and ignores the day of month. For example, a start in
            // month 10 of year Y and a current month 9 of year Y+3 gives 3*12+9-10 = 35.
            val months = yearSub * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH)

            //小于3年
            return if (months < 36) {
                mutableListOf(
                    "30"
                )
            } else {
                mutableListOf("30", "68", "108", "158", "188", "258", "998")
            }
        }
    }

    /**
     * Ten fixed amounts as strings, from 1000 to 10000 in steps of 1000.
     */
    fun getPackMonthData(): MutableList<String> {
        return mutableListOf(
            "1000",
            "2000",
            "3000",
            "4000",
            "5000",
            "6000",
            "7000",
            "8000",
            "9000",
            "10000"
        )
    }

    /**
     * Ids 0 to 11 stay the same for both profile kinds. Only the labels of ids 0 to 4 switch on
     * asLawyer(), and ids 5 to 11 are shared.
     */
    fun getGoodatData(): MutableList<CommBean> {
        return mutableListOf(
            CommBean(
                0,
                if (asLawyer()) "婚姻家庭" else "环保"
            ),
            CommBean(1, if (asLawyer()) "房产土地" else "安检"),
            CommBean(2, if (asLawyer()) "公司工商" else "税务"),
            CommBean(3, if (asLawyer()) "交通事故" else "社保"),
            CommBean(4, if (asLawyer()) "合同纠纷" else "刑事"),
            CommBean(5, "物权担保"),
            CommBean(6, "劳动用工"),
            CommBean(7, "治安刑事"),
            CommBean(8, "诉讼仲裁"),
            CommBean(9, "知识产权"),
            CommBean(10, "行政诉讼"),
            CommBean(11, "其他")
        )
    }

    /**
     * Clears the list before loading, and the error lambda clears it again, so a failed load
     * leaves null rather than stale options.
     */
    fun getArea_2() {
        area.value = null
        launch({ area.value = null }) {
            val lawyerAreaBeans = personalDataRepository.getArea()
            area.value = lawyerAreaBeans
        }
    }

    /**
     * Loads the children of the selected area by its code. The same repository call serves the
     * district level below, and no error lambda is passed.
     */
    fun getAreaCity(areaBean: AreaBean) {
        areaCity.value = null
        launch {
            areaCity.value = personalDataRepository.getParentArea(areaBean.code)
        }
    }

    /**
     * Expects a city-level AreaBean; its children become the district options.
     */
    fun getAreaDistrict(areaBean: AreaBean) {
        areaDistrict.value = null
        launch {
            areaDistrict.value = personalDataRepository.getParentArea(areaBean.code)
        }
    }

    /**
     * Nothing clears goodAt before or after the call, so observers keep the previous list until
     * the new one is posted.
     */
    fun getProfessionalFieldByType() {
        launch {
            goodAt.postValue(personalDataRepository.getProfessionalFieldByType())
        }
    }
}
