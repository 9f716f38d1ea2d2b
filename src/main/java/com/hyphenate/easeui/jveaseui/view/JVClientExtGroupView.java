/*
 * Inflates a group-chat extension bar with phone, video and ll_exceptional entries, and forwards a
 * tap on each one to the matching ClientExtListener method. The listener sits in one field that is
 * read at tap time, so it can be set or replaced after construction. With no listener set, a tap
 * does nothing. Taps go through NoDoubleClickListener's onNoDoubleClick callback rather than
 * onClick.
 */
package com.hyphenate.easeui.jveaseui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.callback.ClientExtListener;
import com.melsaza.basecomponent.bean.ChatInfo;
import com.melsaza.basecomponent.store.ProfessorInfo;
import com.melsaza.basecomponent.util.NoDoubleClickListener;

public class JVClientExtGroupView extends FrameLayout {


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

    public JVClientExtGroupView(@NonNull Context context) {
        this(context, null);

    }

    public JVClientExtGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here with null attrs and style 0, so this
     * is the only place the layout is inflated and the handlers are attached.
     */
    public JVClientExtGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.jvclient_ext_layout_group, this);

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

        // ll_exceptional calls exceptional(), a callback the single-chat JVClientExtView never
        // wires to any of its entries.
        mView.findViewById(R.id.ll_exceptional).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null){
                    listener.exceptional();
                }
            }
        });


    }



    private boolean isConsult(ChatInfo chatInfo){
        return chatInfo.getConsultWay() == 1 || chatInfo.getConsultWay() == 0;
    }

    private boolean isEngageChat(ChatInfo chatInfo){
        return chatInfo.getConsultWay() == 2;
    }

    public void bindData(ProfessorInfo professorInfo) {

    }
}
