/*
 * Shows a bottom-up popup with a tip line, a close button and a vertical list of ConsulTypeBean
 * entries. A tapped entry reports its urlname and id to OnSelectListener and closes the popup. The
 * list is filled later through binData, and the listener is read only at tap time, so it can be
 * set at any point after construction.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.ConsulTypeBean;
import com.melsaza.basecomponent.popwindow.adapter.SelectCaseTypeAdapter;

import java.util.List;

public class SelectCaseTypePopwindow extends BasePopWindow {
    private final RecyclerView mListView;
    private SelectCaseTypeAdapter mAdapter;

    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(String name, int id);
    }

    public SelectCaseTypePopwindow(Context context, String tip) {
        super(context);
        setAnimationStyle(R.style.pop_animation_up);
        ((TextView) findView(R.id.typeTip)).setText(tip);
        findView(R.id.close).setOnClickListener(view -> dismiss());
        mListView = (RecyclerView) findView(R.id.recyclerView);

        // Must run after mListView is assigned, since initAdapter attaches the layout manager and
        // adapter to it.
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new SelectCaseTypeAdapter();
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With no listener set, a tap does nothing and the popup stays open, because dismiss
            // sits inside this check.
            if(onSelectListener!=null) {
                onSelectListener.onSelect(((ConsulTypeBean) adapter.getItem(position)).getUrlname(),
                        ((ConsulTypeBean) adapter.getItem(position)).getId());
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_select_case_type;
    }

    @Override
    public int getWeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Replaces the adapter's data. Every item must be a ConsulTypeBean, because the click handler
     * casts each tapped item to that type.
     */
    public void binData(List<ConsulTypeBean> list){
        mAdapter.setNewData(list);
    }

    public void setOnSelectListener(OnSelectListener onSelectListnener) {
        this.onSelectListener = onSelectListnener;
    }
}
