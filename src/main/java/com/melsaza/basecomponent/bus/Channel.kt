/*
 * Defines the string keys that name event channels for Bus in this package; each is a compile-time
 * constant, so its text is inlined wherever it is used. Bus hands the string straight to
 * LiveEventBus.get along with the payload class, so a poster and an observer meet only when they
 * pass exactly the same string, compared case by case. The value, not the constant's name, is the
 * key: renaming a constant changes nothing at run time, while editing its text cuts off every
 * sender or receiver still using the old one. Every value must stay distinct, or unrelated events
 * would share a channel.
 */
package com.melsaza.basecomponent.bus

//刷新聊天室人员信息
const val ACTION_REFRESH_CHAT_INFO = "action_ refresh_chat_info"

const val RETURN_MESSAGE = "return_message"
// 添加人员(助理员工)
const val CLICK_ADD_LAWYER_ADMIN_ITEM = "add_lawyer_admin_item"
// 添加人员(律师)
const val CLICK_ADD_LAWYER_ITEM = "add_lawyer_item"
// 添加人员(客户)
const val CLICK_ADD_USER_ITEM = "add_user_item"
//房间用户恢复可见
const val GROUP_USER_YAO = "group_user_yao"
//房间用户设置不可见
const val GROUP_USER_DELETE = "group_user_delete"
//房间用户设置不可见
const val ITEM_GROUP_USER_DELETE = "item_group_user_delete"
const val RETURN_HOME = "return_home"
//刷新选择地址
const val REFRESH_AREA = "refresh_area"
const val REFRESH_PARENT_AREA = "refresh_parent_area"
const val VOICE_FINISH_INIT = "voice_finish_init"
//显示已经选择的律师
const val SHOW_SELECT_LAWYER = "show_select_lawyer"
//开始讯律无争流程
const val APPOINTED_LAWYER = "Appointed_lawyer"


//注册完成之后，去进入查询界面
const val FINISH_REGIST = "finish_regist"
const val WELCOME_IN_CHATRT_ROOM = "welcome_in_chat_room"
//更新位置数据
const val LOCATION_DATA = "location_data"
const val ADDRESS_LIST_EMPTY = "address_list_empty"
const val USER_COMM_LAN_UPDATED = "user_comm_Lan_updated"
const val RECONNECTION = "reconnection"
// login module
const val BAIDU_LOCATION = "baidu_location"
/**
 * The key text "ApprovedAndZDLawyer" does not spell out the constant's name, so code that needs
 * this channel must use the constant rather than a string built from the name.
 */
const val APPROVED_AND_AD_LAWYER = "ApprovedAndZDLawyer"
const val GOTO_CLIENT = "go_to_client"
const val GOTO_USER = "go_to_user"
const val GOTO_SET = "goto_set"
const val USER_LOGIN_STATE_CHANGED = "user_login_state_changed"
const val ALl_ACTIVITY_OPEN_NOW = "all_activity_open_now"
const val ALl_ACTIVITY_OPEN_PAY = "all_activity_open_pay"
const val ALl_ACTIVITY_OPEN_RECEIVE = "all_activity_open_receive"

const val LAWYER_FIRM = "lawyer_firm"
// login module

// home module
const val HOME_FILTER_SEARCH = "HomeFilterSearch"
const val HOME_TOP_REFRESH = "home_top_refresh"
const val HOME_TOP_REFRESH_END = "home_top_refresh_end"
// home module

// chat module
const val REFRESH_DATA = "refresh_data"
/**
 * The key holds an upper-case "N"; because keys match case by case, "correct_company_name" would
 * name a different, silent channel.
 */
const val CORRECT_COMPANY_NAME = "correct_company_Name"

/**
 * Each EDIT_KEY_ value here and in the EDIT_KEY_PERSONAL_ group below names its own channel, so an
 * edit posted for one field reaches only observers of that same field.
 */
const val EDIT_KEY_TW = "edit_key_tw"
const val EDIT_KEY_SP = "edit_key_sp"
const val EDIT_KEY_YY = "edit_key_yy"
const val EDIT_KEY_BY = "edit_key_by"

const val EDIT_KEY_PERSONAL_NAME = "edit_key_personal_name"
const val EDIT_KEY_PERSONAL_BACKNAME = "edit_key_personal_backname"
const val EDIT_KEY_PERSONAL_LVSUO = "edit_key_personal_lvsuo"
const val EDIT_KEY_PERSONAL_GRFC = "edit_key_personal_grfc"
const val EDIT_KEY_PERSONAL_JDAL = "edit_key_personal_jdal"
const val EDIT_KEY_PERSONAL_ZSLW = "edit_key_personal_zslw"
const val EDIT_KEY_PERSONAL_GZJL = "edit_key_personal_gzjl"
const val EDIT_KEY_PERSONAL_BACKCARD = "edit_key_personal_backcard"
const val EDIT_KEY_PERSONAL_RONGYU = "edit_key_personal_rongyu"
const val EDIT_KEY_PERSONAL_JYBJ = "edit_key_personal_jybj"
const val EDIT_KEY_PERSONAL_JIESHAO = "edit_key_personal_jieshao"
const val EDIT_KEY_PERSONAL_SHZW = "edit_key_personal_shzw"


