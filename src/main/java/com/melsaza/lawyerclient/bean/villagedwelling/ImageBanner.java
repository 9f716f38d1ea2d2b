/*
 * Holds one banner entry: a numeric Id, with Sort, CreateTime and Img kept as strings.
 */
package com.melsaza.lawyerclient.bean.villagedwelling;

public class ImageBanner {

    /**
     * Id : 1
     * Sort : 1
     * CreateTime : 2018-02-06T18:03:58.33
     */

    public int Id;
    public String Sort;
    public String CreateTime;
    public String Img;
}
