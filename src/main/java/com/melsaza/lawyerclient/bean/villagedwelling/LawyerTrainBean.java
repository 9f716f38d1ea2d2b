package com.melsaza.lawyerclient.bean.villagedwelling;

import java.io.Serializable;

/**
 * State and ContentType are text values as in the sample, such as 启用 and 文章.
 */
public class LawyerTrainBean implements Serializable{


    /**
     * Id : 1
     * Title : 测试
     * Content : 内容
     * State : 启用
     * CreateTime : 2018-01-01T00:00:00
     * ContentType : 文章
     */

    public int Id;
    public String Title;
    public String Content;
    public String State;
    public String CreateTime;
    public String ContentType;
}
