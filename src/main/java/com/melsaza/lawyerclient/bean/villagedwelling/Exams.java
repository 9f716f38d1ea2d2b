package com.melsaza.lawyerclient.bean.villagedwelling;

import java.io.Serializable;

/**
 * IsEnable arrives as text, as in the sample, not as a boolean.
 */
public class Exams implements Serializable {

    /**
     * Id : 3
     * Name : 测试
     * CommunityId : 86d873d3-f0b6-41c6-8bca-03235e7c1677
     * IsEnable : 启用
     */

    public int Id;
    public String Name;
    public String CommunityId;
    public String IsEnable;
}
