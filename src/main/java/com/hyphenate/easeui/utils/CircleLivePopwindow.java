/*
 * Popup window with a grid of emoji built in the constructor. A tap passes the chosen emoji string
 * to the OnSelectedListener registered through setListener. The grid is found in the base class's
 * mView, so the layout from getLayoutId must contain gv_emoji. The popup is sized by getHeight and
 * getWeight: content height and full screen width.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.popwindow.BasePopWindow;
import com.melsaza.basecomponent.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情浮窗：点一个表情把它交给监听器，浮窗保持打开，点外部关闭
 */
public class CircleLivePopwindow extends BasePopWindow {
    private OnSelectedListener listener;

    public CircleLivePopwindow(Context context) {
        super(context);
        setOutsideTouchable(true);
        List<String> emojis = new ArrayList<>();
        // Builds one string per code point from 0x1F600 through 0x1F64F, 80 in all.
        // Character.toChars yields a surrogate pair for these code points, so each string has
        // length 2.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        GridView gridView = mView.findViewById(R.id.gv_emoji);
        gridView.setAdapter(new ArrayAdapter<>(context, R.layout.item_circle_live_emoji, R.id.tv_emoji, emojis));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so setListener may be called after
                // construction; taps before that do nothing.
                if (listener != null) {
                    listener.onSelected(emojis.get(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_circle_live_emoji;
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(String emoji);
    }
}
