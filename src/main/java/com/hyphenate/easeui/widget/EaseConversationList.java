/*
 * A vertical RecyclerView that shows chat conversations through one adapter made with the view;
 * every public method forwards to that adapter, and deleteMsg also removes the conversation from
 * the chat client before dropping its row. Callers pass the list to init and call refresh after
 * changing that list in place.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.jveaseui.adapter.JVConversationListAdapter;

import java.util.List;

/**
 * The list of conversations on the conversation screens.
 */
public class EaseConversationList extends RecyclerView {

    /**
     * Created with the field and set by the three-argument constructor, which the other two chain
     * to, so the methods below work even before init is called.
     */
    private final JVConversationListAdapter adapter = new JVConversationListAdapter();

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseConversationList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * Shows conversations; the list keeps showing this same list object.
     */
    public void init(List<EMConversation> conversations) {
        adapter.setNewData(conversations);
    }

    /**
     * Redraws after the list given to init has changed.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(BaseQuickAdapter.OnItemLongClickListener listener) {
        adapter.setOnItemLongClickListener(listener);
    }

    /**
     * Deletes the conversation and its messages and takes it off the list.
     */
    public void deleteMsg(EMConversation conversation) {
        if (conversation == null) {
            return;
        }
        // Deletion goes by conversation id, so it happens even when this object is not in the
        // shown list.
        EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
        // indexOf uses equals; when the conversation is absent it gives -1 and the rows are left
        // as they are.
        int index = adapter.getData().indexOf(conversation);
        if (index >= 0) {
            adapter.remove(index);
        }
    }
}
