/*
 * Declares the HTTP calls the app makes to its backend as Retrofit suspend methods, one method per
 * call. All but two are POST requests that send an OkHttp RequestBody the caller has already
 * built, or in three cases a Map that the configured converter serializes. Each method must be
 * called from a coroutine. Depending on the declared type, the caller then unwraps an ApiResult or
 * ApiResultDatet envelope, or reads a bare bean or raw JSON object. Some paths are declared more
 * than once with different return types, so one response can be parsed into whichever bean the
 * caller needs, and the companion object holds the role codes used in requests.
 */
package com.melsaza.basecomponent.api

import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.melsaza.basecomponent.bean.AppUpdateBean
import com.melsaza.basecomponent.bean.AppintedLayerInfo
import com.melsaza.basecomponent.bean.AreaBean
import com.melsaza.basecomponent.bean.BookDetailBean
import com.melsaza.basecomponent.bean.CAddZenquiryKeFuBean
import com.melsaza.basecomponent.bean.CZenquiryBean
import com.melsaza.basecomponent.bean.CaseDetailClientBean
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean
import com.melsaza.basecomponent.bean.CaseFileByidInfo
import com.melsaza.basecomponent.bean.CaseInquiryResultBean
import com.melsaza.basecomponent.bean.ChatInfo
import com.melsaza.basecomponent.bean.ChatRoomManagerBean
import com.melsaza.basecomponent.bean.ConsulTypeBean
import com.melsaza.basecomponent.bean.EaseHeadBean
import com.melsaza.basecomponent.bean.ExpertAndAdminStaffInfoDetail
import com.melsaza.basecomponent.bean.ExpertInfo
import com.melsaza.basecomponent.bean.GetGroupArrgerBean
import com.melsaza.basecomponent.bean.GroupBuyDgsListBean
import com.melsaza.basecomponent.bean.GroupBuyOwnerBean
import com.melsaza.basecomponent.bean.GroupCompanyInfo
import com.melsaza.basecomponent.bean.GroupLawyerBean
import com.melsaza.basecomponent.bean.GroupMemberBean
import com.melsaza.basecomponent.bean.GroupPostBean
import com.melsaza.basecomponent.bean.GroupVoiceBean
import com.melsaza.basecomponent.bean.HgyUserBean
import com.melsaza.basecomponent.bean.HistoryVoiceBean
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.bean.InviteTender
import com.melsaza.basecomponent.bean.IsConsult
import com.melsaza.basecomponent.bean.Lawyer
import com.melsaza.basecomponent.bean.LawyerDetail
import com.melsaza.basecomponent.bean.LawyerInfo
import com.melsaza.basecomponent.bean.ListBean
import com.melsaza.basecomponent.bean.LiveType
import com.melsaza.basecomponent.bean.Member
import com.melsaza.basecomponent.bean.Member2
import com.melsaza.basecomponent.bean.MyCaseListClientBean
import com.melsaza.basecomponent.bean.PaginationBean
import com.melsaza.basecomponent.bean.PaginationGroupMemberBean
import com.melsaza.basecomponent.bean.PersonIntegralBean
import com.melsaza.basecomponent.bean.PrePayBeanKT
import com.melsaza.basecomponent.bean.RecommendLawerBean
import com.melsaza.basecomponent.bean.ShopKfBean
import com.melsaza.basecomponent.bean.SpellGroupUserBean
import com.melsaza.basecomponent.bean.SystemMessage
import com.melsaza.basecomponent.bean.TeleChat
import com.melsaza.basecomponent.bean.XzfyListBean
import com.melsaza.basecomponent.bean.XzjgListBean
import com.melsaza.basecomponent.bean.ZcaseDetailInfo
import com.melsaza.basecomponent.bean.store.Goodslist
import com.melsaza.basecomponent.bean.store.JFDHBean
import com.melsaza.basecomponent.bean.store.OrderBean
import com.melsaza.basecomponent.bean.store.ProductClassify
import com.melsaza.basecomponent.bean.store.ProductDetail
import com.melsaza.basecomponent.bean.store.ProductListBean
import com.melsaza.basecomponent.bean.store.ServiceBean
import com.melsaza.basecomponent.bean.store.ShopBannerBean
import com.melsaza.basecomponent.bean.store.ShopBean
import com.melsaza.basecomponent.bean.store.ShopThreeSortBean
import com.melsaza.basecomponent.bean.store.ShopTransferBean
import com.melsaza.basecomponent.bean.store.ShoppingAddress
import com.melsaza.basecomponent.bean.store.Zshopers
import com.melsaza.basecomponent.store.GroupPtUserBean
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.http.api.ApiResult
import com.melsaza.http.api.ApiResultDatet
import com.pay.PayBean
import com.pay.WXPayBean

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations. Each
 * method's path is resolved against the Retrofit base URL: a path with a leading slash replaces
 * the base URL's whole path, and one without is appended to it. A non-2xx response makes the
 * suspend call throw instead of returning, so callers wrap these calls in their own error
 * handling. A RequestBody parameter is sent as-is, with no conversion.
 */
interface BaseApiService {

    /**
     * Interface companion constants are reached as BaseApiService.CLIENT and so on, without any
     * service instance. Because each one is a const val, the compiler inlines its literal into
     * every place that uses it. Code that reads a constant therefore sees a changed value only
     * after that code is recompiled.
     */
    companion object {

         /**
          * The role code is stored as a string, so comparisons with user-type fields in responses
          * must use string equality. For example, "11" == "11" is true, but comparing this
          * constant with the number 11 does not compile.
          */
         const val CLIENT = "11"//客户
         /**
          * The five role codes are "10" to "14", one per constant, and none repeats. Any new code
          * needs its own unused string, or two roles would match the same value.
          */
         const val LAWYER = "10"//律师
         /**
          * This string is the lawyer code plus two ("12"), which keeps the five codes in a row.
          * Code that checks a role must match the exact string, not a numeric range, because the
          * values are text.
          */
         const val PSYCHOLOGICAL = "12"//心理咨询人员
         /**
          * Unlike the other entries, this line leaves a space before its trailing comment. The
          * value "13" still takes part in the same unique sequence and is compared as a string
          * like the rest.
          */
         const val EXPERT = "13" //专家
         /**
          * "14" is the highest of the five codes. Any switch over roles that lists only these
          * constants needs an else branch for codes outside "10" to "14".
          */
         const val ADMINISTRATIVE_STAFF = "14"//行政办事人员
    }

