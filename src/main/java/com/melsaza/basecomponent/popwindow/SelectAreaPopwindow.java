/*
 * Shows a slide-up picker for a chain of area levels: a five-column row of level titles on top
 * and, below it, a list of candidates that the caller fills through setNewList. Picking a
 * candidate writes it into the current title slot and moves to the next slot, and the popup closes
 * after the last slot is filled. Tapping an earlier title restores that slot and every later one
 * to the defaults copied at construction. The OnCityPopClickListener is told about each pick and
 * about the previous slot when a title is tapped; after the last slot is filled, dismiss reports
 * the final list and then the titles are reset.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.AreaBean;
import com.melsaza.basecomponent.popwindow.adapter.SelectAreaAdapter;
import com.melsaza.basecomponent.popwindow.adapter.SelectTitleAdapter;
import com.melsaza.basecomponent.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市的pop
 */
public class SelectAreaPopwindow extends BasePopWindow {

    private RecyclerView mRvTitle;
    private RecyclerView mLocationListView;
    private SelectTitleAdapter mTAdapter;
    private SelectAreaAdapter mLAdapter;
    private List<AreaBean> mTitles;
    /**
     * Snapshot of the starting titles; reset and title taps copy entries back from it, so it must
     * be at least as long as mTitles.
     */
    private List<AreaBean> defaultList;
    private OnCityPopClickListener listener;

    /**
     * True only when the last slot has been filled, so dismiss knows to report selectDismiss.
     */
    private boolean mIsSelect;

    public SelectAreaPopwindow(Context context,List<AreaBean> titles) {
        this(context,titles,null);
    }

    public SelectAreaPopwindow(Context context, List<AreaBean> titles, OnCityPopClickListener listener) {
        super(context);
        this.listener = listener;
        setAnimationStyle(R.style.pop_animation_up);
        isOpenShade = true;
        findView(R.id.tv_close).setOnClickListener(this);
        mRvTitle = (RecyclerView) findView(R.id.listview);
        mLocationListView = (RecyclerView) findView(R.id.location_listview);

        // defaultList is a separate copy, while mTitles keeps the caller's list object, so slot
        // edits change that list until reset replaces it with a new copy.
        defaultList = new ArrayList<>(titles);
        mTitles = titles;
        initAdapter();
    }

    public void setOpenShade(boolean shade){
        isOpenShade = shade;
    }

    public void setNewList(List<AreaBean> newList){
        if (mLAdapter != null)
        mLAdapter.setNewData(newList);
    }

    public void setTitles(List<AreaBean> titles , int position) {
        mTitles = titles;
        mTAdapter.setNewData(mTitles,position);
    }

    public void setTitles(List<AreaBean> titles) {
        mTitles = titles;
        mTAdapter.setNewData(mTitles);
    }

    public void setPosition(int position){
        mTAdapter.setPosition(position);
    }

    public void reset(){
        mTitles = new ArrayList<>(defaultList);
        mTAdapter.setNewData(mTitles,0);
    }

    private void initAdapter() {
        mRvTitle.setLayoutManager(new GridLayoutManager(mContext, 5));
        mTAdapter = new SelectTitleAdapter();
        mRvTitle.setAdapter(mTAdapter);
        mTAdapter.addData(mTitles);
        mTAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rebuilds every slot from position onward using fresh copies of the defaults; for
            // example, with three slots and a tap on slot 1, slots 1 and 2 go back to their
            // default entries while slot 0 keeps its pick.
            for (int i = position ; i < mTitles.size() ; i++){
                AreaBean areaBean = defaultList.get(i);
                AreaBean bean = new AreaBean(areaBean.getCode(),areaBean.getId(),areaBean.getLevel(),areaBean.getName(),areaBean.getParentcode(),areaBean.isSelect());
                mTitles.remove(i);
                mTitles.add(i,bean);
            }
            mTAdapter.setNewData(mTitles,position);
            if (this.listener != null){
                // Reports the entry just before the tapped slot, or null when the first slot is
                // tapped.
                this.listener.onAreaSelected(position == 0?null : mTitles.get(position-1));
            }
        });

        mLocationListView.setLayoutManager(new LinearLayoutManager(mContext));
        mLAdapter = new SelectAreaAdapter();
        mLocationListView.setAdapter(mLAdapter);
        mLAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Debounced so that fast repeat taps cannot fill several slots.
            if (!isClickAllowed()) return;
            AreaBean item = (AreaBean) adapter.getData().get(position);
            // Replaces the entry at the current slot with the picked candidate, so the list size
            // stays the same.
            mTitles.remove(mTAdapter.getCurrentPosition());
            mTitles.add(mTAdapter.getCurrentPosition(),item);
            if (this.listener != null){
                this.listener.onAreaSelected(item);
                this.listener.selectedArea(mTitles);
            }
            // When the current slot is the last one the selection is complete; setting mIsSelect
            // makes dismiss call selectDismiss before the reset.
            if (mTAdapter.getCurrentPosition() >= mTitles.size()-1){
                mIsSelect = true;
                dismiss();
                return;
            }

            // Otherwise the next slot becomes current, and the candidate list stays as it is until
            // setNewList is called.
            mTAdapter.setNewData(mTitles,mTAdapter.getCurrentPosition()+1);

        });
    }

    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so the 500 ms window is shared by every instance of this class.
     */
    private static long lastClickTime;

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME has passed since the previous call.
     */
    public static boolean isClickAllowed() {
        // lastClickTime is updated even when a tap is refused, so taps at 0, 300 and 900 ms give
        // allowed, refused, allowed, because 900 − 300 = 600 ≥ 500.
        boolean isAllowClick = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        }
        lastClickTime = currentClickTime;
        return isAllowClick;
    }

    @Override
    public int getHeight() {
        return DensityUtil.dip2px(mContext,360);
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_select_area;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the close button is registered here, so this is a cancel: the flag is cleared so
        // that dismiss skips selectDismiss.
        mIsSelect = false;
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reported before reset so the listener sees the completed list; reset then restores the
        // default titles at slot 0 for the next showing.
        if (listener != null && mIsSelect){
            listener.selectDismiss(mTitles);
        }
        reset();
        mIsSelect = false ;
    }

    public void setListener(OnCityPopClickListener listener) {
        this.listener = listener;
    }

    public interface OnCityPopClickListener{
        void onAreaSelected(AreaBean area);
        void selectDismiss(List<AreaBean> areas);
        void selectedArea(List<AreaBean> areas);
    }
}
