/*
 * Keeps the signed-in user's profile, draft list and tag list in memory and mirrors each one as
 * JSON in a single preferences file through getSpValue and putSpValue. getUserInfo loads the
 * profile lazily and caches it. Nearly every getter goes through it and casts the result to
 * ProfessorInfo or ClientUserInfo, and where both kinds apply it picks one by the build's
 * clientType. Drafts and tags follow one pattern: load the list, update the matching entry or
 * append a new one, write the whole list back, then replace the cache. clearUserInfo drops all
 * three caches and the file, while the UI flags and counters near the end live only in memory.
 */
package com.melsaza.basecomponent.store

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melsaza.basecomponent.LibraryComponent.ClientType
import com.melsaza.basecomponent.LibraryComponent.Companion.clientType
import com.melsaza.basecomponent.LibraryComponent.Companion.instance
import com.melsaza.basecomponent.bean.Draft
import com.melsaza.basecomponent.bean.LawyerHonor
import com.melsaza.basecomponent.bean.Tag
import com.melsaza.basecomponent.core.clearSpValue
import com.melsaza.basecomponent.core.getSpValue
import com.melsaza.basecomponent.core.putSpValue
import com.pay.PayBean
import java.util.ArrayList

/**
 *  类型   律师 心理医生 两者
 */
object UserInfoStore {

    /**
     * These values are compared against ProfessorInfo.istype by isLawyer and isMind. TYPE_ALL
     * matches neither check, so a professor whose istype is 2 gets false from both.
     */
    const val TYPE_LAWYER = 0
    const val TYPE_MIND = 1
    const val TYPE_ALL = 2

    /**
     * The user, draft and tag keys all live in this one preferences file, so the single
     * clearSpValue call in clearUserInfo removes all three at once.
     */
    private const val SP_USER_INFO = "sp_user_info"

    private const val KEY_USER_INFO = "userInfo"

    private const val KEY_DRAFT_INFO = "draftInfo"

    private const val KEY_TAGS_INFO = "tagsInfo"

    /**
     * A single Gson instance, built on first use, does every parse and serialization in this
     * object.
     */
    private val mGson: Gson by lazy { Gson() }

    /**
     * The cached profile. Null means it has not been loaded yet or was cleared. getUserInfo and
     * setUserInfo set it, and clearUserInfo resets it.
     */
    private var mUser: UserInfo? = null
    /**
     * In-memory copies of the draft and tag lists. An empty list counts the same as null and
     * causes the next read to reload from storage.
     */
    private var draftList: MutableList<Draft>? = null
    private var engageTags: MutableList<Tag>? = null

    /**
     * Both payment beans are held only in memory, and clearUserInfo does not reset them.
     */
    var mPayBean: PayBean? = null

    var mPayActivity: PayBean? = null

    /**
     * UI flags with in-memory defaults: shielding starts on and both alerts start off. They are
     * never persisted, and clearUserInfo leaves them unchanged.
     */
    private var isShieldingDirectional = true

    private var isShowAlert = false

    private var isShowGroupAlert = false

    /**
     * Starts at 1 and changes only through setLxdl. It is not stored.
     */
    private var lxdl = 1

    /**
     * Returns the cached profile and reads preferences only while the cache is null. clazz matters
     * only on that loading call. Once mUser is set, later calls return the same object whatever
     * class they pass, so the first load after startup or clearUserInfo fixes the runtime type
     * that every later cast depends on.
     */
    fun getUserInfo(clazz: Class<out UserInfo>): UserInfo? {
        if (null == mUser) {
            val userInfo = getSpValue(
                SP_USER_INFO,
                instance,
                KEY_USER_INFO, ""
            )
            // An empty or missing stored value leaves the cache null, so this returns null and the
            // callers that use !! throw.
            if (userInfo.isNotEmpty()) {
                mUser = mGson.fromJson(userInfo, clazz)
            }
        }
        return mUser
    }