//创建事务
const val TEXT_ROW_CREATE = "text_row_create"

//收到用户创建事务
const val KF_MESSAGE_RECEIVE_TENDER = "kf_message_receive_tender"

const val FINISH_SELECT_THING = "finish_select_thing"
const val COMMIT_EXAMINATION = "commit_examination"

/**
 * HOME_SORT_SEARCH and SORT_SEARCH, like HOME_FILTER_SEARCH and FILTER_SEARCH, are separate
 * channels despite their similar text, so a post to one never reaches observers of the other.
 */
const val HOME_SORT_SEARCH = "HomeSortSearch"
const val SORT_SEARCH = "SortSearch"
const val FILTER_SEARCH = "FilterSearch"
const val FILTER_USER_SEARCH = "FilterUserSearch"
const val APP_UPDATE = "app_update"
const val WX_PAY_RESULT = "wx_pay_result"
const val WX_PAY_ACTIVITY_RESULT = "wx_pay_activity_result"
const val DELETE_ORDER = "delete_order"
const val GoodAt_SEARCH = "goodat_search"

const val SEND_MESSAGE_BOTTOM = "send_message_bottom"
// 我发布的案件
const val REFRESH_CASE = "refresh_case"
const val REFRESH_SEND_PAY_BILL = "refresh_send_pay_bill"
/**
 * REFRESH carries "case_refresh" while REFRESH_CASE carries "refresh_case"; these are two
 * channels, and swapping the constants would silently route refreshes to the wrong observers.
 */
const val REFRESH = "case_refresh"
const val GO_CHAT = "go_chat"
const val BUY_GIFT_RESULT = "buy_gift_result"
const val TO_ADVISORY = "to_advisory"

/**
 * The key says "documents" where the constant says DOCUMENT; callers must use the constant, not
 * retype the text.
 */
const val REFRESH_MY_DOCUMENT_ORDER_LIST = "refresh_my_documents_order_list"
const val REFRESH_COMPETITION_ORDER_LIST = "refresh_competition_order_list"
const val REFRESH_ACTIVITY = "refresh_activity"
const val SELECT_LOCATION = "select_location"
const val REFRESH_PAY_REIMBURSE = "refresh_pay_reimburse"
const val REFRESH_STORE_ORDER_LIST = "refresh_store_order_list"
const val ON_APPLY = "on_apply"
const val REFRESH_CASE_DETAILS = "refresh_case_details"
const val MODIFY_STATUS = "modify_status"

const val SEARCH_SORT = "search_sort"
const val REFRESH_CART = "refresh_cart"

const val CURRENT_SESSION = "current_session"

const val BOOK_TO_PAY = "book_to_pay"
/**
 * A camelCase key among mostly snake_case ones; it still matches only its exact spelling.
 */
const val REFRESHMESSAGELIST = "refreshMessageList"

const val PAY_SUCCESS_LOOK_ORDER = "pay_success_look_order"

const val GROUP_ADMINISTRATION = "administration"

const val REFRESH_LAWYER_NUMBER = "refresh_lawyer_number"

const val COMPANY_NAME_VIP = "companyNameVip"

const val USER_MESSAGE_DELIVER = "user_message_deliver"
const val USER_MESSAGE_READ = "user_message_read"
const val USER_CMD_MESSAGE_RECEIVE = "user_cmd_message_receive"
const val USER_MESSAGE_RECEIVE = "user_message_receive"
/**
 * The key ends in "updated", which the constant's name does not, so the name alone cannot be used
 * to rebuild it.
 */
const val USER_MESSAGE_UPDATE = "user_message_updated"
const val USER_MESSAGE_RECALL = "user_message_recall"
const val USER_MESSAGE_CHANGE = "user_message_change"
const val USER_MESSAGE_UNREAD = "user_message_unread"
const val SHOW_BIG_IMAGE = "show_big_image"
/**
 * The trailing underscore belongs to the constant's name only; the key is plain "group_name".
 */
const val GROUP_NAME_ = "group_name"
const val AT_MEMBER_SELECT = "at_memeber_select"
const val AT_MEMBER_SELECT_ADD = "at_memeber_select_add"


const val GROUP_HX_ID = "groupHxId"

const val VILLAGE_ENGAGE = "village_engage"
/**
 * The key "village_refresh" omits the word SIGN from the constant's name.
 */
const val VILLAGE_SIGN_REFRESH = "village_refresh"
const val TRANSFER_MANAGE = "transfer_manage"

const val REFRESH_ENGAGE = "refresh_engage"

const val DATA_COMPANY = "data_company"


const val FEED_BACK = "feed_back"

const val REFRESH_ADDRESS_LIST = "refresh_address_list"


const val UPDATA_MY_MEDIATE = "updata_my_mediate"
const val STORE_PAY_STATE = "store_pay_state"
const val SHOW_REMARK = "show_remark"

const val APPLY_ANCHOR_SUCCESS = "apply_anchor_success"
const val FINISH_STORE = "finish_store"

