/*
 * Exception for an error reported by the server, with its code and optional data.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.http;

public class  ServerException extends Exception{
    public String data;
    public int code;

    /**
     * Leaves data null. HttpListener passes that null to onNextError.
     */
    public ServerException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public ServerException(String msg, String data, int code) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