    /**
     * 获取文件处理是否收费
     */
    @POST("/appLawer/geAppLawerCasePresslList")
    suspend fun geAppLawerCasePresslList(@Body body: RequestBody): ApiResult<List<CaseDetailViewpagerBean>>

    /**
     * 获取案件答复是否收费
     */
    @POST("/appLawer/geAppLawerCaseFeedBackList")
    suspend fun geAppLawerCaseFeedBackList(@Body body: RequestBody): ApiResult<List<CaseDetailViewpagerBean>>

    @POST("/appcustomer/groupBuyDgsList")
    suspend fun getGroupBuyDgsList(@Body body: RequestBody?):ApiResult<GroupBuyDgsListBean<ListBean?>?>

    /**
     * 获取文件处理是否收费
     */
    @POST("/appLawer/geAppLawerCasePayList")
    suspend fun geAppLawerCasePayList(@Body body: RequestBody): ApiResult<List<CaseDetailViewpagerBean>>


    /**
     * The payload is declared String?, so a successful ApiResult can still carry no value. Callers
     * must treat null as a possible outcome instead of assuming every success holds a value.
     */
    @POST("/appcustomer/getIndexGroupIdByCus")
    suspend fun getIndexGroupIdByCus(@Body body: RequestBody):ApiResult<String?>

    /**
     * 获取案件详情
     */
    @POST("/appcustomer/getCase")
    suspend fun getCase(@Body body: RequestBody): ApiResult<CaseDetailClientBean>

    /**
     * 拒绝围观 参数：caseid String
     */
    @POST("/appcustomer/caseConfirm")
    suspend fun caseConfirm(@Body body: RequestBody): ApiResult<org.json.JSONObject>

    /**
     * 获取相似案件电子档案
     *
     */
    @POST("/appLawer/getCasefileByid")
    suspend fun getCasefileByid(@Body body: RequestBody): ApiResult<CaseFileByidInfo>


    /**
     * 添加法律咨询 参数：description String baokuai String consultway String(2是咨询小时3是制定律师4是语言)
     *appointlawyer String lawertype String
     */
    @POST("/appcustomer/AddConsult")
    suspend fun AddConsult(@Body body: RequestBody): ApiResult<JsonObject>

    /**
     * 添加法律咨询 参数：description String baokuai String consultway String(2是咨询小时3是制定律师4是语言)
     *appointlawyer String lawertype String
     */
    @POST("/appcustomer/AddConsult")
    suspend fun AddConsult2(@Body body: RequestBody): ApiResult<JsonObject>

    /**
     * 私密会话（行政服务找专家，法律找律师 ） 参数：
     *
     */
    @POST("/appcustomer/AddConsult")
    suspend fun AddConsultSession(@Body body: RequestBody): ApiResult<JsonObject>

    /**
     * 获取专属律师 参数：areacode String
     */
    @POST("/appcustomer/getDocumentServiceLawyerInfo")
    suspend fun getDocumentServiceLawyerInfo(@Body body: RequestBody): ApiResult<BookDetailBean>

    /**
     * 点评案件
     */
    @POST("/appcustomer/updateCase")
    suspend fun updateCase(@Body body: RequestBody): ApiResult<org.json.JSONObject>

    /**
     * 电话拨打写入记录
     */
    @POST("/appcustomer/callSingUser")
    suspend fun callSingUser(@Body body: RequestBody?): JsonObject

    /**
     * 聊天信息
     */
    @POST("/appcustomer/getConsultInfo")
    suspend fun getConsultInfo(@Body body: RequestBody?): ApiResult<ChatInfo>

    /**
     * 客户流失原因
     * @param consultId(联系id )
     * @param depreason (1:已投诉；2：附近已有律师；3：律师拒单；4：未收到还款消息；5：其他)
     * @param lossreason  类型2:1表示收钱 ； 2表示没收钱
     */
    @POST("/appLawer/lvCusReport")
    suspend fun lvCusReport(@Body body: RequestBody?): JsonObject

    /**
     * 生成保存服务订单 参数：title String shopid int ordermoney double orderhead
     * String orderdetail String identificationnumber String orderspec String
     * order_district_type String count int specid String
     */
    @POST("/shop/insertOrder")
    suspend fun insertOrder(@Body body: RequestBody): ApiResult<String>

    /**
     * 点击去支付
     */
    @POST("/shop/goPay")
    suspend fun goPayStore(@Body body: RequestBody?): ApiResult<Map<String,PayBean>>

    /**
     * 赞助
     */
    @POST("/wx/createAdvancedOrder")
    suspend fun goPayGift(@Body body: RequestBody?):ApiResult<PrePayBeanKT>

    /**
     * 支付微信页面支付 参数：orderId int zsbuymoney String mobile String
     */
    @POST("/wx/pay")
    suspend fun pay(@Body body: RequestBody?): ApiResult<PayBean>

    /**
     * 修改订单状态 参数：orderstatus int orderid int isusecouponID Double
     * orderintegral Double coupon Integer sum Integer
     */
    @POST("/shop/updateZorder")
    suspend fun updateZorder(@Body body: RequestBody): ApiResult<String>

    /**
     * 获取客服信息
     */
    @POST("/shop/getZsysuser")
    suspend fun getZsysuser(@Body body: RequestBody?): ApiResult<ShopKfBean>

    /**
     * 删除收货地址
     */
    @POST("/shop/deleteZcustomeraddressById")
    suspend fun deleteZcustomeraddressById(@Body body: RequestBody?): ApiResult<ShoppingAddress>

    /**
     * 提交售后 参数：orderid int shopid int orderdetail String refundtype int
     * ordermoney String shopphone String refundreason int title String
     */
    @POST("/shop/addZrefund")
    suspend fun addZRefund(@Body body: RequestBody?): ApiResult<Any>

    /**
     * 点击进入投标
     */
    @POST("/appcustomer/getViewBiddingById")
    suspend fun getViewBiddingById(@Body body: RequestBody): ApiResult<CaseDetailClientBean>

    /**
     * 取消订单 参数：orderid int shopid int
     */
    @POST("/shop/cancelOrder")
    suspend fun cancelOrder(@Body body: RequestBody?): ApiResult<Any>

