/*
 * Holds a single, process-wide JVModuleProxy and exposes static wrappers that forward each call to
 * it. Until setJvModuleProxy is given a non-null object, every wrapper returns without doing
 * anything, so callers need not check for registration themselves. Each wrapper passes its
 * arguments through unchanged and by position. Its own parameter names do not match the
 * interface's, so for example the third argument of startLawyerDetail reaches the parameter the
 * interface calls hxuserid.
 */
package com.melsaza.basecomponent.common;

/**
 * 跨模块页面跳转代理帮助类，未设置代理时调用无效果
 */

public class JVProxyHelper {

    /**
     * Shared static state read by every wrapper; it stays null until set.
     */
    private static JVModuleProxy jvModuleProxy;

    public static JVModuleProxy getJvModuleProxy() {
        return jvModuleProxy;
    }

    /**
     * Replaces any earlier proxy; passing null turns all wrappers back into no-ops.
     */
    public static void setJvModuleProxy(JVModuleProxy jvModuleProxyInterface) {
        jvModuleProxy = jvModuleProxyInterface;
    }

    public static void startCommLanActivity() {
        if (jvModuleProxy != null)
            jvModuleProxy.startCommLanActivity();
    }

    public static void startLoginActivity(int type) {
        if (jvModuleProxy != null)
            jvModuleProxy.startLoginActivity(type);
    }

    /**
     * surePw is handed to the interface parameter named sure.
     */
    public static void startMainActivity(String surePw) {
        if (jvModuleProxy != null)
            jvModuleProxy.startMainActivity(surePw);
    }

    public static void startLawyerDetail(String userid, int lawyerType, String lawyername) {
        if (jvModuleProxy != null)
            jvModuleProxy.startLawyerDetail(userid, lawyerType, lawyername);
    }

    /**
     * By position, hxuserid fills the interface's phone slot and uristStatus fills isGroup.
     */
    public static void startLawyerDetail(String userid, int lawyerType, String lawyername, String hxuserid, Boolean uristStatus) {
        if (jvModuleProxy != null)
            jvModuleProxy.startLawyerDetail(userid, lawyerType, lawyername, hxuserid, uristStatus);
    }

    public static void startLawyerDetailNew(String userid, int lawyerType, String lawyername, String hxuserid, Boolean uristStatus,String groupName, int vipCard,String groupId,String companyname,String lawyerName) {
        if (jvModuleProxy != null)
            jvModuleProxy.startLawyerDetailNew(userid, lawyerType, lawyername, hxuserid, uristStatus,groupName,vipCard,groupId,companyname,lawyerName);
    }


    public static void startPsyDescsActivity(String userid, int lawyerType, String lawyername) {
        if (jvModuleProxy != null)
            jvModuleProxy.startPsyDescsActivity(userid, lawyerType, lawyername);
    }

    public static void startPsyDescsActivity(String userid, int lawyerType, String lawyername, String hxuserid, Boolean uristStatus) {
        if (jvModuleProxy != null)
            jvModuleProxy.startPsyDescsActivity(userid, lawyerType, lawyername, hxuserid, uristStatus);
    }

    /**
     * Forwards to startPayAdviceMessageActivity; the wrapper name differs from the interface
     * method.
     */
    public static void startPayAdviceActivity() {
        if (jvModuleProxy != null)
            jvModuleProxy.startPayAdviceMessageActivity();
    }

    public static void startPsychologicalDynamicsActivity() {
        if (jvModuleProxy != null)
            jvModuleProxy.startPsychologicalDynamicsActivity();
    }

    public static void startSystemMessageActivity() {
        if (jvModuleProxy != null)
            jvModuleProxy.startSystemMessageActivity();
    }
    public static void startLegalConsultingActivity() {
        if (jvModuleProxy != null)
            jvModuleProxy.startLegalConsultingActivity();
    }

    /**
     * Forwards to startRobOrderActivity on the proxy.
     */
    public static void startOrderLobbyActivity() {
        if (jvModuleProxy != null)
            jvModuleProxy.startRobOrderActivity();
    }

    public static void startEditPersonalDataActivity() {
        if (jvModuleProxy != null)
            jvModuleProxy.startEditPersonalDataActivity();
    }

    public static void startPersonIntegralDetailActivity() {
        if (jvModuleProxy != null)
            jvModuleProxy.startPersonIntegralDetailActivity();
    }

    public static void showInitiateCooperationDialog(){
        if (jvModuleProxy != null)
            jvModuleProxy.showInitiateCooperationDialog();
    }


}
