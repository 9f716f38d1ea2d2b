/*
 * Inflates the single-chat extension bar and routes taps on its phone, video, order, engage,
 * my-case and picture entries to a ClientExtListener. tv_order and ll_my_case both call
 * orderClick. The bindData variants then restyle the same views from a ProfessorInfo and/or a
 * ChatInfo: the voice and video price labels, the picture price, and which of ll_pic, ll_engage
 * and ll_my_case are shown. Each bind looks its views up again on mView and writes only the
 * properties its branch touches, so whatever an earlier call set on other properties stays.
 */
package com.hyphenate.easeui.jveaseui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.callback.ClientExtListener;
import com.melsaza.basecomponent.bean.ChatInfo;
import com.melsaza.basecomponent.bean.LawyerInfo;
import com.melsaza.basecomponent.store.ProfessorInfo;
import com.melsaza.basecomponent.util.NoDoubleClickListener;

public class JVClientExtView extends FrameLayout {


    private Context mContext;
    public View mView;

    // 声明一个getter和setter，并加入view中，改变view的相关布局也适用
    private ClientExtListener listener;

    public ClientExtListener
    getListener() {
        return listener;
    }

    public void setListener(ClientExtListener listener) {
        this.listener = listener;
    }

    public JVClientExtView(@NonNull Context context) {
        this(context, null);

    }