    /**
     * 创建文件领取微信支付订单
     */
    @POST("/wx/caseDeposit")
    suspend fun caseDeposit(@Body body: RequestBody?): ApiResult<PayBean>

    /**
     * 抢律师 参数：caseid String
     */
    @POST("/plat/getCaseInquiryResult")
    suspend fun getCaseInquiryResult(@Body body: RequestBody): ApiResult<CaseInquiryResultBean>

    /**
     * 更新聊天记录
     */
    @POST("/appcustomer/updateUserFeedBack")
    suspend fun updateUserFeedBack(@Body body: RequestBody?):ApiResult<org.json.JSONObject>

    /**
     * 发送自部门
     */
    @POST("/appcustomer/AddAppCustomerZConsultService_one")
    suspend fun addAppCustomerZConsultService(@Body body: RequestBody?): ApiResult<IsConsult>

    /**
     * /appLawer/getHxConsultByGroupOrId
     * 参数：groupid String userid String userType Integer（1客户 2律师）
     */
    @POST("/appLawer/getHxConsultByGroupOrId")
    suspend fun getHxConsultByGroupOrId(@Body body: RequestBody): ApiResult<EaseHeadBean>


    /**
     * 提交发起协作信息 参数：caseid String recommendlawyerid String group_id String
     */
    @POST("/appcustomer/addConsultTouSu")
    suspend fun addConsultTouSu(@Body body: RequestBody): ApiResult<Int>

    /**
     * 上传
     * 单张图片
     */
    @Multipart
    @POST("/upload/uploadImg")
    suspend fun uploadImg(@Part file: MultipartBody.Part): ApiResult<ImgDataBean>

    /**
     * 多张图片
     */
    @Multipart
    @POST("/upload/uploadImgMultipart")
    suspend fun uploadImgMultipart(@Part file: List<MultipartBody.Part>): ApiResult<ImgDataBean>

    /**
     * 多张图片
     */
    @Multipart
    @POST("/upload/uploadImgMultipart")
    suspend fun uploadImgMultipart2(@Part file: List<MultipartBody.Part>): ApiResult<List<ImgDataBean>>

    /**
     * 添加律师案件报告 参数：
     * casetitle String type int description String address String
     * city String casedetail String users String needuserid int fileAddress
     * String
     */
    @POST("/appLawer/addLawyerCase")
    suspend fun addLawyerCaseReport(@Body body: RequestBody?): ApiResult<Unit>

    /**
     * 上传文件至文件库
     */
    @Multipart
    @POST("/upload/uploadFile")
    suspend fun uploadFile(@Part file: MultipartBody.Part?): ApiResult<ImgDataBean>

    /**
     * This is the only call with a relative path and a GET method that also returns a bare
     * AppUpdateBean with no ApiResult envelope. For example, id = "7" is URL-encoded and sent as
     * the query ?id=7, and the path is appended under the base URL's own path.
     */
    @GET("appupdate/appUpdate/checkUpdate")
    suspend fun checkUpdate(@Query("id") id: String):AppUpdateBean

    /**
     * 添加默认地址
     */
    @POST("/shop/addZcustomeraddress")
    suspend fun addZcustomeraddress(@Body body: RequestBody?): ApiResult<ShoppingAddress>

    /**
     * 更新默认地址
     */
    @POST("/shop/updateZcustomeraddress")
    suspend fun updateZcustomeraddress(@Body body: RequestBody?): ApiResult<ShoppingAddress>

    /**
     * 获取收货地址
     */
    @POST("/shop/getAllZcustomeraddress")
    suspend fun getAllZcustomeraddress(@Body body: RequestBody?): ApiResult<PaginationBean<ShoppingAddress?>?>

    /**
     * 获取默认地址
     */
    @POST("/shop/getDefaultAddress")
    suspend fun getDefaultAddress(@Body body: RequestBody?):ApiResult<ShoppingAddress>

    /**
     * 添加商品举报 参数：shopid Integer orderid Integer content String
     */
    @POST("/shop/addZgoodstousu")
    suspend fun addZGoodsTouSu(@Body body: RequestBody?): ApiResult<org.json.JSONObject>

    /**
     * 支付宝支付接口
     */
    @POST("/wx/skipSingle")
    suspend fun breakDealToPay(@Body body: RequestBody?): ApiResult<PayBean>

    /**
     * 微信支付接口
     */
    @POST("/appcustomer/addWXOrder")
    suspend fun addWXOrder(@Body body: RequestBody?): ApiResult<Unit>

    /**
     * 获取行政服务宣传页 参数：pageNum Integer pageSize Integer
     * （获取办证 、商标查询….）
     */
    @POST("/chats/square/welcome")
    suspend fun squareWelcome(@Body body: RequestBody?): ApiResult<org.json.JSONObject>

    /**
     * 获取专家和行政人员信息详情
     */

    @POST("/rmtj/getRmtjRyDetail")
    suspend fun getExpertAndAdminStaffDetail(@Body body: RequestBody?): ApiResult<List<ExpertAndAdminStaffInfoDetail>>

    /**
     * 三级地址
     */
    @POST("/plat/getAreaFive")
    suspend fun getArea(@Body body: RequestBody?): ApiResultDatet<List<AreaBean>>

    /**
     * 三级地址
     */
    @POST("/plat/getAreaFive")
    suspend fun getStreet(@Body body: RequestBody?): ApiResultDatet<List<AreaBean>>

    /**
     * 三级地址
     */
    @POST("/plat/getParentAreaFive")
    suspend fun getParentArea(@Body body: RequestBody?): ApiResultDatet<List<AreaBean>>

    /**
     * 三级地址
     */
    @POST("/plat/getParentAreaFive")
    suspend fun getParentStreet(@Body body: RequestBody?): ApiResultDatet<List<AreaBean>>

    /**
     * 发送至服务订单和业务办理页面 参数：shopid Integer
     */
    @POST("/customer/sendZConsultService")
    suspend fun sendZConsultService(@Body body: RequestBody?): ApiResult<String>

    /**
     * 根据法律类别获取对应的行业——打开颁发证书
     */
    @POST("/plat/getProfessionalFieldByType")
    suspend fun getProfessionalFieldByType(@Body body: RequestBody?): ApiResult<List<ConsulTypeBean>>

