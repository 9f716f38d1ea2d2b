/*
 * Shows a popup grid of options, three per row, where the user picks items and confirms them as
 * one '*'-joined string. setData flags the items named in the previous selection string. The
 * adapter reports each add or remove through a callback that keeps mSelecteds in step. Confirm
 * joins the names in mSelecteds and hands them to the listener, and any click routed here, confirm
 * or cancel, dismisses the popup.
 */
package com.melsaza.lawyerclient.popwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaza.basecomponent.bean.ConsulTypeBean;
import com.melsaza.basecomponent.popwindow.BasePopWindow;
import com.melsaza.basecomponent.util.DensityUtil;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.popwindow.adapter.SelectGoodatAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodatPopwindow extends BasePopWindow {
    private final RecyclerView mListview;
    private SelectGoodatAdapter mAdapter;
    private OnSelectedListener listener;
    private List<ConsulTypeBean> mSelecteds;

    public SelectGoodatPopwindow(Context context) {
        super(context);
        isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);
        mListview = (RecyclerView) findView(com.duke.dfileselector.R.id.listview);
        findView(com.duke.dfileselector.R.id.tv_cancel).setOnClickListener(this);
        findView(com.easemob.livedemo.R.id.tv_confirm).setOnClickListener(this);
        mSelecteds = new ArrayList<>();
        initAdatper();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == com.easemob.livedemo.R.id.tv_confirm) {
            // With names A and B the buffer becomes "A*B*", and dropping the last character gives
            // "A*B"; when nothing is selected the listener is not called.
            StringBuffer sb = new StringBuffer();
            for (ConsulTypeBean bean : mSelecteds) {
                sb.append(bean.getUrlname());
                sb.append("*");
            }
            if (sb.toString().length() > 0) {
                if (listener != null) {
                    listener.onSelected(sb.deleteCharAt(sb.length() - 1).toString());
                }
            }
        }
        dismiss();
    }

    private void initAdatper() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mListview.setLayoutManager(manager);
        mAdapter = new SelectGoodatAdapter();
        mListview.setAdapter(mAdapter);
        // The adapter reports TYPE_ADD or TYPE_DELETE for each change; removal drops the first
        // entry in mSelecteds equal to the bean.
        mAdapter.setOnCommBeanSelected((type, bean) -> {
            if (type == SelectGoodatAdapter.TYPE_ADD) {
                mSelecteds.add(bean);
            } else {
                mSelecteds.remove(bean);
            }
        });
    }

    /**
     * An item that is already flagged stays flagged; an unflagged item becomes flagged when its
     * name equals any piece of select. Splitting "A*B" gives A and B, and once a piece has set the
     * flag, later pieces no longer touch it. A null select throws.
     */
    public void setData(List<ConsulTypeBean> list, String select) {
        String[] selects = select.split("\\*");
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < selects.length; j++) {
                if (!list.get(i).getSelect()) {
                    list.get(i).setSelect(list.get(i).getUrlname().equals(selects[j]));
                }
            }
        }
        // mSelecteds is emptied before setNewData because the adapter reports every flagged bean
        // as TYPE_ADD, which refills the list.
        mSelecteds.clear();
        mAdapter.setNewData(list);
    }

    @Override
    public int getHeight() {
        // Height is 320 dp converted to pixels.
        return DensityUtil.dip2px(mContext, 320);
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_select_goodat;
    }

    public interface OnSelectedListener {
        void onSelected(String select);
    }
}
