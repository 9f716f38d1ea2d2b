/*
 * Same shape as Exams but with lowercase name and communityid fields, so the two classes do not
 * share those field names.
 */
package com.melsaza.lawyerclient.bean.villagedwelling;

import java.io.Serializable;

public class ExamsNew implements Serializable {

    /**
     * Id : 1
     * name : 20180201
     * communityid : 5d30d58b-b728-4a89-93d3-03e66f12ccd8
     * IsEnable : 启用
     */

    public int Id;
    public String name;
    public String communityid;
    public String IsEnable;


}