    /**
     * 处理案件
     */
    @POST("/appcustomer/updatezconsultservice")
    suspend fun updatezconsultservice(@Body body: RequestBody?):ApiResult<org.json.JSONObject>

    /**
     * update caseProccess
     */
    @POST("/appLawer/updateZConsultNum")
    suspend fun setTimeTag(@Body body: RequestBody?): ApiResult<Unit>

    /**
     * 获取消息列表
     */
    @POST("/plat/getSystemMessage")
    suspend fun getSystemMessage(@Body body: RequestBody?): ApiResult<PaginationBean<SystemMessage>>

    /**
     * 服务订单
     */
    @POST("/appcustomer/AddServiceConsult")
    suspend fun addSertviceCons(@Body body: RequestBody?): ApiResult<String>

    /**
     * 委托合同专家
     * @methodName: AddServiceConsultXZS
     * @param: 服务id String，客户id String， 专家id String， 描述 String
     */
    @POST("/appcustomer/AddServiceConsultXZS")
    suspend fun addServiceConsultXZS(@Body body: RequestBody?): ApiResult<String>

    /**
     * 取消工单和投标
     */
    @POST("/appcustomer/updateConsultStaus")
    suspend fun updateConsultStatus(@Body body: RequestBody?): ApiResult<Unit>

    /**
     * 添加赞助
     */
    @POST("/appserver/payZpresent")
    suspend fun buyGift(@Body body: RequestBody): ApiResult<PayBean>

    /**
     * 个人积分
     */
    @POST("/appcustomer/getSumIntegralFlow")
    suspend fun getPersonalIntegral(@Body body: RequestBody): ApiResult<PersonIntegralBean>

    /**
     * 重大决策评估报告列表
     */
    @POST("/fair/getxzjgList")
    suspend fun getxzjgList(@Body body: RequestBody): ApiResult<List<XzjgListBean>>

    /**
     * 重大决策评估报告二级列表
     */
    @POST("/fair/getxzjgList")
    suspend fun getxzjgDetailsList(@Body body: RequestBody?): ApiResult<List<XzjgListBean>>

    /**
     * 合同评审    行政复议列表
     */
    @POST("/fair/getXzfyList")
    suspend fun getXzfyList(@Body body: RequestBody?): ApiResult<PaginationBean<XzfyListBean?>>

    /**
     * 添加服务评价 参数：orderid int commodityscore int servicescore int packagescore
     * int gettimescore int orderremark String orderimage String
     */
    @POST("/fair/evaluate")
    suspend fun notaryEvaluate(@Body body: RequestBody): ApiResult<Any>

    /**
     * 社区聊天数据
     */
    @POST("/appcustomer/addVipUser")
    suspend fun addVipUser(@Body body: RequestBody): ApiResult<Int>

    /**
     * addLawerKf增加客服
     */
    @POST("/appLawer/addLawyerKuFuConsult")
    suspend fun addLawyerKuFuConsult(@Body body: RequestBody?):ApiResult<JSONObject>

    /**
     * 添加转发置顶
     */
    @POST("/appLawer/addZanchor")
    suspend fun addZAnchor(@Body map: Map<String, String>): ApiResult<JsonObject>

    /**
     * 更新时间标记
     */
    @POST("/appcustomer/updateConsultTime")
    suspend fun updateConsultTime(@Body body: RequestBody?): ApiResult<org.json.JSONObject>

    /**
     * 增加服务类型记录
     * @methodName: addZshopchatrecord
     * @param: shopId String， consultid String，storeid String
     */
    @POST("/shop/addZshopchatrecord")
    suspend fun addZshopchatrecord(@Body body: RequestBody?): ApiResult<JsonObject>

    /**
     * /shop/getShoperList
     * 条件查询商家信息 参数：distanceSort String(排序分类：左边 right) districtType
     * String shopType int(二级分类：为第一个选项（1个人，2企业）传0（有优势，免费托管...），
     * 为第二个选项传1) pageNum(分页参数及个数) pageSize matchselect (类型：如果为全部，传0)
     * 1待处理，2公示中，3办理中，4已办结
     */
    @POST("/shop/getShoperList")
    suspend fun getShoperList(@Body body: RequestBody?): ApiResult<PaginationBean<Zshopers?>>

    /**
     * /shop/getZshoperById
     * 商家主页根据商家id获取店铺信息
     */
    @POST("/shop/getZshoperById")
    suspend fun getZshoperById(@Body body: RequestBody): ApiResult<ShopBean>

    /**
     * 根据id获取焦点图全部详情 参数：bannerid
     */
    @POST("/shop/getZshopbanner")
    suspend fun getZshopbanner(@Body body: RequestBody): ApiResult<List<ShopBannerBean>>

    //==================================用户端模块======================================================

    /**
     * 删除购物车中的商品
     */
    @POST("/shop/deleteZcartById")
    suspend fun deleteZcartById(@Body body: RequestBody?): ApiResult<Any>

    /**
     * 根据商家ID，类别id，棋类标志id进入类别下的全部商品
     * 传参:storetype String //课程类别    shopid String //商家id   brandid int //1行政2民事3学习营4活动4休闲   ityposelect int //1第一个2第二个
     */
    @POST("/shop/getAllZgoods")
    suspend fun getAllZgoods(@Body body: RequestBody): ApiResult<PaginationBean<ProductListBean?>>

    /**
     * 根据商家ID进商品详情(立即加购)
     */
    @POST("/shop/getZgoodsDetail")
    suspend fun getZgoodsDetail(@Body body: RequestBody): ApiResult<ProductDetail>

    /**
     * 获取直播间类型
     */
    @POST("/appserver/getAllZlivetype")
    suspend fun getAllZlivetype(@Body map: Map<String, Int?>?): ApiResult<PaginationBean<LiveType>>

    /**
     * 加入购物车 参数：clientid String（用户id  15） typedif String(第二位二级选项类型) shopid
     * String(商家id  47) goodsid String（课程不传） goodstype Integer brandid String（第一级选项：
     * 行政等） zclid String（第二个规则） minimumsingle String（年） activitycount String(购买数量)
     */
    @POST("/shop/insertCart")
    suspend fun insertCart(@Body body: RequestBody?): ApiResult<Any>


    /**
     * 返回购物车所有数据 参数： clientid  String
     */
    @POST("/shop/queryCart")
    suspend fun queryCart(@Body body: RequestBody): ApiResult<List<OrderBean>>