const val LOGIN_LOGOUT_CLIENT = "login_logout_client"
const val LOGIN_GO_TELEPHONE = "login_go_telephone"
/**
 * LOGIN_LOGOUT_CLIENT2 is a channel of its own, separate from LOGIN_LOGOUT_CLIENT; a post to one
 * does not notify observers of the other.
 */
const val LOGIN_LOGOUT_CLIENT2 = "login_logout_client2"
const val HX_DISCONNECT = "hx_disconnect"
const val HX_CONNECT = "hx_connect"
const val JUDGE_GROUP = "judge_group"
const val PAY_COMM_SUCCESS = "pay_comm_success"
const val PAY_COMM_FAIL = "pay_comm_fail"
const val REFRESH_SHOP_SORT = "refresh_shop_sort"
const val REFRESH_SHOP_SORT_NAME = "refresh_shop_sort_name"
const val START_ACTIVITY = "start_activity"
const val COMMUNITY_POST = "community_post"
const val REFRESH_SHOP_LIST = "refresh_shop_list"
const val REFRESH_SERVICE = "refresh_service"
const val REFRESH_SHOP_PRODUCT = "refresh_shop_product"
const val REFRESH_SHOP_SERVICE = "refresh_shop_service"
const val REFRESH_SHOP_SEARCH = "refresh_shop_search"
const val GROUP_LAWSUIT_MESSAGE = "group_lawsuit_message"
const val VIDEO_AND_VOICE_CALL_END = "video_and_voice_call_end"
const val JV_ROBOT_STOP_ANSWER = "jv_robot_stop_answer"
const val JV_CHAT_FINISH = "jv_chat_finish"
const val CLIENT_RECHARGE = "client_recharge"
/**
 * The key is "hasAdapterItem", which differs from the constant's name in both letters and style.
 */
const val HSA_ADAPTER_ITEM = "hasAdapterItem"

const val LAWYER_SEND_ZHAO_BIAO_INFO = "LawyerSendZhaoBiaoInfo"


const val DATA_ACT_NAME = "data_act_name"
const val DATA_GROUP_NAME = "data_group_name"
const val DATA_INVITER = "data_inviter"
const val DATA_NICK = "data_nick"
/**
 * The key reads "refresh_voice_list", so searching the code for the constant's name will not find
 * the text.
 */
const val RERESH_VOICE_LIST = "refresh_voice_list"

const val LAWYER_HEAD_INFO = "lawyer_head_info"
/**
 *  投标模块
 */
const val BIDDING_INFORMA = "Bidding_informa"
/**
 * BIDDING_INFORMA and BIDDING_INFORMATION differ only by a suffix yet are two separate keys; the
 * same holds for CREATE_CONSULT and CREATE_CONSULT2 below.
 */
const val BIDDING_INFORMATION = "Bidding_information"
const val CREATE_CONSULT = "create_consult"
const val CREATE_CONSULT2 = "create_consult2"

/**
 *  用户选择合适的律师
 */
const val USER_ZHAOBIAO_CONFIRM_LAWYER = "UserZhaobiaoConfirmLawyer"

const val SHOP_SELECT_PROVINCE = "shop_select_province"
const val SHOP_SELECT_CITY = "shop_select_city"
const val SHOP_SELECT_AREA = "shop_select_area"

const val UPLOAD_VOICE_FILE = "upload_voice_file"


/**
 * 发送名片消息
 */
const val SEND_CUSTOM_MESSAGE = "SEND_CUSTOM_MESSAGE"

const val CONNECT_USER = "connect_user"

/**
 * 聊天界面从线上咨询转到实体店咨询
 */
const val CONNECT_SERVICE = "connect_service"


/**
 * 聊天界面从实体店咨询转到线上咨询
 */
const val CONNECT_LAWYER = "connect_lawyer"

/**
 * 聊天界面从实体店咨询转到心理咨询
 */
const val CONNECT_PSY = "connect_psy"

const val CHAT_CUSTOMERSERVICE = "chat_customerservice"


/**
 * 更改用户角色信息成功
 */
const val UPDATE_USER_ROLE_SUCCESS = "update_user_role"

const val BIDDING_TENDER_PAY_ROW = "bidding_tender_pay_row"

/**
 * The upper-case "R" is part of the key, so a lower-case "bidding_tender_reject_row" would name
 * another channel.
 */
const val BIDDING_TENDER_REJECT_ROW = "bidding_tender_Reject_row"

/**
 * 申请认证已发送修改通知
 */
const val ALTER_SUCCEE = "alter_succee"

/**
 * 显示添加律师事务所界面
 */
const val ACTION_SHOW_ADD_LB = "action_show_add_lb"

/**
 * 显示添加律师事务所详情界面
 */
const val ACTION_SHOW_ADD_LB_DETAIL = "action_show_add_lb_detail"


/**
 * Like most keys here, this value is the constant's name in lower case; a new channel needs a
 * value not yet used by any constant in this file.
 */
const val ACTION_PUBLISH_CONSULT_WAY = "action_publish_consult_way"
