/*
 * Chat input bar that inflates primary_menu_input into itself and switches between a text mode and
 * a hold-to-talk voice mode. Text typed in the edit box can be sent two ways, by the send button
 * or by the keyboard send action, and both run the same keyword and number check before handing
 * the text to the EaseChatPrimaryMenuListener. Other taps either become listener callbacks (emoji,
 * common expressions, extend, typing, press-to-speak) or are posted as events: EventBus for bottom
 * navigation and the permission tip, LiveEventBus for the image, camera and file entries. The
 * current mode lives in mState and changes only through setState, which keeps the toggle icon, the
 * visible input widget, the send button and the keyboard in step.
 */
package com.hyphenate.easeui.jveaseui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.event.ClientJump2MessageMainEvent;
import com.hyphenate.easeui.event.ShowTopTips;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;
import com.hyphenate.util.EMLog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.util.PermissionUtils;
import com.melsaza.basecomponent.util.XToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class JVEaseInputView extends FrameLayout {
    /**
     * Values kept in mState: STATE_INPUT shows the edit box, and STATE_VOICE shows the
     * hold-to-talk view in its place.
     */
    public static final int STATE_INPUT = 2;
    public static final int STATE_VOICE = 1;

    private View mView;
    private View mSend;
    private View mMore;
    private EditText mEdit;
    private View mVoiceHold;
    private ImageView iv_voice;
    private ImageView iv_add_tag;
    private ImageView iv_pic;
    private ImageView iv_camera;
    private ImageView iv_file;
    private BottomNavigationView bottomNavigationView_chat;
    private View change;
    /**
     * Bottom menu row. Image, camera and file post 0, 1 and 2 on send_message_bottom, while voice
     * checks the record permission before forwarding touches.
     */
    private View ll_voice, ll_image, ll_camera, ll_file;
    private TextView tvCommonUsedExpression;
    private InputMethodManager inputManager;
    private Context mContext;
    /**
     * Mirrors whether llBottomMenu is shown and is flipped only by the add-tag button, so the
     * first tap always sets the menu VISIBLE whatever its layout visibility was.
     */
    private boolean isShowAddTag = false;

    public EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener getListener() {
        return listener;
    }

    public void setListener(EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Receiver of the input callbacks. Handlers that test it for null do nothing when no listener
     * is set.
     */
    private EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener listener;

    public EditText getmEdit() {
        return mEdit;
    }

    public ImageView getmIvVoice() {
        return iv_voice;
    }

    public BottomNavigationView getmBottomNavigationView() {
        return bottomNavigationView_chat;
    }

    public ImageView getmIvAddTag() {
        return iv_add_tag;
    }

    public ImageView getmIvPic() {
        return iv_pic;
    }

    public ImageView getmIvCamera() {
        return iv_camera;
    }

    public ImageView getmIvFile() {
        return iv_file;
    }

    public TextView getTvCommonUsedExpression() {
        return tvCommonUsedExpression;
    }

    public JVEaseInputView(Context context) {
        this(context,null);
    }

    public JVEaseInputView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public JVEaseInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }
    /**
     * Requires mContext to be an Activity because it is cast without a check. Does nothing when
     * the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN or when nothing has focus,
     * because the hide call needs a focused view's window token.
     */
    public void hideKeyboard(){
        Activity activity = (Activity)mContext;
        if(activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if(activity.getCurrentFocus()!=null){
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }
    private void init() {
        inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating with this view as root attaches the layout to the view itself, so mView is
        // this view and every lookup below searches its children.
        mView = LayoutInflater.from(mContext).inflate(R.layout.primary_menu_input,this);
        change = mView.findViewById(R.id.ll_change);
        tvCommonUsedExpression=mView.findViewById(R.id.tvCommonUsedExpression);
        change.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips to the other mode, and setState hides or shows the keyboard to match it.
                setState(mState == STATE_VOICE ? STATE_INPUT : STATE_VOICE);
                listener.onEditTextClicked();
            }
        });
        mEdit = mView.findViewById(R.id.ed_input);
        mVoiceHold = mView.findViewById(R.id.tv_voice);
        mSend = mView.findViewById(R.id.tv_send);
        mMore = mView.findViewById(R.id.ll_more);
        ll_voice = mView.findViewById(R.id.ll_voice);
        ll_image = mView.findViewById(R.id.ll_image);
        ll_camera = mView.findViewById(R.id.ll_camera);
        ll_file = mView.findViewById(R.id.ll_file);

        //底部导航
        iv_voice= mView.findViewById(R.id.iv_voice);//语音
        bottomNavigationView_chat=mView.findViewById(R.id.bottomNavigationView_chat);
        iv_add_tag=mView.findViewById(R.id.iv_add_tag);
        iv_pic=mView.findViewById(R.id.iv_pic);
        iv_camera=mView.findViewById(R.id.iv_camera);
        iv_file=mView.findViewById(R.id.iv_file);
        //表情
        mView.findViewById(R.id.ll_face).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to text mode first, which makes the edit box visible and requests
                // the keyboard, then notifies the listener.
                if(mState == STATE_VOICE) setState(STATE_INPUT);
                if(listener != null) listener.onToggleEmojiconClicked();
            }
        });

        bottomNavigationView_chat.findViewById(R.id.home_chat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three navigation items posts a ClientJump2MessageMainEvent tagged
                // home, message or mine.
                EventBus.getDefault().post(new ClientJump2MessageMainEvent("home"));
            }
        });
        bottomNavigationView_chat.findViewById(R.id.message_chat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClientJump2MessageMainEvent("message"));
            }
        });
        bottomNavigationView_chat.findViewById(R.id.mine_chat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClientJump2MessageMainEvent("mine"));
            }
        });
        mView.findViewById(R.id.iv_add_tag).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowAddTag){
                    mView.findViewById(R.id.llBottomMenu).setVisibility(View.GONE);
                    isShowAddTag=false;
                }
                else{
                    mView.findViewById(R.id.llBottomMenu).setVisibility(View.VISIBLE);
                    isShowAddTag=true;
                }

            }
        });
        mView.findViewById(R.id.tvCommonUsedExpression).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mState == STATE_VOICE) setState(STATE_INPUT);
                if(listener != null) listener.onToggleCommonUsedExpression();
            }
        });
        // Marks square_chat as selected. Unlike the other three items, it gets no click handler
        // here.
        bottomNavigationView_chat.setSelectedItemId(R.id.square_chat);
        //发送
        mSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // A blocked message returns before the clear below, so its text stays in the
                    // box. With no listener, the text is cleared and nothing is sent.
                    String text = mEdit.getText().toString();
                    // Blocks text that contains any of the four keywords (plain case-sensitive
                    // contains) or whose whole text matches an eleven-digit pattern: a three-digit
                    // prefix from the listed ranges, such as 130 to 139, then exactly eight
                    // digits. A number embedded in other text does not match, because matches must
                    // cover the whole string.
                    if (text.contains("QQ")|| text.contains("微信")|| text.contains("qq")|| text.contains("wx")|| text.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$")){
                        XToast.showShort("你所编辑的图文消息可能含有第三方聊天软件敏感内容");
                        return;
                    }
                    listener.onSendBtnClicked(mEdit.getText().toString());
                }
                mEdit.setText("");
            }
        });

        //拓展
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onToggleExtendClicked();
            }
        });

        //语音
        ll_voice.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without RECORD_AUDIO, this touch only shows the top tip and starts the
                // permission request, whose callback ignores the result. The touch is not
                // consumed, so the user must press again once the permission is granted.
                if(!XXPermissions.hasPermission(mContext, Manifest.permission.RECORD_AUDIO)){
                    List<String> recordPermissionList=new ArrayList<String>();
                    recordPermissionList.add(Manifest.permission.RECORD_AUDIO);
                    EventBus.getDefault().post(new ShowTopTips());
                    PermissionUtils.INSTANCE.request(mContext, recordPermissionList , new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            return null;
                        }
                    });
                }else {
                    // With the permission, the listener's return value decides whether the gesture
                    // is consumed and whether the later move and up events arrive.
                    if(listener != null) return listener.onPressToSpeakBtnTouch(v,event);
                }
                return false;
            }
        });

        ll_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image, camera and file share the send_message_bottom channel, so receivers tell
                // them apart only by the posted value.
                LiveEventBus.get("send_message_bottom", Integer.class).post(0);
            }
        });
        ll_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get("send_message_bottom", Integer.class).post(1);
            }
        });
        ll_file.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get("send_message_bottom", Integer.class).post(2);
            }
        });
        mEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditTextClicked();
            }
        });
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button follows emptiness on every change, including the setText("")
                // after a send, which hides it again.
                mSend.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                if(listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                EMLog.d("key", "keyCode:" + keyCode + " action:" + event.getAction());
                // Key events whose code equals EditorInfo.IME_NULL set ctrlPress on down and clear
                // it on up. Returning false lets the edit box still handle every key normally.
                if (keyCode == EditorInfo.IME_NULL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        ctrlPress = true;
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        ctrlPress = false;
                    }
                }
                return false;
            }
        });
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                EMLog.i("EaseChatPrimaryMenu", "actionId: " + actionId);
                // Send on the IME send action, or on Enter key-down while ctrlPress is set. The
                // same keyword check as the send button runs on this path.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                                event.getAction() == KeyEvent.ACTION_DOWN && ctrlPress)) {
                    // Captured before the clear so the listener still receives the text. Unlike
                    // the button path, the box is emptied before the callback runs.
                    String msg = mEdit.getText().toString();
                    if (msg.contains("QQ")|| msg.contains("微信")|| msg.contains("qq")|| msg.contains("wx")|| msg.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$")){
                        XToast.showShort("你所编辑的图文消息可能含有第三方聊天软件敏感内容");
                        // A blocked message still consumes the action, so the text stays in the
                        // box and the keyboard takes no further action.
                        return true;
                    }
                    mEdit.setText("");
                    listener.onSendBtnClicked(msg);
                    return true;
                }
                return false;
            }
        });
        mVoiceHold.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwards every touch on the hold-to-talk view without the permission check that
                // ll_voice performs.
                if(listener != null) return listener.onPressToSpeakBtnTouch(v,event);
                return false;
            }
        });
    }
    /**
     * True between an IME_NULL key-down and its key-up, and read only by the Enter-key send path.
     */
    private boolean ctrlPress = false;
    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
        if(mState == STATE_VOICE){
            hideKeyboard();
        }
        ImageView mCheckImg = mView.findViewById(R.id.iv_change);
        // The toggle icon shows the other mode: a keyboard while in voice mode, and a voice icon
        // while typing.
        mCheckImg.setImageResource(state == STATE_VOICE ? R.drawable.keyboard : R.drawable.law_icon_chat_voice);
        mVoiceHold.setVisibility(state == STATE_VOICE ? View.VISIBLE : View.GONE);
        mEdit.setVisibility(state == STATE_VOICE ? View.GONE :View.VISIBLE);
        // Send stays hidden in voice mode and whenever the box is empty, the same rule the text
        // watcher applies.
        mSend.setVisibility(state == STATE_VOICE || mEdit.getText().length() == 0 ? View.GONE : View.VISIBLE);
        // Any value other than STATE_VOICE shows the edit box, but only STATE_INPUT also focuses
        // it and asks for the keyboard.
        if(state == STATE_INPUT) showInput(mEdit);
    }
    /**
     * Starts in text mode. The layout's own visibilities stay as inflated until setState is first
     * called.
     */
    private int mState = STATE_INPUT;
    public void showInput(final EditText et) {
        et.requestFocus();
        // Below API 23 no manager is fetched, so this method only requests focus and never shows
        // the keyboard.
        InputMethodManager imm = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? null :
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