    /**
     * 返回订单数据 参数：orderid int
     */
    @POST("/shop/getAllZorder")
    suspend fun getAllZorder(@Body body: RequestBody?): ApiResult<PaginationBean<OrderBean>>

    /**
     * 返回退款退货数据 参数： orderid int shopid int title String orderdetail String refundtype
     * int ordermoney String shopphone String refundreason int
     */
    @POST("/shop/getZrefund")
    suspend fun getZrefund(@Body body: RequestBody): ApiResult<Goodslist>

    /**
     * 更新购物车
     */
    @POST("/shop/updateZcart")
    suspend fun updateZcart(@Body body: RequestBody): ApiResult<Any>

    /**
     * 顶部商品搜索
     */
    @POST("/shop/getAllZdistricttype")
    suspend fun getAllZdistricttype(@Body body: RequestBody?): ApiResult<PaginationBean<ProductClassify?>?>

    /**
     * 动态认证
     */
    @POST("/appcustomer/getAuthenticationLawyer")
    suspend fun getAuthenticationLawyer(@Body body: RequestBody?): ApiResult<PaginationBean<RecommendLawerBean>>

    /**
     * 重复购买
     */
    @POST("/shop/buyNow")
    suspend fun buyNow(@Body body: RequestBody?): ApiResult<List<OrderBean>>

    /**
     * 顶部搜索热门搜索
     */
    @POST("shop/getRecommendZGoods")
    suspend fun getRecommendZgoods(@Body body: RequestBody?): ApiResult<PaginationBean<ProductListBean?>?>

    /**
     * 取消退款退货
     */
    @POST("/shop/cancelZrefund")
    suspend fun cancelZrefund(@Body body: RequestBody?): ApiResult<Goodslist>

    /**
     * 删除订单
     */
    @POST("/shop/deleteOrder")
    suspend fun deleteOrder(@Body body: RequestBody?): ApiResult<Any>

    @GET("api/APPYuYinController/AddHXConsult")
    suspend fun addHXConsult(
        @Query("bankuai") bankuai: String?,
        @Query("consultway") consultway: String?,
        @Query("questionType") questionType: String?,
        @Query("sendtype") sendtype: String?,
        @Query("customerphone") customerphone: String?,
        @Query("lawyerphone") lawyerphone: String?,
        @Query("customerid") customerid: String?,
        @Query("lawyerid") lawyerid: String?,
        @Query("type") type: String?
    ): List<TeleChat>


    /**
     * 获取小程序客服
     * 客服消息
     */
    @POST("/shop/getCustom")
    suspend fun getCustom(@Body body: RequestBody?): ApiResult<List<ShopThreeSortBean>>

    /**
     * 退货退款
     */
    @POST("/customer/applyRefund")
    suspend fun applyRefund(@Body body: RequestBody?): JsonObject


    /**
     * 生成专家工单
     */
    @POST("/appcustomer/addZenquiry")
    suspend fun addZenquiry(@Body body: RequestBody): ApiResult<CZenquiryBean>

    /**
     * 美团支付
     */
    @POST("/plat/openDeal")
    suspend fun addopenDeal(@Body body: RequestBody?): ApiResult<JsonObject>

    /**
     * 确认收货
     */
    @POST("/shop/confirmReceipt")
    suspend fun confirmReceipt(@Body body: RequestBody?): ApiResult<Any>


    /**
     * 获取三个服务
     */
    @POST("/shop/getShoperByDistrictType")
    suspend fun getShoperByDistrictType(@Body body: RequestBody?): ApiResult<PaginationBean<ServiceBean>>

    /**
     * 根据律所客户id 得到小群id
     */
    @POST("/appcustomer/getSmallGroupid")
    suspend fun getSmallGroupid(@Body body: RequestBody?): JsonObject

    /**
     * 行政接单
     */
    @POST("/customer/sendInviteTender")
    suspend fun sendInviteTender(@Body body: RequestBody?): JsonObject

    /**
     * 行政修改接单
     */
    @POST("/customer/uptInviteTender")
    suspend fun uptInviteTender(@Body body: RequestBody?): JsonObject

    /**
     * 查询行政接单和推荐律师
     */
    @POST("/customer/getInviteTender")
    suspend fun getInviteTender(@Body body: RequestBody?): ApiResult<InviteTender>

    /**
     * 行政接单的随机抽取律师
     */
    @POST("/customer/getRLawyerList")
    suspend fun getRLawyerList(@Body body: RequestBody?): ApiResult<PaginationBean<AppintedLayerInfo>>

    /**
     * 行政接单的指派抽取律师
     *
     * @methodName: getLawerById
     * @param: like：code String 模糊 cityId String areaId
     * String status = "0" page = Integer pagesize = Integer
     * userid(客户id) String
     * @describe: 个人用户finduser发起指定，根据城市，区id，选择团队或者专家
     */
    @POST("/appLawer/getLawerById")
    suspend fun getLawerById(@Body body: RequestBody?): ApiResult<Lawyer>

    /**
     * 公司审核加入接口
     */
    @POST("/appcustomer/companyCheckLawyerJoin")
    suspend fun getCompanyCheckLawyerJoin(@Body body: RequestBody?): JsonObject

    /**
     * 想自部门进入案件发起者发起身份验证 得到Consultid
     * userid Strng departmentID=2
     */
    @POST("/appcustomer/getUserIsInGroup")
    suspend fun getUserIsInGroup(@Body body: RequestBody?): JsonObject

    /**
     * 小群返回至大群传群信息过去
     * 智能体模块数据
     *
     * @methodName: oldGroupAddAi
     * @param: a 智能体 doctorchatgpt （医生） String
     * ,b 智能体家长群 tutoringchatgpt String
     * ,c 智能体行政群 administrationchatgpt String
     * ,d 智能体专家群 administrationchatgpt String
     * ,e 智能体文本识别和摘要 chatdocumentstext String
     * ,f语音识别 voiceboard String
     * ,userid 群id int  userid String
     */
    @POST("/appcustomer/oldGroupAddAi")
    suspend fun oldGroupAddAi(@Body body: RequestBody?): JsonObject

