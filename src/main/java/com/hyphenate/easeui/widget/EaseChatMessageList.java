/*
 * List view of one conversation's messages. init loads them and refresh reloads them into a local
 * snapshot that the inner adapter reads. For each position, the adapter asks the custom row
 * provider for a type. Messages the provider claims get a row from its presenter, and all others
 * get a MessagePresenter that builds a MessageRow. Presenters are kept in the row view's tag and
 * reused with it, and setup rebinds them to each new message. Clicks on a row, bubble or avatar go
 * to the MessageListItemClickListener, if one is set.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.util.DateUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.util.ImageUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The messages of one conversation, oldest first. Messages the custom row provider claims are
 * drawn by its presenters; the others get a plain bubble row with the sender's avatar and name
 * (the ExtIcon and ExtName attributes) and the text, image, voice or file content.
 */
public class EaseChatMessageList extends RelativeLayout {

    /**
     * Built-in view types: received and sent bubble rows. Custom types follow them.
     */
    private static final int TYPE_RECEIVED = 0;
    private static final int TYPE_SENT = 1;
    /**
     * Custom types are numbered from this value upward, so built-in and custom types never
     * overlap.
     */
    private static final int BUILTIN_TYPE_COUNT = 2;
    /** Messages closer together than this share one time stamp. */
    private static final long TIME_STAMP_GAP = 5 * 60 * 1000;