    public JVClientExtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here. Every click handler reads listener at tap time and
     * skips the call while it is null.
     */
    public JVClientExtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.jvclient_ext_layout, this);

        mView.findViewById(R.id.ll_tel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null){
                    listener.telClick();
                }
            }
        });

        mView.findViewById(R.id.ll_cctv).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null){
                    listener.cctvClick();
                }
            }
        });

        mView.findViewById(R.id.tv_order).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null){
                    listener.orderClick();
                }
            }
        });

        mView.findViewById(R.id.ll_engage).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null){
                    listener.engage();
                }
            }
        });

        // Fires the same orderClick as tv_order, so the listener cannot tell these two entries
        // apart.
        mView.findViewById(R.id.ll_my_case).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null){
                    listener.orderClick();
                }
            }
        });



        mView.findViewById(R.id.ll_pic).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null){
                    listener.picConsult();
                }
            }
        });

    }

    /**
     * Binds from the professor alone. A non-VIP gets per-hour prices from getAudioConsultPrice and
     * getVideoConsultPrice through hour_money_format, plus the white engage_him badge. A VIP gets
     * empty price labels and the engaged styling on a tv_engage that is then set to GONE.
     */
    public void bindData(ProfessorInfo professorInfo) {
        TextView engageHim = mView.findViewById(R.id.tv_engage);
        if (!professorInfo.isVip()){
            ((TextView) mView.findViewById(R.id.tv_tel_time)).setText(mContext.getString(R.string.hour_money_format, professorInfo.getAudioConsultPrice()));
            ((TextView) mView.findViewById(R.id.tv_cctv_time)).setText(mContext.getString(R.string.hour_money_format, professorInfo.getVideoConsultPrice()));
            engageHim.setText(mContext.getString(R.string.engage_him));
            engageHim.setTextColor(mContext.getColor(R.color.white));
            engageHim.setBackground(mContext.getDrawable(R.drawable.icon_engage));
        } else {
            ((TextView) mView.findViewById(R.id.tv_tel_time)).setText("");
            ((TextView) mView.findViewById(R.id.tv_cctv_time)).setText("");
            engageHim.setText(mContext.getString(R.string.engaged));
            engageHim.setVisibility(GONE);
            engageHim.setTextColor(mContext.getColor(R.color.orange_fd6));
            engageHim.setBackground(mContext.getDrawable(R.drawable.jvease_react_shap_bg));

        }

    }

    /**
     * Consult way 0 or 1 counts as a consult chat, 2 as an engage chat (isEngageChat) and 20 as a
     * booked chat (isBookChat). Any other value matches none of the three.
     */
    private boolean isConsult(ChatInfo chatInfo){
        return chatInfo.getConsultWay() == 1 || chatInfo.getConsultWay() == 0;
    }

    private boolean isEngageChat(ChatInfo chatInfo){
        return chatInfo.getConsultWay() == 2;
    }

    private boolean isBookChat(ChatInfo chatInfo){
        return chatInfo.getConsultWay() == 20;
    }

    /**
     * With isTeleHx true, only the two fixed voice and video labels are written and neither
     * professorInfo nor chatInfo is read, so both may be null on that path. With false, both are
     * dereferenced.
     */
    public void bindData(ProfessorInfo professorInfo, ChatInfo chatInfo, boolean isTeleHx) {

        if (isTeleHx){
            ((TextView) mView.findViewById(R.id.tv_tel_time)).setText("立即语音");
            ((TextView) mView.findViewById(R.id.tv_cctv_time)).setText("立即视频");
        }else {
            // ll_pic is shown only for consult ways 0 and 1, while ll_engage is hidden only for
            // way 2. For example, way 20 hides ll_pic but keeps ll_engage visible, and way 2 hides
            // both.
            mView.findViewById(R.id.ll_pic).setVisibility(isConsult(chatInfo) ? View.VISIBLE : View.GONE);
            mView.findViewById(R.id.ll_engage).setVisibility(isEngageChat(chatInfo) ? View.GONE : View.VISIBLE);
            TextView engageHim = mView.findViewById(R.id.tv_engage);
            // For a non-VIP, voice and video are chosen separately. A getIsvoice or getIsvideo
            // value of 1 shows the fixed blue label, and any other value shows the red per-hour
            // price. For example, isvoice 1 with isvideo 0 gives a blue voice label and a red
            // video price. The picture price is always written in red here.
            if (!professorInfo.isVip()){
                ((TextView) mView.findViewById(R.id.tv_tel_time)).setTextColor(mContext.getColor(chatInfo.getIsvoice() == 1 ? R.color.blue_229 : R.color.red_f4));
                ((TextView) mView.findViewById(R.id.tv_cctv_time)).setTextColor(mContext.getColor(chatInfo.getIsvideo() == 1 ? R.color.blue_229 : R.color.red_f4));
                ((TextView) mView.findViewById(R.id.tv_tel_time)).setText(chatInfo.getIsvoice() == 1 ? "立即语音" : mContext.getString(R.string.hour_money_format, professorInfo.getAudioConsultPrice()));
                ((TextView) mView.findViewById(R.id.tv_cctv_time)).setText(chatInfo.getIsvideo() == 1 ? "立即视频" : mContext.getString(R.string.hour_money_format, professorInfo.getVideoConsultPrice()));
                ((TextView) mView.findViewById(R.id.tv_pic_prce)).setText(mContext.getString(R.string.pic_money_format, professorInfo.getFontConsultPrice()));
                ((TextView) mView.findViewById(R.id.tv_pic_prce)).setTextColor(mContext.getColor(R.color.red_f4));
                engageHim.setText(mContext.getString(R.string.engage_him));
                engageHim.setTextColor(mContext.getColor(R.color.white));
                engageHim.setBackground(mContext.getDrawable(R.drawable.icon_engage));
            } else {
                ((TextView) mView.findViewById(R.id.tv_pic_prce)).setTextColor(mContext.getColor(R.color.blue_229));
                ((TextView) mView.findViewById(R.id.tv_tel_time)).setTextColor(mContext.getColor(R.color.blue_229));
                ((TextView) mView.findViewById(R.id.tv_cctv_time)).setTextColor(mContext.getColor(R.color.blue_229));
                ((TextView) mView.findViewById(R.id.tv_pic_prce)).setText("畅聊");
                ((TextView) mView.findViewById(R.id.tv_tel_time)).setText("立即语音");
                ((TextView) mView.findViewById(R.id.tv_cctv_time)).setText("立即视频");
                engageHim.setText(mContext.getString(R.string.engaged));
                engageHim.setVisibility(GONE);
                engageHim.setTextColor(mContext.getColor(R.color.orange_fd6));
                engageHim.setBackground(mContext.getDrawable(R.drawable.jvease_react_shap_bg));
            }
            // This runs after the VIP branch and overrides it. For ways 2 and 20 the voice and
            // video labels are forced to the blue fixed text, even for a non-VIP with both flags
            // at 0, so the prices written above never show in those chats. The picture price is
            // left as the branch above set it.
            if (isEngageChat(chatInfo) || isBookChat(chatInfo)){
                ((TextView) mView.findViewById(R.id.tv_tel_time)).setTextColor(mContext.getColor(R.color.blue_229));
                ((TextView) mView.findViewById(R.id.tv_cctv_time)).setTextColor(mContext.getColor(R.color.blue_229));
                ((TextView) mView.findViewById(R.id.tv_tel_time)).setText("立即语音");
                ((TextView) mView.findViewById(R.id.tv_cctv_time)).setText("立即视频");
            }

        }


    }

    /**
     * Only the isTeleHx path writes anything. With false the bar keeps its current state, and the
     * LawyerInfo and ChatInfo arguments are never read.
     */
    public void bindData2(LawyerInfo professorInfo, ChatInfo chatInfo, boolean isTeleHx) {

        if (isTeleHx){
            ((TextView) mView.findViewById(R.id.tv_tel_time)).setText("立即语音");
            ((TextView) mView.findViewById(R.id.tv_cctv_time)).setText("立即视频");
        }
    }

    /**
     * Sets both fixed labels unconditionally, then makes exactly one of ll_my_case and ll_engage
     * visible. Way 2 shows my-case, and every other way shows engage. chatInfo must be non-null.
     */
    public void bindDataN(ChatInfo chatInfo) {
        ((TextView) mView.findViewById(R.id.tv_tel_time)).setText("立即语音");
        ((TextView) mView.findViewById(R.id.tv_cctv_time)).setText("立即视频");
        if (isEngageChat(chatInfo)){
            mView.findViewById(R.id.ll_my_case).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.ll_engage).setVisibility(View.GONE);
        }else {
            mView.findViewById(R.id.ll_my_case).setVisibility(View.GONE);
            mView.findViewById(R.id.ll_engage).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces only the tv_order label. Its click still calls orderClick.
     */
    public void setRightText(String right){
        ((TextView) mView.findViewById(R.id.tv_order)).setText(right);
    }
}