    /**
     * aiBotSendMsg
     * 智能体模块数据
     *
     * @methodName: getAIBotSendMsg
     * @param: content 聊天内容 String
     * ,groupId  群id int
     * ,msgName  智能体名称  1:医生 ChatGPT, 2: 资深文案 ChatGPT,3: 配乐大师,4科普专家,5:妙笔大师
     */
    @POST("/appcustomer/aiBotSendMsg")
    suspend fun getAIBotSendMsg(
        @Body body: RequestBody?
    ): JsonObject

    /**
     * userid
     * 回到小群 云端拉去群数据
     *
     * @methodName: getGroupPtUser
     */
    @POST("/appcustomer/getGroupPtUser")
    suspend fun getGroupPtUser(@Body body: RequestBody?): GroupPtUserBean?

    /**
     * 公示期删除律师
     *
     * @methodName:removeGroupByUser
     * @param: caseid  案件ID
     * ,lawyerid    律师ID
     */
    @POST("/appcustomer/removeGroupByUser")
    suspend fun removeGroupByUser(@Body body: RequestBody?): JsonObject

    /**
     * 批量添加小群律师
     *
     * @methodName:addGroupQyUser
     * @param: smallgroupid  小群ID
     * ,userlist    被选择律师
     */
    @POST("/appcustomer/addGroupQyUser")
    suspend fun addGroupQyUser(@Body body: RequestBody?): JsonObject

    /**
     * 公示期删除律师 或者 已通过删除律师
     *
     * @methodName:delGroupQyUser
     * @param: smallgroupid  小群ID
     * ,userid    被选择律师
     * ,isapprove (0 等待加入，1已加入)
     */
    @POST("/appcustomer/delGroupQyUser")
    suspend fun delGroupQyUser(@Body body: RequestBody?): JsonObject

    /**
     * 查询流失原因
     * @methodName:getConsultAdminUser
     * @param: body ConsultID
     */
    @POST("/appcustomer/getConsultAdminUser")
    suspend fun getConsultAdminUser(@Body body: RequestBody?): ApiResult<List<ChatRoomManagerBean>>

    /**
     * 更新用户评价信息
     *
     * @methodName:updateConsultEvaluate
     * @param: consultIDpag
     */
    @POST("/appcustomer/updateConsultEvaluate")
    suspend fun updateConsultEvaluate(@Body body: RequestBody?): ApiResult<org.json.JSONObject>

    /**
     * getPsychologyDetail 推荐个人详情
     * userId
     */
    @POST("/psychology/getPsychologyDetail")
    suspend fun getPsychologyDetail(@Body body: RequestBody?): ApiResult<LawyerDetail>

    /**
     * 推荐律师详情
     * userId
     */
    @POST("/appcustomer/getLawyerInfo")
    suspend fun getLawyerInfo(@Body body: RequestBody?): ApiResult<ProfessorInfo>

    /**
     * 获取相同机构审批律师信息列表
     * userid String
     */
    @POST("/appcustomer/getGroupLawyer")
    suspend fun getGroupLawyer(@Body map: RequestBody?): ApiResult<PaginationGroupMemberBean<GroupLawyerBean>>

    /**
     * 回显点评变更认证文件执政信息
     * 有法律援助案件律师 ||==》》修改认证信息回显 userid int
     *
     */
    @POST("/appcustomer/getLawyerDetail")
    suspend fun getLawyerDetail(@Body map: RequestBody?): ApiResult<LawyerDetail>

    /**
     * 修改认证信息
     * userid int networkTime "" level String name String
     */
    @POST("/appcustomer/updateAppCustomerInfo")
    suspend fun updateAppCustomerInfo(@Body map: RequestBody?): ApiResult<Any>

    /**
     * 修改认证文件密码租车成功能
     * file String userid int paypwd
     */
    @POST("/appLawer/updateAppLawer")
    suspend fun updateAppLawyerMonthlyFee(@Body map: RequestBody?): ApiResult<String>

    /**
     * 专家评论回复
     * @methodName:addGroupPost
     * commemtext 评论内容String 评论图片 commeimage String
     * postid 文章id String commeuid 评论人id String
     */
    @POST("/appcustomer/addGroupPost")
    suspend fun addGroupPost(@Body map: RequestBody?): JsonObject

    /**
     * @methodName:delGroupArrgerLaw
     * Int nPageSize = 10; id String page Int
     */
    @POST("appLawer/delGroupArrgerLaw")
    suspend fun delGroupArrgerLaw(@Body map: RequestBody?): JsonObject

    /**
     * 文章点赞
     */
    @POST("/appcustomer/addGroupPostLike")
    suspend fun addGroupPostLike(@Body map: RequestBody?): JsonObject

    /**
     * 添加文章评论
     */
    @POST("/appcustomer/addGroupPostComme")
    suspend fun addGroupPostComme(@Body map: RequestBody?): JsonObject

    /**
     * @methodName:getGroupPost
     * @param: groupId String（0是自部门，其他是有律所） page int
     * @describe: POST根据group列出文章
     */
    @POST("/appcustomer/getGroupPost")
    suspend fun getGroupPost(@Body map: RequestBody?): ApiResult<PaginationBean<GroupPostBean>>

    /**
     * 获取接口
     * @methodName:getMyGroupPost
     * @param: groupId String
     * desc "" userid int
     */
    @POST("/appcustomer/getMyGroupPost")
    suspend fun getMyGroupPost(@Body body: RequestBody): ApiResult<PaginationBean<GroupPostBean>>

    /**
     * 获取所有人的文章
     * @methodName:getCommenntMe
     * @param: groupId String
     * desc "" userid int
     */
    @POST("/appcustomer/getCommenntMe")
    suspend fun getCommenntMe(@Body body: RequestBody?):ApiResult<PaginationBean<GroupPostBean>>

    /**
     * 查询用户历史文件encry(encrytoken)：
     * endTime  Int
     * groupid String // 群id
     * page  int // 开始条数
     * qureentid String // 房间id
     * pagesize" int
     */
    @POST("/appcustomer/getGroupBuyFileLog")
    suspend fun getGroupBuyFileLog(@Body map: RequestBody?):ApiResult<PaginationBean<HistoryVoiceBean>>

    /**
     * 获取用户信息
     */
    @POST("/appcustomer/getHgyUser")
   suspend fun getHgyUser(@Body map: RequestBody?):ApiResult<List<HgyUserBean>>


