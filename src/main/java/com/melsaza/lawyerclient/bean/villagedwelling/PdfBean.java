/*
 * Holds a numeric Id and two contract addresses, ReplyContract and SendOutContract, kept as plain
 * strings.
 */
package com.melsaza.lawyerclient.bean.villagedwelling;

public class PdfBean {

    /**
     * Id : 1
     * ReplyContract : http://audio-mixer.com/sdk/test-mp3-92.mp3
     * SendOutContract : http://audio-mixer.com/sdk/test-mp3-1-m.mp3
     */

    public int Id;
    public String ReplyContract;
    public String SendOutContract;

}
