package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

/**
 * One row of the chat message list. The subclass inflates its layout and finds its views while
 * the row is built; onSetUpView binds the message each time the list shows the row, and
 * onViewUpdate runs when the list redraws a row that already shows the same message.
 */
public abstract class EaseChatRow extends LinearLayout {

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected Activity activity;
    private boolean shown;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        // Rows live in the chat screen's list, so their context is that screen's Activity.
        this.activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        onInflateView();
        onFindViewById();
    }

    /**
     * Binds message at position. The same message again only updates the row.
     */
    public void setUpView(EMMessage message, int position) {
        // The message given to the constructor is not yet bound: the first call sets the row up.
        boolean same = shown && this.message == message;
        shown = true;
        this.message = message;
        this.position = position;
        if (same) {
            onViewUpdate(message);
        } else {
            onSetUpView();
        }
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onViewUpdate(EMMessage msg);

    protected abstract void onSetUpView();
}