    private ListView listView;
    private EMConversation conversation;
    private EaseCustomChatRowProvider customRowProvider;
    private MessageListItemClickListener itemClickListener;
    /**
     * Snapshot copied from the conversation on each refresh. Adapter positions, getItem and the
     * time stamp check all index into it.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter messageAdapter = new MessageAdapter();

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.ease_chat_message_list, this);
        listView = (ListView) findViewById(R.id.list);
    }

    /**
     * Binds the list to the conversation with toChatUsername and shows its messages.
     *
     * @param chatType 1 one-to-one, 2 group, 3 chat room
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        // Set before setAdapter below, because ListView reads getViewTypeCount when the adapter is
        // set, and that count includes the provider's custom types.
        this.customRowProvider = customChatRowProvider;
        // CHATTYPE_CHATROOM maps to ChatRoom, CHATTYPE_GROUP maps to GroupChat, and any other
        // value maps to a one-to-one Chat.
        EMConversation.EMConversationType type = chatType == EaseChatFragment.CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom
                : chatType == EaseChatFragment.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        // The true flag asks the SDK to create the conversation when none exists yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    /**
     * Reloads the messages from the conversation.
     */
    public void refresh() {
        // Calls made before init find no conversation and do nothing.
        if (conversation == null) {
            return;
        }
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        // Each reload marks the whole conversation as read.
        conversation.markAllMessagesAsRead();
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads and scrolls to the newest message.
     */
    public void refreshSelectLast() {
        refresh();
        if (!messages.isEmpty()) {
            // Selects the last index, for example position 9 for 10 messages. An empty list skips
            // this, so -1 is never selected.
            listView.setSelection(messages.size() - 1);
        }
    }

    public ListView getListView() {
        return listView;
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface MessageListItemClickListener {
        /**
         * @return true when the click was handled and the default handling is skipped
         */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(View view, EMMessage message);

        void onUserAvatarClick(EMMessage message);

        void onUserAvatarLongClick(EMMessage message);
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return BUILTIN_TYPE_COUNT + (customRowProvider == null ? 0 : customRowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            // The provider returns 0 for messages it does not claim and 1-based numbers for its
            // own types. Type 1 becomes view type 2 and type 3 becomes 4, and the result must stay
            // below getViewTypeCount.
            int custom = customRowProvider == null ? 0 : customRowProvider.getCustomChatRowType(message);
            if (custom > 0) {
                return BUILTIN_TYPE_COUNT + custom - 1;
            }
            // Unclaimed messages are split by direction, matching the sent or received layout that
            // MessageRow inflates.
            return message.direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            EaseChatRowPresenter presenter;
            // A new row is built only when ListView has no recycled view. The presenter is stored
            // in the tag so that a recycled view brings its presenter along; ListView only
            // recycles within one view type.
            if (convertView == null) {
                int custom = customRowProvider == null ? 0 : customRowProvider.getCustomChatRowType(message);
                // If the provider gives no presenter for a claimed message, the plain bubble row
                // is used instead.
                presenter = custom > 0 ? customRowProvider.getCustomChatRow(message, position, this) : null;
                if (presenter == null) {
                    presenter = new MessagePresenter();
                }
                convertView = presenter.createChatRow(getContext(), message, position, this);
                convertView.setTag(presenter);
            } else {
                presenter = (EaseChatRowPresenter) convertView.getTag();
            }
            // Runs for new and recycled rows alike, binding the presenter to the message at this
            // position.
            presenter.setup(message, position);
            final View row = convertView;
            // Set on every bind so the handler captures the current message and not the one the
            // recycled row showed before. Returning true consumes the long press.
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(row, message);
                    }
                    return true;
                }
            });
            return convertView;
        }
    }

    private class MessagePresenter extends EaseChatRowPresenter {
        @Override
        protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
            return new MessageRow(cxt, message, position, adapter);
        }
    }

    /**
     * The plain bubble row: avatar, name, time stamp and the message content.
     */
    private class MessageRow extends EaseChatRow {
        private TextView timeStampView;
        private ImageView avatarView;
        private TextView nameView;
        private TextView contentView;
        private ImageView imageView;

        MessageRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            // The layout follows the message direction, which is also what separates TYPE_SENT
            // from TYPE_RECEIVED, so a recycled row keeps the right layout.
            inflater.inflate(message.direct() == EMMessage.Direct.SEND
                    ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, this);
        }

        @Override
        protected void onFindViewById() {
            timeStampView = (TextView) findViewById(R.id.timestamp);
            avatarView = (ImageView) findViewById(R.id.iv_userhead);
            nameView = (TextView) findViewById(R.id.tv_userid);
            contentView = (TextView) findViewById(R.id.tv_chatcontent);
            imageView = (ImageView) findViewById(R.id.iv_chatimage);
        }

        @Override
        protected void onViewUpdate(EMMessage msg) {
            onSetUpView();
        }

        @Override
        protected void onSetUpView() {
            EMMessage previous = position > 0 ? messages.get(position - 1) : null;
            // The time stamp shows on the first message and whenever more than 5 minutes passed
            // since the previous one. After 10:00:00, a message at 10:04:59 hides it and one at
            // 10:05:01 shows it; a gap of exactly 5 minutes hides it.
            if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_STAMP_GAP) {
                timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timeStampView.setVisibility(VISIBLE);
            } else {
                timeStampView.setVisibility(GONE);
            }
            String name = message.getStringAttribute("ExtName", "");
            // Falls back to the sender id when ExtName is missing or empty.
            nameView.setText(TextUtils.isEmpty(name) ? message.getFrom() : name);
            ImageUtils.setCommonRadiusImage(context, message.getStringAttribute("ExtIcon", ""), avatarView);

            // Reset on every bind because rows are recycled; otherwise an image row reused for
            // text would keep its text view hidden.
            imageView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
            Object body = message.getBody();
            // The branches are tried in order and the first match wins, so the generic file branch
            // only gets file bodies that the image and voice branches passed over.
            if (body instanceof EMTextMessageBody) {
                contentView.setText(((EMTextMessageBody) body).getMessage());
                // Chat screens show their guide on a text row once it is laid out.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        LiveEventBus.get("text_row_create", View.class).post(contentView);
                    }
                });
            } else if (message.getType() == EMMessage.Type.IMAGE && body instanceof EMFileMessageBody) {
                contentView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                // Only the local URI is used, set directly on the image view.
                imageView.setImageURI(((EMFileMessageBody) body).getLocalUri());
            } else if (body instanceof EMVoiceMessageBody) {
                // A voice length of 7 shows as [语音] 7 followed by a double quote mark.
                contentView.setText("[语音] " + ((EMVoiceMessageBody) body).getLength() + "\"");
            } else if (body instanceof EMFileMessageBody) {
                Uri uri = ((EMFileMessageBody) body).getLocalUri();
                // Shows the last path segment of the local URI, or nothing after the label when
                // there is no local URI.
                contentView.setText("[文件] " + (uri == null ? "" : uri.getLastPathSegment()));
            } else if (body instanceof EMCustomMessageBody) {
                contentView.setText(((EMCustomMessageBody) body).event());
            } else {
                // Any other body shows its string form, or null when the message has no body.
                contentView.setText(String.valueOf(body));
            }

            // One click handler and one long-click handler serve both the text view and the image
            // view, so either content form reports the same message.
            OnClickListener bubbleClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleClick(message);
                    }
                }
            };
            OnLongClickListener bubbleLongClick = new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(v, message);
                    }
                    // Consumes the long press so the bubble's click does not also fire.
                    return true;
                }
            };
            contentView.setOnClickListener(bubbleClick);
            imageView.setOnClickListener(bubbleClick);
            contentView.setOnLongClickListener(bubbleLongClick);
            imageView.setOnLongClickListener(bubbleLongClick);
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message);
                    }
                }
            });
            avatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(message);
                    }
                    return true;
                }
            });
        }
    }
}
