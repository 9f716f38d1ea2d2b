/*
 * Shows one conversation's messages and sends new ones. onCreateView reads the arguments,
 * onViewCreated wires the input menu and then the message list, and setUpView joins a chat room
 * when needed and opens the conversation. Text, picture, file and voice messages all pass through
 * sendMessage. It lets the helper add attributes, sets the chat type and refreshes the list when
 * the SDK reports the outcome. Results from the picture picker, the camera and the file picker
 * come back through onActivityResult, and voice clips come from the hold-to-talk recorder.
 * Incoming messages are heard only between onResume and onStop. Typing notices are cmd messages
 * timed by typingHandler.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.melsaza.basecomponent.base.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Chat screen for one conversation. The arguments carry "userId" (the id to chat with) and
 * "chatType" (1 one-to-one, 2 group, 3 chat room). The layout (getLayoutId) must hold the message
 * list (message_list) and the input menu (input_menu). The EaseChatFragmentHelper decides the
 * avatar, bubble and extend-menu actions and supplies the custom chat rows.
 */
public abstract class EaseChatFragment extends BaseFragment implements EMMessageListener {

    /**
     * setUpView and sendMessage map these to the SDK's conversation and chat types; any value
     * other than 2 or 3 counts as one-to-one.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /**
     * The request codes double as the extend menu item ids, so the click listener and
     * onActivityResult switch on the same numbers.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_SELECT_FILE = 12;

    /** A typing notice is sent at most this often, and typing ends after this long without input. */
    private static final long TYPING_INTERVAL = 5000;
    private static final String ACTION_TYPING_BEGIN = "TypingBegin";
    private static final String ACTION_TYPING_END = "TypingEnd";

    /**
     * Never null after onCreateView; an empty Bundle is used when no arguments were given.
     */
    protected Bundle fragmentArgs;
    protected int chatType;
    public String toChatUsername;
    protected EMConversation conversation;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected InputMethodManager inputManager;
    /**
     * The output file of the last camera request. onActivityResult sends it only if the camera app
     * actually wrote it.
     */
    protected File cameraFile;
    /** The message whose bubble was long-pressed last. */
    protected EMMessage contextMenuMessage;
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;

    /**
     * The three arrays are read in parallel by index. A subclass that swaps one through its setter
     * must keep the others at least as long.
     */
    private int[] itemStrings = {R.string.attach_picture, R.string.attach_take_pic, R.string.attach_file};
    private int[] itemdrawables = {R.drawable.ease_chat_image_selector, R.drawable.ease_chat_takepic_selector,
            R.drawable.ease_chat_file_selector};
    private int[] itemIds = {REQUEST_CODE_LOCAL, REQUEST_CODE_CAMERA, REQUEST_CODE_SELECT_FILE};

    /**
     * setUpView reads this once. It must be set before the view is created for the custom rows and
     * the ext view to take effect; a null helper leaves the built-in actions in charge.
     */
    private EaseChatFragmentHelper chatFragmentHelper;
    /**
     * Holds only the pending TypingEnd runnable, on the main thread.
     */
    private final Handler typingHandler = new Handler(Looper.getMainLooper());
    /**
     * 0 means no TypingBegin was sent recently, so the next keystroke sends one.
     */
    private long lastTypingTime;
    private MediaRecorder recorder;
    private File voiceFile;
    /**
     * elapsedRealtime at the moment recording really started, used to measure the clip.
     */
    private long recordStart;

    protected abstract int getLayoutId();