    /**
     * 获取信息主律师列表
     */
    @POST("/appcustomer/companyInfo")
    suspend fun companyInfo(@Body map: RequestBody?):GroupCompanyInfo

    /**
     * 添加语音文件mp3
     * err: ApiExceptionb
     * head: HeadB
     * (encrytoken)：
     * consultinDno int // 联系id
     * userId int // userId 参数
     * userType String // 用户类型 1:客户，2，律师
     */
    @POST("/appcustomer/getGroupBuyFile")
    suspend fun getGroupBuyFile(@Body map: RequestBody?):ApiResult<List<GroupVoiceBean>>

    /**
     * 查询用户是否有未支付的服务费
     */
    @POST("/shop/settlementButton")
    suspend fun settlementButton(@Body map: RequestBody?):ApiResult<List<OrderBean>>

    /**
     * 删除小群称呼律师
     * sgroup Int  userId String
     */

    @POST("/appcustomer/removeGroupByUserQY")
    suspend fun removeGroupByUserQY(@Body body: RequestBody?):JsonObject

    /**
     * 手机保护
     * tophone/Phone
     */
    @POST("/plat/ProtectPhone")
    suspend fun ProtectPhone(@Body body: RequestBody?):ApiResult<Any>

    /**
     * The Any payload leaves the result's shape to whatever the converter builds from the JSON.
     * Callers can only inspect the envelope's outcome, or must cast the data before using any
     * field.
     */
    @POST("/appcustomer/addCaseDeposit")
    suspend fun addCaseDeposit(@Body body: RequestBody?): ApiResult<Any>

    /**
     * This path has no leading slash, so it resolves under the base URL's path. Most other
     * appLawer calls use "/appLawer/...", and the two forms give the same URL only when the base
     * URL has no path segment of its own.
     */
    @POST("appLawer/addGroupArrger")
    suspend fun addGroupArrger(@Body body: RequestBody?): ApiResult<JsonObject>

    /**
     * This is also a relative path, like addGroupArrger and delGroupMember. The String payload
     * holds only a single value, so any richer result must come from the envelope itself.
     */
    @POST("appLawer/addGroupMember")
    suspend fun addGroupMember(@Body body: RequestBody?): ApiResult<String>

    /**
     * There is no ApiResult envelope here. The whole response arrives as a Gson JsonObject, and
     * callers read any status or data fields by name themselves, handling absent keys.
     */
    @POST("/customer/addZCase")
    suspend fun addZCase(@Body body: RequestBody?): JsonObject

    /**
     * This call also returns a raw Gson JsonObject. A missing field shows up only when the caller
     * looks it up, not at parse time.
     */
    @POST("/customer/addZCaseNum")
    suspend fun addZCaseNum(@Body body: RequestBody?): JsonObject

    /**
     * Here the Gson JsonObject sits inside ApiResult. The envelope is unwrapped first, and the
     * inner object is then read by field name.
     */
    @POST("/appcustomer/addZConsultChatRecord")
    suspend fun addZConsultChatRecord(@Body body: RequestBody?): ApiResult<JsonObject>

    /**
     * This is one of the customer-path calls, alongside addZCase and addZCaseNum, that return an
     * unwrapped Gson JsonObject. The caller owns all parsing of the response.
     */
    @POST("/customer/addZLegalCounsel")
    suspend fun addZLegalCounsel(@Body body: RequestBody?): JsonObject

    /**
     * The path starts with /zusertrack, unlike most calls here. Because of the leading slash it
     * still resolves from the root of the base URL's host.
     */
    @POST("/zusertrack/addZUserTrack")
    suspend fun addZUserTrack(@Body body: RequestBody?): ApiResult<JsonObject>

    /**
     * The response is parsed into a typed bean, so a field that the server omits keeps whatever
     * default the converter gives it rather than failing the call.
     */
    @POST("/appcustomer/addZenquiryKeFu")
    suspend fun addZenquiryKeFu(@Body body: RequestBody?): ApiResult<CAddZenquiryKeFuBean>

    /**
     * The Kotlin name differs from the path AddConsultUnif, so searches by endpoint name will not
     * find this method by its name. The payload is a Gson JsonObject inside ApiResult.
     */
    @POST("/appcustomer/AddConsultUnif")
    suspend fun adminPrivateConsultUnit(@Body body: RequestBody?): ApiResult<JsonObject>

    /**
     * JSONObject here is the fastjson type named in the imports. This interface also uses Gson's
     * JsonObject and a fully qualified org.json.JSONObject, and the three are separate types that
     * cannot be assigned to one another.
     */
    @POST("/shop/contactKefu")
    suspend fun contactKefu(@Body body: RequestBody?): ApiResult<JSONObject>

    /**
     * This path is also declared by goPayGift, which parses the same response into PrePayBeanKT.
     * Both methods send the same request, and the choice between them decides only which bean the
     * response fills.
     */
    @POST("/wx/createAdvancedOrder")
    suspend fun createAdvancedOrder(@Body body: RequestBody?): ApiResult<WXPayBean>

    /**
     * This relative path resolves under the base URL's path, as with addGroupMember. The String
     * payload carries the single value the server returns.
     */
    @POST("appLawer/delGroupMember")
    suspend fun delGroupMember(@Body body: RequestBody?): ApiResult<String>

    /**
     * This path is also declared by getAdministrativeExpertByHxuserId2. This method reads the
     * response as LawyerInfo.
     */
    @POST("/appLawer/getAdministrativeExpertByHxuserId")
    suspend fun getAdministrativeExpertByHxuserId(@Body body: RequestBody?): ApiResult<LawyerInfo>

    /**
     * This method reads the same response from the same path as ExpertInfo instead of LawyerInfo.
     * Only the fields that ExpertInfo declares are filled.
     */
    @POST("/appLawer/getAdministrativeExpertByHxuserId")
    suspend fun getAdministrativeExpertByHxuserId2(@Body body: RequestBody?): ApiResult<ExpertInfo>

    /**
     * The payload is a plain list with no pagination wrapper, so callers receive every returned
     * item at once. The same ConsulTypeBean is used by getProfessionalFieldByType, so both lists
     * can feed the same UI code.
     */
    @POST("/appcustomer/getAppCustomerConsulTypeList")
    suspend fun getAppCustomerConsulTypeList(@Body body: RequestBody?): ApiResult<List<ConsulTypeBean>>

