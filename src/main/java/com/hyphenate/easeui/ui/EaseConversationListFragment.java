/*
 * Shows the chat SDK's conversations that have at least one message, newest first, and toggles an
 * error bar with the connection state. onViewCreated finds the views, then fills conversationList
 * and hands that same list object to EaseConversationList. Later reloads clear and refill the list
 * in place and ask the view to redraw. refresh runs on resume, when the fragment is shown again
 * and through convListener. The connection listener is added in setUpView and removed in
 * onDestroy, and its callbacks move to the UI thread before they touch the bar.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.melsaza.basecomponent.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Conversation list screen. The error bar (errorItemContainer) shows while the chat server is
 * disconnected; subclasses put their own error view into it. The list is reloaded on resume and
 * whenever convListener is told that the conversations changed.
 */
public class EaseConversationListFragment extends BaseFragment {

    protected FrameLayout errorItemContainer;
    protected EaseConversationList conversationListView;
    /**
     * Final and shared with conversationListView through init, so it is refilled in place with
     * clear then addAll; the view keeps reading this same object.
     */
    protected final List<EMConversation> conversationList = new ArrayList<>();
    private EaseConversationListItemClickListener listItemClickListener;

    protected final ConversationListener convListener = new ConversationListener() {
        @Override
        public void onCoversationUpdate() {
            refresh();
        }
    };

    /**
     * Each callback reposts its work through runOnUiThread, so the error bar is only changed on
     * the UI thread, whatever thread the SDK calls from.
     */
    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onConnectionConnected();
                }
            });
        }

        @Override
        public void onDisconnected(int errorCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onConnectionDisconnected();
                }
            });
        }
    };

    /**
     * Subclasses override this to change the layout. The layout must still contain fl_error_item
     * and list, because initView looks them up.
     */
    protected int getLayoutId() {
        return R.layout.ease_fragment_conversation_list;
    }

    @Override
    public int layoutRes() {
        return getLayoutId();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setUpView uses both views it assigns.
        initView();
        setUpView();
    }

    protected void initView() {
        errorItemContainer = (FrameLayout) requireView().findViewById(R.id.fl_error_item);
        conversationListView = (EaseConversationList) requireView().findViewById(R.id.list);
    }

    protected void setUpView() {
        // Cleared first so that a repeated setUpView does not duplicate entries.
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
        // The listener is read at click time, so subclasses may set it after this runs.
        conversationListView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversationListView.getItem(position));
                }
            }
        });
        conversationListView.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (listItemClickListener != null) {
                    listItemClickListener.onLongClick(conversationListView.getItem(position));
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
        // The listener only reports later changes, so the starting state of the bar is read from
        // the current connection here.
        errorItemContainer.setVisibility(EMClient.getInstance().isConnected() ? View.GONE : View.VISIBLE);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden through a show/hide transaction skips the reload here; onHiddenChanged
        // reloads it when it is shown.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    /**
     * Reloads the conversations into the list.
     */
    public void refresh() {
        // refresh can arrive through convListener or the lifecycle before onViewCreated has found
        // the list view, and then it does nothing.
        if (conversationListView == null) {
            return;
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The conversations that have messages, the one with the latest message first.
     */
    protected List<EMConversation> loadConversationList() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> list = new ArrayList<>();
        // The loop holds the map's own lock while it iterates the values, so other code that locks
        // the same map cannot change it during the loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations without a last message are left out, which also means the
                // comparator below never sees a null getLastMessage.
                if (conversation.getLastMessage() != null) {
                    list.add(conversation);
                }
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                // The arguments are reversed to sort in descending order: times 100 and 200 sort
                // as 200, 100. Long.compare avoids the overflow that a subtraction cast to int
                // could hit.
                return Long.compare(c2.getLastMessage().getMsgTime(), c1.getLastMessage().getMsgTime());
            }
        });
        return list;
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }

    private void runOnUiThread(Runnable runnable) {
        // If the fragment is no longer attached to an activity, the runnable is dropped and the
        // bar keeps its last state.
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);

        void onLongClick(EMConversation conversation);
    }

    /**
     * Told when conversations were added, removed or got messages.
     */
    public interface ConversationListener {
        void onCoversationUpdate();
    }
}