    @Override
    public int layoutRes() {
        return getLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentArgs = getArguments() == null ? new Bundle() : getArguments();
        chatType = fragmentArgs.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString("userId", "");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        messageList = (EaseChatMessageList) requireView().findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) requireView().findViewById(R.id.input_menu);
        extendMenuItemClickListener = new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                // Ids unknown to the switch fall through and do nothing.
                if (chatFragmentHelper == null || !chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    switch (itemId) {
                        case REQUEST_CODE_LOCAL:
                            selectImg();
                            break;
                        case REQUEST_CODE_CAMERA:
                            goCamera();
                            break;
                        case REQUEST_CODE_SELECT_FILE:
                            selectFileFromLocal();
                            break;
                    }
                }
            }
        };
        // Must run after extendMenuItemClickListener is assigned, because each registered item
        // keeps that listener.
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                sendTypingNotice();
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Releasing outside the button's bounds, e.g. at x = -12, stops the recorder and
                // drops the clip instead of sending it.
                if (event.getAction() == MotionEvent.ACTION_UP && (event.getX() < 0 || event.getY() < 0
                        || event.getX() > v.getWidth() || event.getY() > v.getHeight())) {
                    stopRecording();
                    return true;
                }
                return onPressToSpeak(event);
            }
        });
    }

    protected void setUpView() {
        if (chatType == CHATTYPE_CHATROOM) {
            // A chat room is joined as its screen opens (the main screen leaves the square's room when it comes back).
            EMClient.getInstance().chatroomManager().joinChatRoom(toChatUsername, new EMValueCallBack<EMChatRoom>() {
                @Override
                public void onSuccess(EMChatRoom value) {
                }

                @Override
                public void onError(int error, final String errorMsg) {
                    // The error callback may come off the main thread. runOnUiThread below skips
                    // the toast and the finish once the fragment is detached.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = getActivity();
                            if (activity != null) {
                                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    });
                }
            });
        }
        // E.g. chatType 2 gives GroupChat; any value other than 2 or 3 gives Chat.
        EMConversation.EMConversationType type = chatType == CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom
                : chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        // The last argument asks the SDK to create the conversation when none exists yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        // Opening the screen counts as reading everything already stored.
        conversation.markAllMessagesAsRead();
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        if (chatFragmentHelper != null) {
            inputMenu.setExtViewVisible(chatFragmentHelper.getExtViewVisible());
        }
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // With no helper, every bubble click is reported as not handled.
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(View view, EMMessage message) {
                // Stored before the helper runs, so the helper and subclasses can read it while
                // handling the long press.
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(view, message);
                }
            }

            @Override
            public void onUserAvatarClick(EMMessage message) {
                if (chatFragmentHelper == null) {
                    return;
                }
                // Both attributes read as empty strings when the message lacks them.
                String lawyerId = message.getStringAttribute("ExtLawyerId", "");
                String name = message.getStringAttribute("ExtName", "");
                // Messages that name the sending lawyer get the overload with the lawyer's id.
                if (lawyerId.isEmpty()) {
                    chatFragmentHelper.onAvatarClick(message.getFrom(), name);
                } else {
                    chatFragmentHelper.onAvatarClick(message.getFrom(), lawyerId, name);
                }
            }

            @Override
            public void onUserAvatarLongClick(EMMessage message) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(message.getFrom(), message.getStringAttribute("ExtName", ""));
                }
            }
        });
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                // Returning false lets the list go on handling the touch, e.g. scrolling.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume shows messages that arrived while stopped, when no listener was
        // registered.
        messageList.refresh();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending TypingEnd is dropped so it cannot fire after destruction, and a running
        // recording releases the microphone.
        typingHandler.removeCallbacksAndMessages(null);
        stopRecording();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /**
     * Puts the extend menu items into the input menu: entry i of getItemStrings,
     * getItemdrawables and getItemIds describes one item.
     */
    protected void registerExtendMenuItem() {
        int[] strings = getItemStrings();
        for (int i = 0; i < strings.length; i++) {
            // getItemdrawables and getItemIds must each hold at least as many entries as
            // getItemStrings.
            inputMenu.registerExtendMenuItem(strings[i], getItemdrawables()[i], getItemIds()[i], extendMenuItemClickListener);
        }
    }

    public int[] getItemStrings() {
        return itemStrings;
    }

    public void setItemStrings(int[] itemStrings) {
        this.itemStrings = itemStrings;
    }

    public int[] getItemdrawables() {
        return itemdrawables;
    }

    public void setItemdrawables(int[] itemdrawables) {
        this.itemdrawables = itemdrawables;
    }

    public int[] getItemIds() {
        return itemIds;
    }

    public void setItemIds(int[] itemIds) {
        this.itemIds = itemIds;
    }

    @Override
    public void onMessageReceived(final List<EMMessage> messages) {
        // The list is touched only on the UI thread, and nothing happens once the fragment is
        // detached.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (EMMessage message : messages) {
                    // A one-to-one message comes from the peer; a group message is sent to the group.
                    if (toChatUsername.equals(message.getFrom()) || toChatUsername.equals(message.getTo())) {
                        // One refresh covers the whole batch, so the loop ends at the first
                        // message of this conversation.
                        messageList.refreshSelectLast();
                        return;
                    }
                }
            }
        });
    }

    /**
     * Command messages for any conversation; subclasses act on the ones they know.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    public void sendTextMessage(String content) {
        // createTxtSendMessage sets the receiver itself; sendMessage still adds the chat type.
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendImageMessage(Uri imageUri) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.addBody(new EMFileMessageBody(imageUri));
        message.setTo(toChatUsername);
        sendMessage(message);
    }

    protected void sendFileMessage(Uri fileUri) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.FILE);
        message.addBody(new EMFileMessageBody(fileUri));
        message.setTo(toChatUsername);
        sendMessage(message);
    }

    protected void sendVoiceMessage(File file, int length) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        // length is the clip's length in whole seconds, as counted in onPressToSpeak.
        message.addBody(new EMVoiceMessageBody(Uri.fromFile(file), length));
        message.setTo(toChatUsername);
        sendMessage(message);
    }

    /**
     * Sends the message to this conversation and shows it in the list.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            // The helper runs before the chat type is set, so the type set below always replaces
            // any type the helper set.
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        message.setChatType(chatType == CHATTYPE_CHATROOM ? EMMessage.ChatType.ChatRoom
                : chatType == CHATTYPE_GROUP ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        // Both success and failure refresh the list so the row shows its final state; progress is
        // ignored.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshOnUiThread();
            }

            @Override
            public void onError(int code, String error) {
                refreshOnUiThread();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // The row shows at once, before the SDK reports the outcome.
        messageList.refreshSelectLast();
    }

    /**
     * Opens the picture picker; the picked picture is sent as an image message.
     */
    protected void selectImg() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * Takes a photo with the camera app; the photo is sent as an image message.
     */
    protected void goCamera() {
        Context context = requireContext();
        // The user id plus the current time in milliseconds makes the name unique per shot, in the
        // app's external cache.
        cameraFile = new File(context.getExternalCacheDir(), toChatUsername + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider that the app declares as its package name plus
        // ".fileProvider".
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Opens the file picker; the picked file is sent as a file message.
     */
    protected void selectFileFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * Shows or hides the common phrases panel.
     */
    protected void showComm() {
        inputMenu.onToggleCommonUsedExpression();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or photo sends nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (cameraFile != null && cameraFile.exists()) {
                // The camera writes into cameraFile, so data is not read here.
                sendImageMessage(Uri.fromFile(cameraFile));
            }
        } else if (data != null && data.getData() != null) {
            // The pickers return the chosen item as data's Uri; a result without one is ignored.
            if (requestCode == REQUEST_CODE_LOCAL) {
                sendImageMessage(data.getData());
            } else if (requestCode == REQUEST_CODE_SELECT_FILE) {
                sendFileMessage(data.getData());
            }
        }
    }

    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null && activity.getCurrentFocus() != null) {
            // The keyboard is hidden only when some view holds focus, since its window token is
            // needed.
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * One-to-one chats tell the peer that this side is typing: TypingBegin at most every
     * TYPING_INTERVAL, and TypingEnd once the input rests that long.
     */
    private void sendTypingNotice() {
        if (chatType != CHATTYPE_SINGLE) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // E.g. keystrokes at 0 s, 2 s and 6 s: TypingBegin at 0, none at 2 (2000 is not above
        // 5000), and another at 6 (6000 is above 5000).
        if (now - lastTypingTime > TYPING_INTERVAL) {
            lastTypingTime = now;
            sendCmd(ACTION_TYPING_BEGIN);
        }
        // Each keystroke moves TypingEnd to 5 s after the latest keystroke; when it fires,
        // lastTypingTime resets so that new typing begins again.
        typingHandler.removeCallbacksAndMessages(null);
        typingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastTypingTime = 0;
                sendCmd(ACTION_TYPING_END);
            }
        }, TYPING_INTERVAL);
    }

    private void sendCmd(String action) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.addBody(new EMCmdMessageBody(action));
        message.setTo(toChatUsername);
        // Sent with no status callback and no list refresh, unlike sendMessage.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Hold to talk: recording runs while the button is held and is sent on release. Moving off the
     * button or a clip under a second discards it.
     */
    private boolean onPressToSpeak(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                // Measured before stopping, in whole seconds: 1.9 s gives 1 and is sent, 0.8 s
                // gives 0 and is dropped.
                int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
                File file = stopRecording();
                // After a failed start, stopRecording returns null, so a stale recordStart never
                // leads to a send.
                if (file != null && seconds >= 1) {
                    sendVoiceMessage(file, seconds);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                return true;
            default:
                return false;
        }
    }

    private void startRecording() {
        // Any recording left from an earlier press is stopped first, so there is at most one
        // MediaRecorder.
        stopRecording();
        voiceFile = new File(requireContext().getCacheDir(), toChatUsername + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Set only after a successful start.
            recordStart = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // recorder is set to null, so the later stopRecording returns null and nothing is
            // sent.
            recorder.release();
            recorder = null;
        }
    }

    /**
     * @return the recorded file, or null when nothing was being recorded
     */
    private File stopRecording() {
        if (recorder == null) {
            return null;
        }
        File file = voiceFile;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting has no audio; the clip is dropped.
            file = null;
        }
        // The recorder is released even when stop failed, and cleared so that the next call
        // returns null.
        recorder.release();
        recorder = null;
        return file;
    }

    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageList.refresh();
            }
        });
    }

    private void runOnUiThread(Runnable runnable) {
        // After the fragment is detached, getActivity is null and the runnable is dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Decides what the chat screen does on taps and which rows draw custom messages.
     */
    public interface EaseChatFragmentHelper {
        /** Sets extra attributes on each message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        /** Opens the details of the conversation. */
        void onEnterToChatDetails();

        /** Whether the consult actions bar above the input shows. */
        boolean getExtViewVisible();

        /**
         * Called on avatar taps of messages without an ExtLawyerId attribute, with ExtName as the
         * second argument.
         */
        void onAvatarClick(String username, String lawyerName);

        /**
         * Called when the message carries ExtLawyerId, with ExtName as the last argument.
         */
        void onAvatarClick(String username, String lawyerId, String lawyerName);

        void onAvatarLongClick(String username);

        /**
         * Called on avatar long presses, with the ExtName attribute.
         */
        void onAvatarLongClick(String username, String lawyerName);

        /**
         * @return true when the click was handled
         */
        boolean onMessageBubbleClick(EMMessage message);

        /**
         * Called after contextMenuMessage has been set to this message.
         */
        void onMessageBubbleLongClick(View view, EMMessage message);

        /**
         * @return true when the item was handled; otherwise the default picture, camera or file
         * action runs
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * Read once in setUpView; the result, which may be null, is passed to messageList.init.
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
