/*
 * Only namespaces the empty ViewHolder type; it holds no state.
 */
package com.hyphenate.easeui.adapter;

/**
 * 会话列表行的视图持有者
 */
public class EaseConversationAdapter {

    public static class ViewHolder {
    }
}