    /**
     * Held only in memory. It is written by setIsGuide and read by getIsShowGuide.
     */
    private var isGuide: Boolean = false
    /**
     * 获取草稿消息
     */
    private fun getDraftList(): MutableList<Draft>? {
        // Only a non-empty cached list is returned directly. A null or empty cache falls through
        // and storage is read again.
        val value = draftList
        if (value?.isNotEmpty() == true){
            return value
        }
        val draftJson = getSpValue(
            SP_USER_INFO,
            instance,
            KEY_DRAFT_INFO, ""
        )
        if (draftJson.isNotEmpty()) {
            // The TypeToken makes Gson build Draft elements instead of generic maps. When the
            // stored JSON is empty, draftList is returned unchanged and may be null or empty.
            draftList = mGson.fromJson(draftJson, object : TypeToken<List<Draft>>() {}.type)
        }
        return draftList
    }

    /**
     * Upserts by consultId. Every entry with the same consultId takes the new content and hasTips;
     * if none matches, the draft is appended. Example: with [A(consultId "1")] stored, putDraft
     * with consultId "1" edits A and the size stays 1, while consultId "2" makes the size 2.
     */
    fun putDraft(draft: Draft) {
        var has = false
        var list = getDraftList()
        // An empty or null result is swapped for a new ArrayList, so list is non-null and mutable
        // for the loop and the add.
        if (list.isNullOrEmpty()){
            list = ArrayList()
        }

        list.forEach {
            if (it.consultId == draft.consultId){
                // Only content and hasTips are copied onto the existing entry. Any other fields of
                // the incoming draft are dropped on a match.
                it.content = draft.content
                it.hasTips = draft.hasTips
                has = true
            }
        }

        if (!has){
            list.add(draft)
        }

        // Storage is written before the cache is replaced, and the full list is serialized each
        // time, not just the changed entry.
        putSpValue(SP_USER_INFO, instance, KEY_DRAFT_INFO, mGson.toJson(list))

        draftList = list
    }

    /**
     * Linear search that returns the first draft with this consultId. It returns null when the
     * list is null, empty or has no match.
     */
    fun getDraft(consultId: String): Draft? {
        val list = getDraftList()
        list?.forEach {
            if (it.consultId == consultId){
                return it
            }
        }
        return null
    }

    /**
     * 获取标签信息
     */
    private fun getTags(): MutableList<Tag>? {
        // Same caching rule as getDraftList: only a non-empty cached tag list skips the storage
        // read.
        val value = engageTags

        if (value?.isNotEmpty() == true){
            return value
        }
        val tagsJson = getSpValue(
            SP_USER_INFO,
            instance,
            KEY_TAGS_INFO, ""
        )
        if (tagsJson.isNotEmpty()) {
            engageTags = mGson.fromJson(tagsJson, object : TypeToken<List<Tag>>() {}.type)
        }
        return engageTags
    }

    /**
     * Upserts by conId. Matching entries take the new status; otherwise the tag is appended. The
     * full list is then persisted and cached. Example: with [T(conId "a", status 0)] stored,
     * putTags(conId "a", status 1) leaves one tag with status 1.
     */
    fun putTags(tag: Tag) {
        var has = false
        var list = getTags()
        if (list.isNullOrEmpty()){
            list = ArrayList()
        }

        list.forEach {
            if (it.conId == tag.conId){
                it.status = tag.status
                has = true
            }
        }

        if (!has){
            list.add(tag)
        }

        putSpValue(
            SP_USER_INFO,
            instance,
            KEY_TAGS_INFO, mGson.toJson(list)
        )

        engageTags = list
    }

    /**
     * Returns the first tag whose conId equals the argument, or null.
     */
    fun getTag(conId: String): Tag? {
        val list = getTags()
        list?.forEach {
            if (it.conId == conId){
                return it
            }
        }
        return null
    }

