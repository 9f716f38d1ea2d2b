/*
 * Shows current-location entries in a two-column grid and passes taps on to a listener. initView
 * creates the adapter, so it must run before bindData, which replaces the adapter's data as a
 * whole. Tapping the relocate view calls onReLocation. Tapping any grid cell either warns that
 * locating has not finished, or copies LocationUtil's current province, city and district into its
 * selected ones and hands the last entry's name to goBack.
 */
package com.hyphenate.easeui.location.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.location.adapter.CurrentLocationAdapter;
import com.hyphenate.easeui.location.bean.LocationBean;
import com.hyphenate.easeui.location.utils.LocationUtil;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.basecomponent.view.JVBaseCard;

import java.util.List;

public class CurrentLocationCard extends JVBaseCard<List<LocationBean>> implements View.OnClickListener {

    private RecyclerView mListView;
    private CurrentLocationAdapter mAdapter;
    private final Context mContext;
    /**
     * Optional. Both callback sites check it for null, so with no listener a grid tap still does
     * the toast or the selection copy but reports nothing.
     */
    private OnReLocationListener listener;

    public CurrentLocationCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onReLocation(this);
        }
    }

    public void setListener(OnReLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(List<LocationBean> locationBeans) {
        mAdapter.setNewData(locationBeans);
    }

    @Override
    public void registerListener() {
        findViewById(R.id.tv_relocation).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_location_current;
    }

    @Override
    public void initView() {
        mListView = findViewById(R.id.listview);
        mListView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new CurrentLocationAdapter();
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The check reads the last entry of the data, not the tapped position, so the list
                // must hold at least one entry. While that entry still shows the in-progress
                // locating text, the tap only shows a permission hint.
                if (((LocationBean) adapter.getData().get(adapter.getData().size() - 1)).name.equals("定位中...")) {
                    XToast.showShort("定位失败，请检查定位权限");
                } else {
                    // The selected province, city and district are set before the listener runs,
                    // so goBack is called after the selection is already in place.
                    LocationUtil.Companion.setProvinceSelect(LocationUtil.Companion.getProvince());
                    LocationUtil.Companion.setCitySelect(LocationUtil.Companion.getCity());
                    LocationUtil.Companion.setDistrictSelect(LocationUtil.Companion.getDistrict());

                    if (listener != null) {
                        listener.goBack(((LocationBean)adapter.getData().get(adapter.getData().size() - 1)).name);
                    }

                }
            }
        });
    }


    public interface OnReLocationListener {
        void onReLocation(View view);

        void goBack(String address);
    }
}
