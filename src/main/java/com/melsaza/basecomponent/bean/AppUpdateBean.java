/*
 * Carries one app-update record using only private String fields, each behind a getter and setter.
 * Apart from the shared id, the fields form two parallel groups, one prefixed adt and one prefixed
 * ios, and each group holds a version, a force flag, an update log and a download URL.
 */
package com.melsaza.basecomponent.bean;

public class AppUpdateBean {


    /**
     * id : 1001
     * adtversion : 1.0
     * iosversion : 1.0
     * adtisforce : 0
     * iosisforce : 0
     * adtupdatelog : 好东西
     * iosupdatelog : 好东西
     * adtdownloadurl :
     * iosdownloadurl :
     */

    private String id;
    /**
     * Versions and force flags are Strings, so the sample values 1.0 and 0 arrive as text, and
     * comparing versions or testing the flag is left to the caller, by parsing or by string
     * comparison.
     */
    private String adtversion;
    private String iosversion;
    private String adtisforce;
    private String iosisforce;
    private String adtupdatelog;
    private String iosupdatelog;
    private String adtdownloadurl;
    private String iosdownloadurl;

    /**
     * Each accessor only returns or assigns its field, with no checks, so a null or empty value
     * passes through unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdtversion() {
        return adtversion;
    }

    public void setAdtversion(String adtversion) {
        this.adtversion = adtversion;
    }

    public String getIosversion() {
        return iosversion;
    }

    public void setIosversion(String iosversion) {
        this.iosversion = iosversion;
    }

    public String getAdtisforce() {
        return adtisforce;
    }

    public void setAdtisforce(String adtisforce) {
        this.adtisforce = adtisforce;
    }

    public String getIosisforce() {
        return iosisforce;
    }

    public void setIosisforce(String iosisforce) {
        this.iosisforce = iosisforce;
    }

    public String getAdtupdatelog() {
        return adtupdatelog;
    }

    public void setAdtupdatelog(String adtupdatelog) {
        this.adtupdatelog = adtupdatelog;
    }

    public String getIosupdatelog() {
        return iosupdatelog;
    }

    public void setIosupdatelog(String iosupdatelog) {
        this.iosupdatelog = iosupdatelog;
    }

    public String getAdtdownloadurl() {
        return adtdownloadurl;
    }

    public void setAdtdownloadurl(String adtdownloadurl) {
        this.adtdownloadurl = adtdownloadurl;
    }

    public String getIosdownloadurl() {
        return iosdownloadurl;
    }

    public void setIosdownloadurl(String iosdownloadurl) {
        this.iosdownloadurl = iosdownloadurl;
    }
}
