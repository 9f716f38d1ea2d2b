/*
 * Vertical container that inflates the primary input bar, a four-column extend menu and the common
 * phrases panel, and acts as the bar's listener. Send, typing and hold-to-talk events from the bar
 * are forwarded to the ChatInputMenuListener. The toggle and edit-text events show or hide the two
 * panels below the bar, so that at most one of them is open. Items are added to the extend menu at
 * run time by registerExtendMenuItem, and each item carries its own click listener.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.view.JVEaseChatPrimaryMenu;

/**
 * The chat input area: the input bar, the extend menu of attachment items below it and the
 * common phrases panel. Typed text and the hold-to-talk touches go to the ChatInputMenuListener.
 */
public class EaseChatInputMenu extends LinearLayout implements EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener {

    /**
     * Items fill rows of four, so six registered items give one row of four and one row of two.
     */
    private static final int EXTEND_MENU_COLUMNS = 4;

    private final JVEaseChatPrimaryMenu chatPrimaryMenu;
    private final View extendMenuContainer;
    private final GridLayout extendMenu;
    private final CommLanView commLanView;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with this as root, so the layout's children are attached here before the
        // findViewById calls below.
        inflate(context, R.layout.ease_widget_chat_input_menu, this);
        chatPrimaryMenu = (JVEaseChatPrimaryMenu) findViewById(R.id.primary_menu);
        extendMenuContainer = findViewById(R.id.extend_menu_container);
        extendMenu = (GridLayout) findViewById(R.id.extend_menu);
        extendMenu.setColumnCount(EXTEND_MENU_COLUMNS);
        commLanView = (CommLanView) findViewById(R.id.comm_lan_view);
        // Both panels start hidden; only the bar shows until a toggle opens one of them.
        extendMenuContainer.setVisibility(GONE);
        commLanView.setVisibility(GONE);
        chatPrimaryMenu.setChatPrimaryMenuListener(this);
    }

    public EaseChatPrimaryMenuBase getChatPrimaryMenu() {
        return chatPrimaryMenu;
    }

    public CommLanView getCommLanView() {
        return commLanView;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the consult actions bar above the input.
     */
    public void setExtViewVisible(boolean visible) {
        chatPrimaryMenu.setExtViewVisibility(visible);
    }

    /**
     * Wires the evaluate and feedback card of the input bar.
     */
    public void setTextViewClickListener(final TextViewClickListener textViewClickListener) {
        // textViewClickListener is called without a null check, so a non-null listener must be
        // passed. Calling this again replaces both click handlers.
        chatPrimaryMenu.getEveluateView().setEvaluateClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewClickListener.onClickEvaluate();
            }
        });
        chatPrimaryMenu.getEveluateView().setFeedbackClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewClickListener.onClickFeedback();
            }
        });
    }

    /**
     * Adds an item to the extend menu; a tap hands itemId to the listener.
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId,
                                       final EaseChatExtendMenuItemClickListener listener) {
        // Inflated without a parent and attached by addView below, so the item gets GridLayout's
        // default layout params and fills the next free cell.
        View item = inflate(getContext(), R.layout.ease_chat_menu_item, null);
        ((ImageView) item.findViewById(R.id.image)).setImageResource(drawableRes);
        ((TextView) item.findViewById(R.id.text)).setText(nameRes);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        extendMenu.addView(item);
    }

    public void hideExtendMenuContainer() {
        // The primary menu is only told about the hide when the extend menu was actually open; the
        // phrases panel is hidden either way.
        if (extendMenuContainer.getVisibility() == VISIBLE) {
            extendMenuContainer.setVisibility(GONE);
            chatPrimaryMenu.onExtendMenuContainerHide();
        }
        commLanView.setVisibility(GONE);
    }

    @Override
    public void onSendBtnClicked(String content) {
        if (listener != null) {
            listener.onSendMessage(content);
        }
    }

    @Override
    public void onTyping(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTyping(s, start, before, count);
        }
    }

    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        // Without a listener, the touch is reported as not consumed.
        return listener != null && listener.onPressToSpeakBtnTouch(v, event);
    }

    @Override
    public void onToggleExtendClicked() {
        if (extendMenuContainer.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
        } else {
            // Opening the extend menu closes the phrases panel first, so the two panels never show
            // together.
            commLanView.setVisibility(GONE);
            extendMenuContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * There is no emoji panel in this menu, so the emoji key only closes the panels below the bar.
     */
    @Override
    public void onToggleEmojiconClicked() {
        hideExtendMenuContainer();
    }

    @Override
    public void onEditTextClicked() {
        hideExtendMenuContainer();
    }

    @Override
    public void onToggleCommonUsedExpression() {
        // Read before hideExtendMenuContainer, because that call hides commLanView and a read
        // afterwards would always give true. A visible panel gives show false and is closed; a
        // hidden one gives show true and opens with the extend menu shut.
        boolean show = commLanView.getVisibility() != VISIBLE;
        hideExtendMenuContainer();
        commLanView.setVisibility(show ? VISIBLE : GONE);
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onTyping(CharSequence s, int start, int before, int count);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public interface TextViewClickListener {
        void onClickEvaluate();

        void onClickFeedback();
    }
}
