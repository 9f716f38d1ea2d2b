package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The input bar of the chat input menu. Subclasses build the views in init and hand the typed
 * text, emoji and attachment actions to the listener.
 */
public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {

    protected EaseChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs from every constructor, before the subclass's own field initialisers.
     */
    protected void init(Context context) {
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    /** Adds an emoji to the typed text. */
    public abstract void onEmojiconInputEvent(CharSequence emojiContent);

    /** Deletes one character, as the emoji panel's delete key. */
    public abstract void onEmojiconDeleteEvent();

    /** Inserts text at the cursor. */
    public abstract void onTextInsert(CharSequence text);

    /** The extend menu below the bar was hidden. */
    public abstract void onExtendMenuContainerHide();

    public abstract EditText getEditText();

    public abstract ImageView getIvVoice();

    public abstract ImageView getIvAddTag();

    public abstract ImageView getIvPic();

    public abstract BottomNavigationView getBottomNavigationView();

    public abstract ImageView getIvCamera();

    public abstract ImageView getIvFile();

    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onTyping(CharSequence s, int start, int before, int count);

        /**
         * @return true when the touch is consumed
         */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onToggleExtendClicked();

        void onToggleEmojiconClicked();

        void onEditTextClicked();

        void onToggleCommonUsedExpression();
    }
}
