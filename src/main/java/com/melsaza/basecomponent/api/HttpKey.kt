/*
 * Holds string constants in the companion object of an interface, so callers read them as
 * HttpKey.<name> with no instance. Each one is a const val, so its string is a compile-time value
 * copied into every place that uses it; editing a value here only takes effect in code recompiled
 * against this file. Most values match their constant's name exactly. Several values differ from
 * one another only by letter case or an underscore.
 */
package com.melsaza.basecomponent.api

/**
 * The interface declares no functions or properties of its own; everything it offers is the
 * companion below.
 */
interface HttpKey {
    companion object {
        /**
         * Id, PassWord, Phone and UserName keep their capitals in their values. They are therefore
         * distinct strings from id, password, phone, userName and username further down. String
         * equality and map lookups on String keys are case-sensitive, so swapping one for its
         * lowercase twin yields a different key.
         */
        const val Id = "Id"
        const val PassWord = "PassWord"
        const val Phone = "Phone"
        const val UserName = "UserName"
        /**
         * actName and actname two lines down both hold "actname", so either constant produces
         * identical text. Deleting one only breaks references to that name, not the string that
         * callers receive.
         */
        const val actName = "actname"
        const val activityId = "activityId"
        const val actname = "actname"
        const val address = "address"
        const val advice = "advice"
        /**
         * applicantId and applyid are unrelated strings. Choosing between them changes the key
         * text itself, not just the constant used.
         */
        const val applicantId = "applicantId"
        //申请ID
        const val applyid = "applyid"
        const val applyname = "applyname"
        const val applynum = "applynum"
        //区域
        const val area = "area"
        const val bot_id = "bot_id"
        const val cardCode = "cardCode"
        /**
         * case_file_id and case_id use underscores, while casefileid and caseid below join the
         * words. Each pair is two different strings. Nothing in this file ties the spellings
         * together, so using the wrong one compiles fine and simply produces the other key.
         */
        const val case_file_id = "case_file_id"
        const val case_id = "case_id"
        //案件ID
        const val casefileid = "casefileid"
        const val caseid = "caseid"
        const val casemodel = "casemodel"
        const val casetype = "casetype"
        const val ccid = "ccid"
        const val cgserviceid = "cgserviceid"
        const val circlename = "circlename"
        const val circletag = "circletag"
        const val city = "city"
        const val citycountry = "citycountry"
        const val citytown = "citytown"
        const val claimid = "claimid"
        const val code = "code"
        const val companyName = "companyName"
        const val companyid = "companyid"
        const val companyname = "companyname"
        const val confirm = "confirm"
        const val confirmme = "confirmme"
        /**
         * consultId, consult_id and consultid differ only in case and underscores, as do
         * consult_service_id and consultserviceid. Each constant maps to exactly its own spelling.
         */
        const val consultId = "consultId"
        const val consultWay = "consultWay"
        const val consult_id = "consult_id"
        const val consult_service_id = "consult_service_id"
        const val consultid = "consultid"
        const val consultserviceid = "consultserviceid"
        const val content = "content"
        const val contracttype = "contracttype"
        /**
         * conutry and country are separate constants with separate values. Neither refers to the
         * other, so changing one leaves users of the other untouched.
         */
        const val conutry = "conutry"
        const val country = "country"
        const val createtime = "createtime"
        const val createtimebegin = "createtimebegin"
        const val createtimeend = "createtimeend"
        /**
         * The customer keys come in several spellings: customerId, customer_id and customerid,
         * plus customerMobile, customer_phone and customerphone. Each is its own string, and none
         * is derived from another.
         */
        const val customerId = "customerId"
        const val customerMobile = "customerMobile"
        const val customer_id = "customer_id"
        const val customer_phone = "customer_phone"
        const val customerid = "customerid"
        const val customername = "customername"
        const val customerphone = "customerphone"
        const val dadgroupid = "dadgroupid"
        const val data = "data"
        const val datatime = "datatime"
        const val decribe = "decribe"
        const val deposit = "deposit"
        const val description = "description"
        const val devicecode = "devicecode"
        const val duration = "duration"
        const val duty = "duty"
        const val endTime = "endTime"
        const val evaluate = "evaluate"
        const val expectcity = "expectcity"
        const val expectprovince = "expectprovince"
        const val ext = "ext"
        const val feedback_id = "feedback_id"
        const val fileimg = "fileimg"
        const val filename = "filename"
        const val filesize = "filesize"
        const val filetype = "filetype"
        const val fileurl = "fileurl"
        const val glyhxid = "glyhxid"
        const val glyid = "glyid"
        const val glyname = "glyname"
        const val groupBuyHxId = "groupBuyHxId"
        const val groupBuyId = "groupBuyId"
        const val groupHxId = "groupHxId"
        /**
         * groupId, group_id and groupid are three different strings. The same holds for groupBuyId
         * against groupbuyid and groupHxId against grouphxid.
         */
        const val groupId = "groupId"
        const val group_id = "group_id"
        const val group_name = "group_name"
        const val groupbuyid = "groupbuyid"
        const val groupbuyname = "groupbuyname"
        const val grouphxid = "grouphxid"
        const val groupid = "groupid"
        const val grouppostat = "grouppostat"
        const val grouppostatstr = "grouppostatstr"
        const val headimage = "headimage"
        const val heartprice = "heartprice"
        const val hgytag = "hgytag"
        const val hxcustomermobile = "hxcustomermobile"
        const val hxgroupid = "hxgroupid"
        const val hxid = "hxid"
        const val hxlawyermobile = "hxlawyermobile"
        const val hxuserid = "hxuserid"
        /**
         * id and ids differ only by the trailing s and are independent constants.
         */
        const val id = "id"
        const val ids = "ids"
        const val image = "image"
        const val indexPage = "indexPage"
        const val invitationcode = "invitationcode"
        const val invitcode = "invitcode"
        const val iosversion = "iosversion"
        const val iout = "iout"
        const val isAdmin = "isAdmin"
        /**
         * isShare is the only constant whose value, "ishare", is not its own name in some letter
         * case. Code that writes out the constant's name instead of reading its value would get
         * "isShare", which does not equal it.
         */
        const val isShare = "ishare"
        const val isdel = "isdel"
        const val isover = "isover"
        const val isrefund = "isrefund"
        const val istype = "istype"
        const val itype = "itype"
        const val jumpType = "jumpType"
        const val kefu_phone = "kefu_phone"
        const val kefuhxid = "kefuhxid"
        const val kefuhxuserid = "kefuhxuserid"
        const val kefuid = "kefuid"
        const val kefuname = "kefuname"
        const val kefuphone = "kefuphone"
        const val key = "key"
        const val kfname = "kfname"
        const val latitude = "latitude"
        const val lawerid = "lawerid"
        const val lawermobile = "lawermobile"
        const val lawername = "lawername"
        const val lawfirm = "lawfirm"
        const val lawyerIcon = "lawyerIcon"
        const val lawyerId = "lawyerId"
        const val lawyerName = "lawyerName"
        /**
         * Lawyer keys appear as lawyerId, lawyer_id, lawyerid and lawerid, and as lawyer_mobile,
         * lawyer_phone, lawyerphone and lawermobile. Each is a separate string.
         */
        const val lawyer_id = "lawyer_id"
        const val lawyer_mobile = "lawyer_mobile"
        const val lawyer_phone = "lawyer_phone"
        const val lawyerhxid = "lawyerhxid"
        /**
         * lawyerhxusrid and lawyerhxid are separate values, and neither equals hxlawyermobile.
         */
        const val lawyerhxusrid = "lawyerhxusrid"
        const val lawyerid = "lawyerid"
        const val lawyername = "lawyername"
        const val lawyerphone = "lawyerphone"
        const val level = "level"
        const val line = "line"
        const val longitude = "longitude"
        const val lvsuo = "lvsuo"
        const val memberId = "memberId"
        const val model = "model"
        const val money = "money"
        const val month = "month"
        const val msg = "msg"
        const val name = "name"
        const val nickname = "nickname"
        const val noticetype = "noticetype"
        const val num = "num"
        const val orderNo = "orderNo"
        const val order_number = "order_number"
        const val ordernumber = "ordernumber"
        const val out_trade_no = "out_trade_no"
        const val ownerid = "ownerid"
        const val pageSize = "pageSize"
        const val parentCode = "parentCode"
        const val partname = "partname"
        /**
         * password, psd and PassWord are three separate constants with three distinct values.
         */
        const val password = "password"
        const val payType = "payType"
        const val pay_type = "pay_type"
        const val paydescription = "paydescription"
        const val payjoin = "payjoin"
        const val paymoney = "paymoney"
        const val phone = "phone"
        const val pic = "pic"
        const val postername = "postername"
        const val postid = "postid"
        const val price = "price"
        const val proesstime = "proesstime"
        const val province = "province"
        const val psd = "psd"
        const val question = "question"
        const val questiontype = "questiontype"
        const val reason = "reason"
        const val recentpositioning = "recentpositioning"
        const val recharge_type = "recharge_type"
        const val recruitmentid = "recruitmentid"
        const val recruitmenttype = "recruitmenttype"
        const val refundamount = "refundamount"
        const val refundreason = "refundreason"
        const val refundtype = "refundtype"
        const val remark = "remark"
        const val remindobj = "remindobj"
        const val remindtime = "remindtime"
        const val room_id = "room_id"
        const val roomtype = "roomtype"
        const val searchbean = "searchbean"
        const val searchname = "searchname"
        const val searchtext = "searchtext"
        const val sendtype = "sendtype"
        const val serialnum = "serialnum"
        const val serviceid = "serviceid"
        const val servicetime = "servicetime"
        const val servicetype = "servicetype" //服务类型
        const val sex = "sex"
        const val status = "status"
        const val street = "street"
        const val suggestion = "suggestion"
        const val systemversion = "systemversion"
        const val tcontent = "tcontent"
        const val tcontenttype = "tcontenttype"
        const val time = "time"
        const val title = "title"
        const val totalAmount = "totalAmount"
        const val town = "town"
        const val type = "type"
        /**
         * userHxId and userhxid differ only in case, and hxuserid orders the same letters
         * differently. That makes three distinct strings.
         */
        const val userHxId = "userHxId"
        const val userIcon = "userIcon"
        const val userId = "userId"
        const val userName = "userName"
        const val userhxid = "userhxid"
        /**
         * userid, userId, userName and username pair up by case alone.
         */
        const val userid = "userid"
        const val username = "username"
        const val usertype = "usertype"
        const val videoimage = "videoimage"
        const val vip = "vip"
        const val vstatus = "vstatus"
        //委托内容
        const val weituocontent = "weituocontent"
        //委托人
        const val weituoren = "weituoren"
        const val wishtype = "wishtype"
        const val zcaseid = "zcaseid"
        const val zconsultid = "zconsultid"
        const val zconsultypeid = "zconsultypeid"
        /**
         * zcustimerhxuserid and zcustomerhxid are spelled differently and are unrelated values.
         * The same goes for zdistricttypeid against zdistyoeid.
         */
        const val zcustimerhxuserid = "zcustimerhxuserid"
        const val zcustomerhxid = "zcustomerhxid"
        const val zcustomerid = "zcustomerid"
        const val zcustomermobile = "zcustomermobile"
        const val zcustomername = "zcustomername"
        const val zdistricttypeid = "zdistricttypeid"
        const val zdistyoeid = "zdistyoeid"
        const val zenquiryid = "zenquiryid"
        const val zenquiryprice = "zenquiryprice"
        const val zenquirypricemax = "zenquirypricemax"
        const val zenquiryremark = "zenquiryremark"
        const val zgoodstypeid = "zgoodstypeid"
        const val zhaobiaoId = "zhaobiaoId"
        const val zhaobiaoInfo = "zhaobiaoInfo"
        const val zhaobiaogroupid = "zhaobiaogroupid"
        const val zpresentid = "zpresentid"
        /**
         * The last constant, like the rest, is a plain lowercase string equal to its name.
         */
        const val zstatus = "zstatus"
    }
}