    /**
     * Returns null only when no profile exists. A cached user that is not a ClientUserInfo yields
     * "" instead.
     */
    fun getCustomerid(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java) ?: return null
        return if (userInfo is ClientUserInfo) {
            userInfo.id
        } else {
            ""
        }
    }

    /**
     * dotNum belongs to the base UserInfo, so this works for both kinds of profile. It returns
     * null when no profile exists.
     */
    fun getDots(): List<Int>?  {
        val userInfo = getUserInfo(UserInfo::class.java) ?: return null
        return userInfo.dotNum
    }

    /**
     * Unlike several setters further down, this persists through setUserInfo. With no profile it
     * does nothing.
     */
    fun saveDots(dots: List<Int>)  {
        val user = getUserInfo(UserInfo::class.java)
        user?.let {
            it.dotNum = dots
            setUserInfo(it)
        }
    }

    /**
     * 获取律师ID
     */
    fun getLawyerId(): String {
        // Like the lawyer getters that follow, this needs a stored profile, or the !! throws. The
        // cached object must also be a ProfessorInfo, or the cast throws ClassCastException.
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).id
    }

    /**
     * 获取律师姓名
     */
    fun getLawyerName(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!! as ProfessorInfo
        return userInfo.name
    }

    /**
     * 从业起始时间
     */
    fun getLawyerPracticeBeginTime(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!! as ProfessorInfo
        return userInfo.practiceBeginTime
    }

    /**
     * 律师擅长
     */
    fun getLawyerGoodat(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).goodat
    }

    /**
     * 律师所在省份
     */
    fun getLawyerProvince(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).province
    }

    /**
     * 律师所在城市
     */
    fun getLawyerCity(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).city
    }

    /**
     * 律师所在区县
     */
    fun getLawyerDistrict(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).district
    }

    /**
     * 律师所在乡镇
     */
    fun getLawyerStreet(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).street
    }

    /**
     * 律师所在城镇
     */
    fun getLawyerCityCountry(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).community
    }

    /**
     * 获取音频消律师信息
     */
    fun getLawyerAudioConsultPrice(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).audioConsultPrice
    }

    /**
     * 获取视频律师信息
     */
    fun getLawyerVideoConsultPrice(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).videoConsultPrice
    }

    /**
     * 获取图文律师信息
     */
    fun getLawyerFontConsultPrice(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).fontConsultPrice
    }

    /**
     * 获取律师签约费用
     */
    fun getLawyerMonthlyPackage(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).monthlyPackage
    }

    /**
     * 获取银行名称
     */
    fun getLawyerBankName(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        // A null field maps to "", so this getter and the similar ones below return an empty
        // string instead of null.
        if ((userInfo as ProfessorInfo).bankname == null) {
            return ""
        }
        return userInfo.bankname ?: ""
    }

    /**
     * 获取银行账号
     */
    fun getLawyerAccount(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        if ((userInfo as ProfessorInfo).account == null) {
            return ""
        }
        return userInfo.account ?: ""
    }

    /**
     * 获取政治面貌
     */
    fun getLawyerPoliticalOutlook(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        if ((userInfo as ProfessorInfo).politicalOutlook == null) {
            return ""
        }
        return userInfo.politicalOutlook ?: ""
    }

    /**
     * 律师介绍
     */
    fun getLawyerIntroduction(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        if ((userInfo as ProfessorInfo).introduction == null) {
            return ""
        }
        return userInfo.introduction ?: ""
    }

    /**
     * 荣誉称号
     */
    fun getLawyerRongyustring(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        if ((userInfo as ProfessorInfo).rlawyerrongyustring == null) {
            return ""
        }
        return userInfo.rlawyerrongyustring
    }

    /**
     * 律师荣誉列表
     */
    fun getLawyerGRFCList(): List<LawyerHonor> {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        // Returned directly with no null check, unlike the string getters around it.
        return (userInfo as ProfessorInfo).rlawyerrongyus
    }

    /**
     * 经典案例
     */
    fun getLawyerClassiccase(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        if ((userInfo as ProfessorInfo).classiccase == null) {
            return ""
        }
        return userInfo.classiccase
    }

    /**
     * 社会职务主图
     */
    fun getLawyerSocialposition(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        if ((userInfo as ProfessorInfo).socialposition == null) {
            return ""
        }
        return userInfo.socialposition
    }

    /**
     * 工作经历描述
     */
    fun getLawyerWorkexperience(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        if ((userInfo as ProfessorInfo).workexperience == null) {
            return ""
        }
        return userInfo.workexperience
    }

    /**
     * 求学经历描述
     */
    fun getLawyerEducationalbackground(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        if ((userInfo as ProfessorInfo).educationalbackground == null) {
            return ""
        }
        return userInfo.educationalbackground
    }

    /**
     * 论文著作
     */
    fun getLawyerWritingpapers(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        if ((userInfo as ProfessorInfo).writingpapers == null) {
            return ""
        }
        return userInfo.writingpapers
    }

    /**
     * 获取是否是主播
     */
    fun getIsAnchor(): Boolean {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).isanchor
    }

    /**
     * 获取律师事务所
     */
    fun getLawyerFirm(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).lawFirm
    }

    /**
     * 获取客户的昵称
     */
    fun getClientName(): String {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).nickname
    }

    /**
     * 客户/企业
     */
    fun setClientType(utype: Int) {
        // Only the cached object changes and nothing is written here. The value survives
        // clearUserInfo or a restart only if a later setUserInfo saves the profile.
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        (userInfo as ClientUserInfo).utype = utype
    }


    fun getUserId(): String? {
        // Chooses by build type. LAWYER builds read ProfessorInfo.id; all other builds go through
        // getCustomerid, which can return null or "".
        return if (clientType == ClientType.LAWYER) {
            getLawyerId()
        } else {
            getCustomerid()
        }
    }

    fun getHeadImageUrl(): String? {
        var url: String? = ""
        // The two profile types name the avatar field differently, headImage and headimage, so
        // each branch reads its own field.
        if (clientType == ClientType.LAWYER) {
            val userInfo = getUserInfo(ProfessorInfo::class.java)!!
            url = (userInfo as ProfessorInfo).headImage
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            url = (userInfo as ClientUserInfo).headimage
        }
        return url
    }

    fun getNickName(): String {
        var name = ""
        if (clientType == ClientType.LAWYER) {
            val userInfo = getUserInfo(ProfessorInfo::class.java)!!
            name = (userInfo as ProfessorInfo).name
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            name = (userInfo as ClientUserInfo).nickname
        }
        return name
    }

    fun getCompanyName(): String? {
        var name: String? = ""
        // Lawyer builds return "" without reading the profile. getActualName and getUserSex follow
        // the same pattern.
        if (clientType == ClientType.LAWYER) {
            name = ""
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            name = (userInfo as ClientUserInfo).companyname
        }
        return name
    }

    fun getActualName(): String? {
        var name: String? = ""
        if (clientType == ClientType.LAWYER) {
            name = ""
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            name = (userInfo as ClientUserInfo).actname
        }
        return name
    }

    fun getUserPsw(): String? {
        var psw: String? = ""
        if (clientType == ClientType.LAWYER) {
            val userInfo = getUserInfo(ProfessorInfo::class.java)!!
            psw = (userInfo as ProfessorInfo).password
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            psw = (userInfo as ClientUserInfo).password
        }
        return psw
    }

    fun getUserSex(): String? {
        var sex: String? = ""
        if (clientType == ClientType.LAWYER) {
            sex = ""
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            sex = (userInfo as ClientUserInfo).sex
        }
        return sex
    }

    fun getClientPhone(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        // The client's phone number is read from the username field.
        return (userInfo as ClientUserInfo).username
    }

    //省份
    fun getProvince(): String? {
        var province: String? = ""
        // Lawyer builds delegate to the getLawyer* getters. Client builds read ClientUserInfo
        // fields whose names differ: the town is citytown where the lawyer has street, the village
        // is citycountry where the lawyer has community, and the district is area.
        if (clientType == ClientType.LAWYER) {
            province = getLawyerProvince()
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            province = (userInfo as ClientUserInfo).province
        }
        return province
    }

    //乡镇
    fun getClientLawyerCityTown(): String? {
        var citytown: String? = ""
        if (clientType == ClientType.LAWYER) {
            citytown = getLawyerStreet()
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            citytown = (userInfo as ClientUserInfo).citytown
        }
        return citytown
    }

    //行政村
    fun getClientLawyerCityCountry(): String? {
        var citycountry: String? = ""
        if (clientType == ClientType.LAWYER) {
            citycountry = getLawyerCityCountry()
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            citycountry = (userInfo as ClientUserInfo).citycountry
        }
        return citycountry
    }

    //城市
    fun getCity(): String? {
        var city: String? = ""
        if (clientType == ClientType.LAWYER) {
            city = getLawyerCity()
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            city = (userInfo as ClientUserInfo).city
        }
        return city
    }

    //地区
    fun getDistrict(): String? {
        var district: String? = ""
        if (clientType == ClientType.LAWYER) {
            district = getLawyerDistrict()
        } else {
            val userInfo = getUserInfo(ClientUserInfo::class.java)!!
            district = (userInfo as ClientUserInfo).area
        }
        return district
    }

    fun getUserInfoStr(): String {
        // Returns the raw stored JSON, or "" when nothing is saved. It neither reads nor fills the
        // mUser cache.
        return getSpValue(
            SP_USER_INFO,
            instance,
            KEY_USER_INFO, ""
        )
    }

    /**
     * Caches first, then writes. Gson's toJson uses the object's runtime class, so ProfessorInfo
     * or ClientUserInfo fields stay in the JSON and can be read back with the matching class.
     */
    fun setUserInfo(userInfo: UserInfo) {
        mUser = userInfo
        putSpValue(
            SP_USER_INFO,
            instance,
            KEY_USER_INFO, mGson.toJson(userInfo)
        )
    }

    fun clearUserInfo() {
        // Clears all three caches along with the file, so drafts and tags go with the profile. The
        // in-memory flags, counters and pay beans are not reset.
        mUser = null
        draftList = null
        engageTags = null
        clearSpValue(SP_USER_INFO, instance)
    }

    fun getProfessorHXId(): String {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).hxuserid
    }

    fun getProfessorPSW(): String? {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).password
    }

    /**
     * Needs a cached ClientUserInfo. On a professor profile the cast throws.
     */
    fun getClinetHXId(): String {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).hxuserid
    }

    fun getClinetDevice(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).devicecode
    }

    /**
     * [关联]客户或者律师的环信id
     */
    fun getRHxId(): String {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).rcustomerhxuserid
    }

    /**
     * [关联]客户或者律师的环信密码
     */
    fun getRpassword(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).rpassword
    }

    fun getClientPassword(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).password
    }

    /**
     * 获取客户的Id
     */
    fun getRCustomerId(): String {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).rcustomerid
    }

    /**
     * 获取客户的公司名称
     */
    fun getRCompanyName(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).rcompanyname
    }

    /**
     * 获取客户的实名名称
     */
    fun getRusername(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).rusername
    }



    /**
     * 获取客户匹配成功的时间
     */
    fun getMatchTime(): Long {
        // Both match values are read from the cached client profile. setMatchTime and
        // setMatchCount below persist them.
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).matchTime
    }

    /**
     * 获取客户匹配到的律师数量
     */
    fun getMatchCount(): Int {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).matchLawyer
    }

    /**
     * 获取客户提现的支付宝账号
     */
    fun getAlipayAccount(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).alipayaccount
    }

    /**
     * 获取客户提现的支付宝姓名
     */
    fun getAlipayName(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).alipayname
    }

    /**
     * 设置客户提现的支付宝账号
     */
    fun setAlipayAccount(alipayAccount: String) {
        // Changes only the cached object. The alipay fields reach storage only when a later
        // setUserInfo serializes the profile. setLastAccount, setLastPassword, setReportShow and
        // setIsAnchor behave the same way.
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        (userInfo as ClientUserInfo).alipayaccount = alipayAccount
    }

    /**
     * 设置客户提现的支付宝姓名
     */
    fun setAlipayName(alipayName: String) {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        (userInfo as ClientUserInfo).alipayname = alipayName
    }

    fun getInvitationCode(): String? {
        // Returns null instead of throwing when no profile exists.
        val userInfo = getUserInfo(ClientUserInfo::class.java) ?: return null
        return (userInfo as ClientUserInfo).invitationcode
    }

    fun setInvitationCode(ic: String){
        // Returns without any change when isLogin() is false. Otherwise it sets the field and
        // persists the whole profile through setUserInfo. setMatchCount and setMatchTime follow
        // the same steps.
        if (!isLogin()) return
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        val clientUser = userInfo as ClientUserInfo
        clientUser.invitationcode = ic
        setUserInfo(clientUser)
    }

    fun setMatchCount(count: Int){
        if (!isLogin()) return
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        val clientUser = userInfo as ClientUserInfo
        clientUser.matchLawyer = count
        setUserInfo(clientUser)
    }

    fun setMatchTime(time: Long){
        if (!isLogin()) return
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        val clientUser = userInfo as ClientUserInfo
        clientUser.matchTime = time
        setUserInfo(clientUser)
    }

    fun getUserHxId(): String {
        // Routes by clientType. Lawyer builds need a cached ProfessorInfo; all other builds need a
        // ClientUserInfo.
        return if (clientType == ClientType.LAWYER) {
            getProfessorHXId()
        } else {
            getClinetHXId()
        }
    }

    fun getLastAccount(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        val account = (userInfo as ClientUserInfo).lastAccount
        // A null lastAccount falls back to getUserHxId, which picks the professor or client id by
        // clientType.
        return if (account == null) {
            getUserHxId()
        } else {
            account
        }
    }

    fun getLastPassword(): String? {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        val password = (userInfo as ClientUserInfo).lastPassword
        // A null lastPassword falls back to getUserPsw, which picks the professor or client
        // password by clientType.
        return if (password == null) getUserPsw() else password
    }

    fun setLastAccount(hxId: String) {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        (userInfo as ClientUserInfo).lastAccount = hxId
    }

    fun setLastPassword(hxPsd: String) {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        (userInfo as ClientUserInfo).lastPassword = hxPsd
    }

    /**
     * 获取村律师
     */
    fun isVillageLawyer(): Boolean {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        // iscommunity is stored as an int, where 1 means true and any other value means false.
        // iscorrect below uses the same encoding.
        return (userInfo as ProfessorInfo).iscommunity == 1
    }

    /**
     * 获取是否是矫正律师
     */
    fun isCorrectLawyer(): Boolean {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).iscorrect == 1
    }

    /**
     * 设置是否是村律师
     */
    fun setVillageLawyer(has: Boolean) {
        // Reads mUser directly instead of calling getUserInfo, so nothing happens if the profile
        // has not been loaded into the cache yet. The flag is set only on a ProfessorInfo, but
        // setUserInfo rewrites the stored profile either way. Example: setVillageLawyer(true)
        // stores iscommunity = 1.
        mUser?.let {
            if (it is ProfessorInfo){
                it.iscommunity = if (has) 1 else 0
            }
            setUserInfo(it)
        }
    }

    fun getHgyTag(): Int {
        val userInfo = getUserInfo(ClientUserInfo::class.java)!!
        return (userInfo as ClientUserInfo).hgytag
    }

    /**
     * 获取是否有举报的权益
     */
    fun getReportShow(): Boolean {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        return (userInfo as ProfessorInfo).reportShow
    }

    /**
     * 设置是否有举报的权益
     */
    fun setReportShow(show: Boolean) {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        (userInfo as ProfessorInfo).reportShow = show
    }

    /**
     * 设置是否为主播
     */
    fun setIsAnchor(isAnchor: Boolean) {
        val userInfo = getUserInfo(ProfessorInfo::class.java)!!
        (userInfo as ProfessorInfo).isanchor = isAnchor
    }

    /**
     * 设置是否是矫正律师
     */
    fun setCorrectLawyer(has: Boolean) {
        mUser?.let {
            if (it is ProfessorInfo){
                it.iscorrect = if (has) 1 else 0
            }
            setUserInfo(it)
        }
    }

    /**
     * Depends only on the build's clientType, not on the stored profile. isLawyer and isMind also
     * check istype.
     */
    fun isProfessor(): Boolean {
        return clientType == ClientType.LAWYER
    }

    /**
     * 是不是客户
     */
    fun isClient(): Boolean {
        return clientType == ClientType.CLIENT
    }

    /**
     * 判别是不是律师
     */
    fun isLawyer(): Boolean {
        // A client build always returns false without reading the user.
        return if (clientType == ClientType.LAWYER) {
            // In a professor build this is true only when istype equals TYPE_LAWYER (0).
            val userInfo = getUserInfo(ProfessorInfo::class.java)!!
            (userInfo as ProfessorInfo).istype == TYPE_LAWYER
        } else {
            false
        }
    }

    /**
     * 判别是不是心理医生
     */
    fun isMind(): Boolean {
        return if (clientType == ClientType.LAWYER) {
            val userInfo = getUserInfo(ProfessorInfo::class.java)!!
            (userInfo as ProfessorInfo).istype == TYPE_MIND
        } else {
            false
        }
    }

    /**
     * 微信AppId，律师端为空
     */
    fun getWechatAppId(): String {
        // Decided only by the build type. The non-professor value is a fixed constant, not
        // something read from the profile.
        return if (isProfessor()) "" else "YOUR_WECHAT_APP_ID"
    }

    /**
     * The flag is read back through getIsShowGuide; there is no getIsGuide.
     */
    fun setIsGuide(isGuide: Boolean){
        this.isGuide = isGuide
    }

    fun getIsShowGuide(): Boolean {
        return this.isGuide
    }

    fun setIsShowAlert(isShowAlert: Boolean){
        this.isShowAlert = isShowAlert
    }

    fun getIsShowAlert(): Boolean {
        return isShowAlert
    }

    fun setIsShowGroupAlert(isShowGroupAlert: Boolean){
        this.isShowGroupAlert = isShowGroupAlert
    }

    fun getIsShowGroupAlert(): Boolean {
        return isShowGroupAlert
    }

    fun setIsShieldingDirectional(isShieldingDirectional: Boolean){
        this.isShieldingDirectional = isShieldingDirectional
    }

    fun getIsShieldingDirectional(): Boolean {
        return isShieldingDirectional
    }

    /**
     * Stored as a Double. The Int setter widens its argument, so setDQJifeng(5) stores 5.0.
     */
    private var dqJifeng: Double = 0.0

    fun setDQJifeng(jifeng: Int){
        dqJifeng = jifeng.toDouble()
    }

    fun setDQJifengD(jifeng: Double){
        dqJifeng = jifeng
    }

    fun getDQJifeng(): Double{
        return dqJifeng
    }

    fun setLxdl(days: Int){
        lxdl = days
    }

    fun getLxdl(): Int {
        return lxdl
    }

    // The getters and setters above read and written as properties, as most Kotlin callers write
    // them (UserInfoStore.userId, UserInfoStore.matchTime = t).
    val city: String? @JvmName("cityValue") get() = getCity()
    val clientName: String @JvmName("clientNameValue") get() = getClientName()
    val clinetHXId: String @JvmName("clinetHXIdValue") get() = getClinetHXId()
    val customerid: String? @JvmName("customeridValue") get() = getCustomerid()
    val district: String? @JvmName("districtValue") get() = getDistrict()
    val headImageUrl: String? @JvmName("headImageUrlValue") get() = getHeadImageUrl()
    val lastAccount: String? @JvmName("lastAccountValue") get() = getLastAccount()
    val lastPassword: String? @JvmName("lastPasswordValue") get() = getLastPassword()
    val lawyerAccount: String @JvmName("lawyerAccountValue") get() = getLawyerAccount()
    val lawyerAudioConsultPrice: String? @JvmName("lawyerAudioConsultPriceValue") get() = getLawyerAudioConsultPrice()
    val lawyerBankName: String @JvmName("lawyerBankNameValue") get() = getLawyerBankName()
    val lawyerCity: String? @JvmName("lawyerCityValue") get() = getLawyerCity()
    val lawyerClassiccase: String @JvmName("lawyerClassiccaseValue") get() = getLawyerClassiccase()
    val lawyerDistrict: String? @JvmName("lawyerDistrictValue") get() = getLawyerDistrict()
    val lawyerEducationalbackground: String @JvmName("lawyerEducationalbackgroundValue") get() = getLawyerEducationalbackground()
    val lawyerFirm: String? @JvmName("lawyerFirmValue") get() = getLawyerFirm()
    val lawyerFontConsultPrice: String? @JvmName("lawyerFontConsultPriceValue") get() = getLawyerFontConsultPrice()
    val lawyerGRFCList: List<LawyerHonor> @JvmName("lawyerGRFCListValue") get() = getLawyerGRFCList()
    val lawyerGoodat: String? @JvmName("lawyerGoodatValue") get() = getLawyerGoodat()
    val lawyerId: String @JvmName("lawyerIdValue") get() = getLawyerId()
    val lawyerIntroduction: String @JvmName("lawyerIntroductionValue") get() = getLawyerIntroduction()
    val lawyerMonthlyPackage: String? @JvmName("lawyerMonthlyPackageValue") get() = getLawyerMonthlyPackage()
    val lawyerName: String? @JvmName("lawyerNameValue") get() = getLawyerName()
    val lawyerPoliticalOutlook: String @JvmName("lawyerPoliticalOutlookValue") get() = getLawyerPoliticalOutlook()
    val lawyerPracticeBeginTime: String? @JvmName("lawyerPracticeBeginTimeValue") get() = getLawyerPracticeBeginTime()
    val lawyerProvince: String? @JvmName("lawyerProvinceValue") get() = getLawyerProvince()
    val lawyerRongyustring: String @JvmName("lawyerRongyustringValue") get() = getLawyerRongyustring()
    val lawyerSocialposition: String @JvmName("lawyerSocialpositionValue") get() = getLawyerSocialposition()
    val lawyerVideoConsultPrice: String? @JvmName("lawyerVideoConsultPriceValue") get() = getLawyerVideoConsultPrice()
    val lawyerWorkexperience: String @JvmName("lawyerWorkexperienceValue") get() = getLawyerWorkexperience()
    val lawyerWritingpapers: String @JvmName("lawyerWritingpapersValue") get() = getLawyerWritingpapers()
    val nickName: String @JvmName("nickNameValue") get() = getNickName()
    val professorHXId: String @JvmName("professorHXIdValue") get() = getProfessorHXId()
    val professorPSW: String? @JvmName("professorPSWValue") get() = getProfessorPSW()
    val province: String? @JvmName("provinceValue") get() = getProvince()
    val rCompanyName: String? @JvmName("rCompanyNameValue") get() = getRCompanyName()
    val rCustomerId: String @JvmName("rCustomerIdValue") get() = getRCustomerId()
    val rHxId: String @JvmName("rHxIdValue") get() = getRHxId()
    val userHxId: String @JvmName("userHxIdValue") get() = getUserHxId()
    val userId: String? @JvmName("userIdValue") get() = getUserId()
    val userPsw: String? @JvmName("userPswValue") get() = getUserPsw()
    /**
     * Both DQJifeng and dQJifengD return the Double. dQJifeng below truncates with toInt, so 12.7
     * reads as 12.
     */
    val DQJifeng: Double @JvmName("DQJifengValue") get() = getDQJifeng()
    val isClient: Boolean @JvmName("isClientValue") get() = isClient()
    val isCorrectLawyer: Boolean @JvmName("isCorrectLawyerValue") get() = isCorrectLawyer()
    val isLawyer: Boolean @JvmName("isLawyerValue") get() = isLawyer()
    val isProfessor: Boolean @JvmName("isProfessorValue") get() = isProfessor()
    /**
     * Assigning isAnchor or reportShow changes only the cached profile. Assigning matchCount or
     * matchTime persists the profile, and is skipped when isLogin() is false.
     */
    var isAnchor: Boolean
        @JvmName("isAnchorValue") get() = getIsAnchor()
        @JvmName("isAnchorAssign") set(value) = setIsAnchor(value)
    var matchCount: Int
        @JvmName("matchCountValue") get() = getMatchCount()
        @JvmName("matchCountAssign") set(value) = setMatchCount(value)
    var matchTime: Long
        @JvmName("matchTimeValue") get() = getMatchTime()
        @JvmName("matchTimeAssign") set(value) = setMatchTime(value)
    var reportShow: Boolean
        @JvmName("reportShowValue") get() = getReportShow()
        @JvmName("reportShowAssign") set(value) = setReportShow(value)
    var correctLawyer: Boolean
        @JvmName("correctLawyerValue") get() = isCorrectLawyer()
        @JvmName("correctLawyerAssign") set(value) = setCorrectLawyer(value)
    var villageLawyer: Boolean
        @JvmName("villageLawyerValue") get() = isVillageLawyer()
        @JvmName("villageLawyerAssign") set(value) = setVillageLawyer(value)
    /**
     * Assigning dQJifeng = 7 stores 7.0, and reading it after setDQJifengD(7.9) gives 7.
     */
    var dQJifeng: Int
        @JvmName("dQJifengValue") get() = getDQJifeng().toInt()
        @JvmName("dQJifengAssign") set(value) = setDQJifeng(value)
    var dQJifengD: Double
        @JvmName("dQJifengDValue") get() = getDQJifeng()
        @JvmName("dQJifengDAssign") set(value) = setDQJifengD(value)
}
