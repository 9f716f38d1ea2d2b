/*
 * Holds one answer option: its numeric Id, the answer text, and a mutable isSelect flag kept
 * alongside them.
 */
package com.melsaza.lawyerclient.bean.villagedwelling;

public class AnswerList {

    /**
     * Id : 59
     * Answer : 测试
     * isSelect:true
     */

    public int Id;
    public String Answer;
    public boolean isSelect;

    @Override
    public String toString() {
        return "AnswerList{" +
                "Id=" + Id +
                ", Answer='" + Answer + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
