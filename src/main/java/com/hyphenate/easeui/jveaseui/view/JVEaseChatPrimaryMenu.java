/*
 * Chat input bar that inflates one layout holding the extension bar (JVClientExtView), the
 * evaluate/feedback card and a JVEaseInputView, and exposes the first two to callers. Each
 * EditText and icon getter required by EaseChatPrimaryMenuBase is answered by delegating to the
 * input view. Emoji and text events edit that view's EditText. The menu listener is handed both to
 * the input view and to the base class.
 */
package com.hyphenate.easeui.jveaseui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;

public class JVEaseChatPrimaryMenu extends EaseChatPrimaryMenuBase {
    private JVEaseInputView mInputView;
    private Context mContext;
    private JVClientExtView extView;

    private View mView;
    private EvaluateAndFeedback eafView;

    public JVClientExtView getExtView() {
        return extView;
    }

    public EvaluateAndFeedback getEveluateView(){
        return eafView;
    }

    public JVEaseChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public JVEaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JVEaseChatPrimaryMenu(Context context) {
        super(context);
    }

    /**
     * The constructors only delegate to the base class, so this is the sole place the three child
     * views are looked up, and the getters return null until init has run. The fields have no
     * initializers, so values stored here survive even if init runs while the base constructor is
     * still executing.
     */
    @Override
    protected void init(Context context) {
        mContext = context;
        super.init(context);
        mView = LayoutInflater.from(mContext).inflate(R.layout.jvease_weight_chat_primary_menu, this);
        extView = mView.findViewById(R.id.jv_ext);
        eafView = mView.findViewById(R.id.jv_eaf);
        mInputView = mView.findViewById(R.id.jv_input);
    }

    /**
     * false uses GONE, so the bar also gives up its space in the layout instead of only turning
     * invisible.
     */
    public void setExtViewVisibility(boolean visibility) {
        extView.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * The input view gets the listener as well as the base class, so events raised inside
     * JVEaseInputView reach the same listener.
     */
    @Override
    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        mInputView.setListener(listener);
        super.setChatPrimaryMenuListener(listener);
    }

    /**
     * Appends at the end of the text whatever the cursor position, unlike onTextInsert.
     */
    @Override
    public void onEmojiconInputEvent(CharSequence emojiContent) {
        mInputView.getmEdit().append(emojiContent);
    }

    /**
     * With empty text nothing is dispatched. Otherwise a single synthetic key-down (action 0) of
     * KEYCODE_DEL, flagged as coming from the soft keyboard, is sent, so the EditText deletes as a
     * backspace would at the cursor.
     */
    @Override
    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(mInputView.getmEdit().getText())) {
            KeyEvent event = new KeyEvent(0,0,0, KeyEvent.KEYCODE_DEL,0,0,0,0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            mInputView.getmEdit().dispatchKeyEvent(event);
        }
    }

    @Override
    public void onTextInsert(CharSequence text) {
        // Inserts at the selection start. Any selected text is kept, and the new text lands in
        // front of it.
        int start = mInputView.getmEdit().getSelectionStart();
        Editable iContent = mInputView.getmEdit().getEditableText();
        iContent.insert(start, text);
    }

    @Override
    public void onExtendMenuContainerHide() {

    }

    @Override
    public EditText getEditText() {
        return mInputView.getmEdit();
    }

    @Override
    public ImageView getIvVoice() {
        return mInputView.getmIvVoice();
    }

    @Override
    public ImageView getIvAddTag() {
        return mInputView.getmIvAddTag();
    }

    @Override
    public ImageView getIvPic() {
        return mInputView.getmIvPic();
    }

    @Override
    public BottomNavigationView getBottomNavigationView() {
        return mInputView.getmBottomNavigationView();
    }

    @Override
    public ImageView getIvCamera() {
        return mInputView.getmIvCamera();
    }

    @Override
    public ImageView getIvFile() {
        return mInputView.getmIvFile();
    }
}