    /**
     * The case list arrives as a bare List, not a PaginationBean, so any paging has to be driven
     * by fields in the request body rather than read from the response.
     */
    @POST("/appcustomer/getCaseList")
    suspend fun getCaseList(@Body body: RequestBody?): ApiResult<List<MyCaseListClientBean>>

    /**
     * PaginationGroupMemberBean is a different wrapper from PaginationBean. Code that reads paging
     * fields must match the wrapper declared for each call.
     */
    @POST("/appLawer/getGroupArrgerList")
    suspend fun getGroupArrgerList(@Body body: RequestBody?): ApiResult<PaginationGroupMemberBean<GetGroupArrgerBean>>

    /**
     * This call has the same return type as getQYGroupCustomer and groupMemberResponseListN, so
     * their results can be handled by one list adapter.
     */
    @POST("/appLawer/getGroupCustomer")
    suspend fun getGroupCustomer(@Body body: RequestBody?): ApiResult<PaginationBean<SpellGroupUserBean>>

    /**
     * Like getMember, this returns a PaginationBean<Member>, but it calls a different path, so the
     * two cannot be swapped just because their types match.
     */
    @POST("/appcustomer/getGroupPostMember")
    suspend fun getGroupPostMember(@Body body: RequestBody?): ApiResult<PaginationBean<Member>>

    /**
     * This path is also declared by getMember2. This method parses the list items as Member.
     */
    @POST("/appLawer/getGroupMemberList")
    suspend fun getMember(@Body body: RequestBody?): ApiResult<PaginationBean<Member>>

    /**
     * This method sends the same request as getMember but reads each item as Member2. A caller
     * picks whichever bean holds the fields it needs.
     */
    @POST("/appLawer/getGroupMemberList")
    suspend fun getMember2(@Body body: RequestBody?): ApiResult<PaginationBean<Member2>>

    /**
     * The items are ShopTransferBean objects inside the shared PaginationBean wrapper, so paging
     * is handled the same way as in the other shop listings.
     */
    @POST("/shop/getPatenttransfer")
    suspend fun getPatenttransfer(@Body body: RequestBody?): ApiResult<PaginationBean<ShopTransferBean>>

    /**
     * Although it is a detail call, the result is typed as a PaginationBean<GroupPostBean>.
     * Callers take the post from inside the page wrapper rather than receiving a single bean.
     */
    @POST("/appcustomer/getPostDetail")
    suspend fun getPostDetail(@Body body: RequestBody?): ApiResult<PaginationBean<GroupPostBean>>

    /**
     * This call has the same return shape as getGroupCustomer but uses its own path. The two calls
     * are separate queries even though their results share a type.
     */
    @POST("/appLawer/getQYGroupCustomer")
    suspend fun getQYGroupCustomer(@Body body: RequestBody?): ApiResult<PaginationBean<SpellGroupUserBean>>

    /**
     * The typed ZcaseDetailInfo payload sits inside ApiResult. This differs from addZCase under
     * the same /customer prefix, which returns raw JSON.
     */
    @POST("/customer/getZCaseDetail")
    suspend fun getZCaseDetail(@Body body: RequestBody?): ApiResult<ZcaseDetailInfo>

    /**
     * This call is distinct from goPayStore: the path is /wx/goPay rather than /shop/goPay, and it
     * returns a single PayBean rather than a Map<String, PayBean>.
     */
    @POST("/wx/goPay")
    suspend fun goPay(@Body body: RequestBody?): ApiResult<PayBean>

    /**
     * The owners arrive as a bare list with no page wrapper inside the ApiResult envelope.
     */
    @POST("/customer/groupBuyOwner")
    suspend fun groupBuyOwner(@Body body: RequestBody?): ApiResult<List<GroupBuyOwnerBean>>

    /**
     * This path is also declared by groupMemberResponseListN. This method reads the page as a
     * PaginationGroupMemberBean<GroupMemberBean>.
     */
    @POST("/appcustomer/groupMemberResponseList")
    suspend fun groupMemberResponseList(@Body body: RequestBody?): ApiResult<PaginationGroupMemberBean<GroupMemberBean>>

    /**
     * This method sends the same request as groupMemberResponseList but parses the page as a
     * PaginationBean<SpellGroupUserBean>. The choice depends on which wrapper and item fields the
     * caller reads.
     */
    @POST("/appcustomer/groupMemberResponseList")
    suspend fun groupMemberResponseListN(@Body body: RequestBody?): ApiResult<PaginationBean<SpellGroupUserBean>>

    /**
     * The response is parsed as JFDHBean. This is separate from insertOrder, which returns only an
     * ApiResult<String>.
     */
    @POST("/shop/insertOrderIntegral")
    suspend fun insertOrderIntegral(@Body body: RequestBody?): ApiResult<JFDHBean>

    /**
     * The body is a Map rather than a RequestBody, so the converter configured on the Retrofit
     * instance serializes it. For example, mapOf("id" to "5") becomes a one-field body, and
     * callers must not pre-encode the values.
     */
    @POST("/appLawer/isShow")
    suspend fun isShow(@Body map: Map<String, String>): ApiResult<String>

    /**
     * 支付结果异步通知
     */
    @POST("/wx/asynchronousOrder")
    suspend fun notifyServicePayResult(@Body body: RequestBody?): ApiResult<Unit>

    /**
     * This sits alongside caseDeposit and pay as a /wx call that returns a single PayBean inside
     * ApiResult.
     */
    @POST("/wx/tenderDeposit")
    suspend fun tenderDeposit(@Body body: RequestBody?): ApiResult<PayBean>

    /**
     * Like isShow and addZAnchor, this takes a Map<String, String> body that the converter
     * serializes. Every value must already be a string.
     */
    @POST("/appLawer/updateExtend")
    suspend fun updateExtend(@Body map: Map<String, String>): ApiResult<String>

    /**
     * This is the only call under the /mediation path. The payload is a single String inside
     * ApiResult.
     */
    @POST("/mediation/updatePmmediateapply")
    suspend fun updatePmmediateApply(@Body body: RequestBody?): ApiResult<String>

    /**
     * This call renames a group and returns an untyped Any payload. Callers check only the
     * envelope's outcome unless they cast the data.
     */
    @POST("/appLawer/uptGroupName")
    suspend fun uptGroupName(@Body body: RequestBody?): ApiResult<Any>
}
