/*
 * Describes one pushed message as Serializable public string fields, where type takes one of the
 * codes listed below. toString prints fourteen of the nineteen fields.
 */
package com.melsaza.lawyerclient.bean.villagedwelling;

import java.io.Serializable;

public class MessagePush implements Serializable {

    /**type
     * 00 普通咨询消息
     * 01 视频通话
     * 02 音频通话
     * 03 我要咨询
     * "ReceiveId": "5a9af2a55dad3b0001b4ef66", == 发送ID
     "MessageType": "Text",  == 消息类型
     "msg": "sadasddsfs",   == 消息内容
     "HeadImage": == 律师头像
     "VoiceChannel": "0086fa3c6a249ed05c7\"  == 语音Channel
     */

    public String ReceiveId;
    public String MessageType;
    public String msg;
    public String HeadImage;
    public String VoiceChannel;
    public String Name;
    public String type;
    public String ConsultId;
    public String VideoChannel;
    public String CustomerId;

    /**
     * Of status and the fields after it, LawyersName, OtherHeadImage, RGuWenConsultId, CommunityId
     * and BanKuai are absent from toString, so that output never shows them.
     */
    public String status;
    public String fileurl;
    public String SendId;
    public String LawyersHead;
    public String LawyersName;
    public String OtherHeadImage;
    public String RGuWenConsultId;
    public String CommunityId;
    public String BanKuai;

    @Override
    public String toString() {
        // Print order differs from declaration order: Name comes after VideoChannel, and fileurl
        // comes before status.
        return "MessagePush{" +
                "ReceiveId='" + ReceiveId + '\'' +
                ", MessageType='" + MessageType + '\'' +
                ", msg='" + msg + '\'' +
                ", HeadImage='" + HeadImage + '\'' +
                ", VoiceChannel='" + VoiceChannel + '\'' +
                ", type='" + type + '\'' +
                ", ConsultId='" + ConsultId + '\'' +
                ", VideoChannel='" + VideoChannel + '\'' +
                ", Name='" + Name + '\'' +
                ", CustomerId='" + CustomerId + '\'' +
                ", fileurl='" + fileurl + '\'' +
                ", status='" + status + '\'' +
                ", SendId='" + SendId + '\'' +
                ", LawyersHead='" + LawyersHead + '\'' +
                '}';
    }
}
