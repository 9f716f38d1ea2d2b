/*
 * Wraps a list of chat SDK EMMessage objects in one Serializable holder.
 */
package com.hyphenate.easeui.jveaseui.bean;

import com.hyphenate.chat.EMMessage;

import java.io.Serializable;
import java.util.List;

public class EMMessageBean implements Serializable {
    public List<EMMessage> messageList;
}
