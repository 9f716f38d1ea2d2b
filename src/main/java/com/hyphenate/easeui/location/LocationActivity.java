/*
 * Lets the user pick a location either from the device position or from a drill-down area list.
 * initData shows a locating placeholder, asks for fine location permission and loads the top-level
 * areas. A granted permission starts LocationUtil, whose result comes back on the baidu_location
 * event and replaces the placeholder with city and district rows. Area lists from the view model
 * are fed to the select card, and picking an entry stores province, city and district in
 * LocationUtil before closing. Tapping the current location row instead posts its title on
 * location_data and closes.
 */
package com.hyphenate.easeui.location;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.location.bean.LocationBean;
import com.hyphenate.easeui.location.utils.LocationUtil;
import com.hyphenate.easeui.location.view.CurrentLocationCard;
import com.hyphenate.easeui.location.view.SearchCard;
import com.hyphenate.easeui.location.view.SelectLocationCard;
import com.hyphenate.easeui.location.viewmodel.LocationViewModel;
import com.hyphenate.easeui.utils.ShareUtil;
import com.melsaza.basecomponent.util.SnackBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.bean.AreaBean;
import com.melsaza.basecomponent.util.XLog;
import com.melsaza.basecomponent.view.AppTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 定位
 */
public class LocationActivity extends BaseVmActivity<LocationViewModel> {

    @Override
    public int layoutRes() {
        return R.layout.activity_location;
    }

    @Override
    public Class viewModelClass() {
        return LocationViewModel.class;
    }

    /**
     * Rows shown by the current-location card; a row with an empty title is the placeholder, which
     * the permission denial handler rewrites.
     */
    List<LocationBean> locationBeans;
    private CurrentLocationCard mCurrentLocation;
    private SelectLocationCard mSelectLocation;

    @Override
    public void initView() {
        // The explanation snack bar appears unless the caller passed isLocation as true.
        if (!getIntent().getBooleanExtra("isLocation", false)){
            SnackBarUtil.show(this,findViewById(android.R.id.content),"获取位置权限说明：","根据您的位置信息获取当前位置律师拼团列表。");
        }
        AppTitleBar appTitlebar = findViewById(R.id.apptitlebar);
        appTitlebar.setMainTitle("位置");
        SearchCard search = findViewById(R.id.search);
        search.setHintText("请输入名称或者字母查询");
        search.setListener(new SearchCard.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                XLog.INSTANCE.e("TAG", key);
            }
        });
        mCurrentLocation = findViewById(R.id.current_location);
        mCurrentLocation.setListener(new CurrentLocationCard.OnReLocationListener() {
            @Override
            public void onReLocation(View v) {
                // Relocating resets the card to the placeholder before asking again, in the same
                // order initData uses.
                initLocation();
                getLocation();
            }

            @Override
            public void goBack(String title) {
                LiveEventBus.get("location_data",String.class).post(title);
                finish();
            }
        });
        mSelectLocation = findViewById(R.id.select_location);
        mSelectLocation.setSelectLocationObserve(new SelectLocationCard.SelectLocationObserve() {
            @Override
            public void select(Map<String, String> data) {
                LocationUtil.Companion.setProvince(data.get("province"));
                LocationUtil.Companion.setCity(data.get("city"));
                LocationUtil.Companion.setDistrict(data.get("district"));
                // The event carries no value; the chosen names are already held in LocationUtil.
                LiveEventBus.get("select_location", String.class).post(null);
                finish();
            }

            @Override
            public void getAreaList(String code, AreaBean data) {
                // The code "province" reloads the top-level list; any other code loads the
                // children of the tapped area.
                if (TextUtils.equals(code, "province")) {
                    mViewModel.getArea();
                } else {
                    mViewModel.getParentArea(data);
                }
            }
        });

    }

    private void initLocation() {
        // Whether the list is cleared or created, afterwards it holds only the placeholder, whose
        // empty title makes the adapter show the icon instead of a title.
        if (locationBeans != null && locationBeans.size() > 0) {
            locationBeans.clear();
        } else {
            locationBeans = new ArrayList<>();
        }
        locationBeans.add(new LocationBean("", "定位中..."));
        mCurrentLocation.bindData(locationBeans);
    }

    private void getLocation() {
        // The permission note is shown on each request until the first grant sets the flag below.
        if (!ShareUtil.INSTANCE.getBoolean("isShowLocationSnackBar", LocationActivity.this)) {
            SnackBarUtil.show(this,findViewById(android.R.id.content),"获取位置权限说明：","根据您的位置信息提供不同专项法务拼团活动。");
        }
        // The permission list is built once and reused when the user asks to relocate.
        if (list==null){
            list= new ArrayList<>();
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        requestPermission(list, isGranted -> {
            if (isGranted){
                LocationUtil.Companion.getInstance().startLocation();
                ShareUtil.INSTANCE.putBoolean("isShowLocationSnackBar", true, LocationActivity.this);
            }
            return null;
        }, (shouldRequest, deniedList) -> {
            for (String permission : deniedList) {
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Only the empty-title placeholder is renamed, so a list already holding city
                    // and district rows keeps them.
                    if (locationBeans != null && !locationBeans.isEmpty()) {
                        for (LocationBean model : locationBeans) {
                            if (model.title.equals("")) {
                                model.name = "未授权定位";
                            }
                        }
                        mCurrentLocation.bindData(locationBeans);
                    }
                }
            }
            return null;
        });
    }

    private List<String> list;

    @Override
    public void initData() {
        initLocation();
        getLocation();
        mViewModel.getArea();
    }

    @Override
    public void observe() {
        mViewModel.getAreaList().observe(this, beans -> {
            mSelectLocation.bindData(beans);
        });
        // Both area lists bind to the same card, so whichever arrives last is shown.
        mViewModel.getParentAreaList().observe(this, beans -> {
            mSelectLocation.bindData(beans);
        });
        // A location without both a city and a district is ignored, which leaves the rows already
        // shown, such as the placeholder.
        LiveEventBus.get("baidu_location", BDLocation.class).observe(this, bdLocation -> {
            String city = bdLocation.getCity();
            String district = bdLocation.getDistrict();
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
                if (locationBeans != null && locationBeans.size() > 0) {
                    locationBeans.clear();
                } else {
                    locationBeans = new ArrayList<>();
                }
                locationBeans.add(new LocationBean("市", city));
                locationBeans.add(new LocationBean("区", district));
                mCurrentLocation.bindData(locationBeans);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
