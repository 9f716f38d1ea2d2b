/*
 * Declares the screen launches and one dialog that an implementing object must provide, so callers
 * here can open them through that object without referring to the screens' classes. JVProxyHelper
 * stores one implementation and forwards its calls to it.
 */
package com.melsaza.basecomponent.common;

/**
 * 跨模块页面跳转代理接口
 */

public interface JVModuleProxy {
    void startCommLanActivity();

    void startLoginActivity(int type);

    void startMainActivity(String sure);

    void startLawyerDetail(String id, int type, String hxuserid);

    /**
     * Same target as the three-argument form, plus a phone string and a nullable Boolean group
     * flag. An implementation must handle both overloads.
     */
    void startLawyerDetail(String id, int type, String hxuserid, String phone, Boolean isGroup);

    void startPayAdviceMessageActivity();

    void startPsyDescsActivity(String id, int type, String hxuserid);

    void startPsyDescsActivity(String id, int type, String hxuserid, String phone, Boolean isGroup);

    void startPsychologicalDynamicsActivity();

    void startSystemMessageActivity();

    void startLegalConsultingActivity();

    void startRobOrderActivity();

    /**
     * Widest launch, adding group, VIP card type, company and lawyer name values to the
     * lawyer-detail arguments.
     */
    void startLawyerDetailNew(String id, int type, String hxuserid, String phone, Boolean isGroup,String groupName, int vipCardType, String groupId,String companyname,String lawyerName);

    void startEditPersonalDataActivity();

    void startPersonIntegralDetailActivity();

    void startMyCaseActivity();

    void startMyCaseDialogActivity();

    void showInitiateCooperationDialog();
}
