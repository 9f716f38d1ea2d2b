/*
 * Wraps a list of phone-number and call-mode pairs; the outer class holds the list and the nested
 * static class holds each pair, with every field both public and reachable through plain
 * accessors.
 */
package com.melsaza.basecomponent.bean;

import java.util.List;

public class CallSignUserBean {

    /**
     * Stays null until set, so iterate only after a null check.
     */
    public List<CallSingDtosBean> callSingDtos;

    public List<CallSingDtosBean> getCallSingDtos() {
        return callSingDtos;
    }

    public void setCallSingDtos(List<CallSingDtosBean> callSingDtos) {
        this.callSingDtos = callSingDtos;
    }

    public static class CallSingDtosBean {
        public String phonenum;
        public String callmode;

        public String getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public String getCallmode() {
            return callmode;
        }

        public void setCallmode(String callmode) {
            this.callmode = callmode;
        }
    }
}
