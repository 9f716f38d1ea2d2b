/*
 * Runs a three-level province, city and county picker, with a row of title tabs above a vertical
 * list of areas. A list tap records the name, updates its tab, asks the SelectLocationObserve for
 * the next level's areas and advances the level. A tab tap moves back to an earlier level. The
 * observer sends areas back through bindData, and after a county pick it receives the finished
 * names through select. initView must run before bindData or clearTitle, because it creates the
 * adapters and the tabs.
 */
package com.hyphenate.easeui.location.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.location.adapter.LocationAdapter;
import com.hyphenate.easeui.location.adapter.SelectLocationAdapter;
import com.melsaza.basecomponent.bean.AreaBean;
import com.melsaza.basecomponent.view.JVBaseCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectLocationCard extends JVBaseCard<List<AreaBean>> {
    private RecyclerView mRvTitle;
    private SelectLocationAdapter mTAdapter;
    private LocationAdapter mLAdapter;
    /**
     * Holds three entries: index 0 is province, 1 is city and 2 is county. A tab still showing its
     * placeholder string means that level has no pick yet, and the tab click guards rely on this.
     */
    private List<AreaBean> mTitles;
    private RecyclerView mLocationListView;
    private final Context mContext;
    private OnItemSelectedListener listener;
    private SelectLocationObserve observe;
    /**
     * Level the area list is showing: 0 province, 1 city, 2 county. A list tap acts on this level
     * and then increments it. After a county pick it reaches 3, where list taps match no case
     * until a tab tap or clearTitle sets it back.
     */
    private int mCurrentPosition;
    /**
     * Last picked province and city names, which outside code can read. clearTitle does not reset
     * them.
     */
    public String selectProvince = "";
    public String selectCity = "";
    private int mPosition;

    /**
     * Picked names keyed by the observer constants. It is created or emptied only on a province
     * pick, so city and county picks depend on one having come first.
     */
    private Map<String, String> selectMap;

    public SelectLocationCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    @Override
    public void bindData(List<AreaBean> areaBeans) {
        // Scrolls the tab row, not the area list, back to its start before the new areas replace
        // the old ones.
        mRvTitle.scrollToPosition(0);
        mLAdapter.setNewData(areaBeans);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_location_select;
    }

    @Override
    public void initView() {
        mRvTitle = findViewById(R.id.listview);
        mRvTitle.setLayoutManager(new GridLayoutManager(mContext, 4));
        mTAdapter = new SelectLocationAdapter();
        mRvTitle.setAdapter(mTAdapter);
        //准备数据源
        mTitles = new ArrayList<>();
        mTitles.add(new AreaBean("", 0, 1, getContext().getString(R.string.province), "", true));
        mTitles.add(new AreaBean("", 1, 2, getContext().getString(R.string.city), "", false));
        mTitles.add(new AreaBean("", 2, 3, getContext().getString(R.string.county), "", false));
        mTAdapter.addData(mTitles);
        mTAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tab's bean is read from the title view's tag and looked up in the adapter data,
            // so the switch works on that index rather than on the raw position.
            AreaBean tag = (AreaBean) view.findViewById(R.id.tv_title).getTag();
            int index = adapter.getData().indexOf(tag);
            switch (index) {
                case 0:
                    //选择省
                    if (observe != null) {
                        observe.getAreaList(SelectLocationObserve.province, tag);
                    }
                    mTitles.get(0).setSelect(true);
                    mTitles.get(0).setName(getContext().getString(R.string.province));

                    mTitles.get(1).setSelect(false);
                    mTitles.get(1).setName(getContext().getString(R.string.city));

                    mTitles.get(2).setSelect(false);
                    mTitles.get(2).setName(getContext().getString(R.string.county));

                    // Going back to the province level resets all three tabs to placeholders, but
                    // selectMap keeps its entries until the next province pick clears it.
                    mCurrentPosition = 0;
                    break;
                case 1:
                    //选择市
                    for (int i = 0; i < 2; i++) {
                        // Example: after only a province pick the names are [picked province, city
                        // placeholder, county placeholder]. Neither of the first two equals the
                        // province placeholder, so the city list is reloaded for the picked
                        // province.
                        if (TextUtils.equals(mTitles.get(i).getName(),getContext().getString(R.string.province))) {
                            //还没有选择省，不处理
                            return;
                        }
                    }
                    AreaBean areaBean = mTitles.get(0);
                    if (observe != null) {
                        observe.getAreaList(SelectLocationObserve.city, areaBean);
                    }
                    mTitles.get(1).setSelect(true);
                    mTitles.get(1).setName(getContext().getString(R.string.city));
                    mTitles.get(2).setSelect(false);
                    mTitles.get(2).setName(getContext().getString(R.string.county));
                    mCurrentPosition = 1;
                    break;
                case 2:
                    //选择县或区
                    for (int i = 0; i < 2; i++) {
                        // The city and province placeholders are both rejected in the first two
                        // tabs, so the county list opens only after a city pick. With [picked
                        // province, city placeholder, ...] the loop matches at i=1 and returns
                        // without refreshing the adapter.
                        if (TextUtils.equals(mTitles.get(i).getName(),getContext().getString(R.string.city)) || TextUtils.equals(mTitles.get(i).getName(), getContext().getString(R.string.province))) {
                            //还没有选择省或者市，不处理
                            return;
                        }
                    }
                    AreaBean county = mTitles.get(1);
                    if (observe != null) {
                        observe.getAreaList(SelectLocationObserve.district, county);
                    }
                    mTitles.get(2).setSelect(true);
                    mTitles.get(2).setName(getContext().getString(R.string.county));
                    mCurrentPosition = 2;
                    break;
            }
            mTAdapter.notifyDataSetChanged();
        });

        mLocationListView = findViewById(R.id.location_listview);
        mLocationListView.setLayoutManager(new LinearLayoutManager(mContext));
        mLAdapter = new LocationAdapter();
        mLocationListView.setAdapter(mLAdapter);
        mLAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (mCurrentPosition) {
                case 0:
                    if (selectMap == null) {
                        selectMap = new ArrayMap<>();
                    } else {
                        selectMap.clear();
                    }
                    AreaBean provinceBean = (AreaBean) adapter.getData().get(position);
                    String provinceName = provinceBean.getName();
                    selectMap.put(SelectLocationObserve.province, provinceName);
                    mTitles.get(0).setName(provinceName);
                    selectProvince = provinceName;
                    mTitles.get(0).setSelect(false);
                    // The code is stored on the tab bean because later tab taps pass that bean to
                    // getAreaList. The codes of the lower tabs are blanked because their picks no
                    // longer apply.
                    mTitles.get(0).setCode(provinceBean.getCode());

                    mTitles.get(1).setName(getContext().getString(R.string.city));
                    mTitles.get(1).setSelect(true);
                    mTitles.get(1).setCode("");

                    mTitles.get(2).setName(getContext().getString(R.string.county));
                    mTitles.get(2).setCode("");
                    if (observe != null) {
                        observe.getAreaList(SelectLocationObserve.city, provinceBean);
                    }
                    break;
                case 1:
                    AreaBean cityBean = (AreaBean) adapter.getData().get(position);
                    String cityName = cityBean.getName();
                    selectMap.put(SelectLocationObserve.city, cityName);
                    mTitles.get(1).setName(cityName);
                    selectCity = cityName;
                    mTitles.get(1).setSelect(false);
                    mTitles.get(1).setCode(cityBean.getCode());

                    mTitles.get(2).setName(getContext().getString(R.string.county));
                    mTitles.get(2).setSelect(true);
                    mTitles.get(2).setCode("");
                    if (observe != null) {
                        observe.getAreaList(SelectLocationObserve.district, cityBean);
                    }
                    break;
                case 2:
                    String districtName = ((AreaBean) adapter.getData().get(position)).getName();
                    // Only the county pick hands selectMap to select, and by then it holds one
                    // name for each key.
                    selectMap.put(SelectLocationObserve.district, districtName);
                    mTitles.get(2).setName(districtName);
                    if (observe != null) {
                        observe.select(selectMap);
                    }
                    break;
            }
            //数据改变刷新适配器刷新顶部选择地区的框
            mTAdapter.notifyDataSetChanged();
            //选中后让当前选择下标自增一下
            mCurrentPosition++;
        });
    }

    /**
     * Resets the tabs to placeholders and the level to province. It leaves selectMap,
     * selectProvince, selectCity and the area list as they were.
     */
    public void clearTitle() {
        mTitles.get(0).setSelect(true);
        mTitles.get(0).setName(getContext().getString(R.string.province));

        mTitles.get(1).setSelect(false);
        mTitles.get(1).setName(getContext().getString(R.string.city));

        mTitles.get(2).setSelect(false);
        mTitles.get(2).setName(getContext().getString(R.string.county));

        mTAdapter.notifyDataSetChanged();
        mCurrentPosition = 0;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectLocationObserve(SelectLocationObserve observe) {
        this.observe = observe;
    }

    @Override
    public void registerListener() {
    }

    /**
     * Data source for the picker. getAreaList asks for a level's areas, named by one of the three
     * keys, along with the parent bean, or the tapped tab's own bean for provinces. select
     * receives the finished picks under the same keys.
     */
    public interface SelectLocationObserve {
        String province = "province";
        String city = "city";
        String district = "district";

        void getAreaList(String key, AreaBean bean);

        void select(Map<String, String> data);
    }


    public interface OnItemSelectedListener {
        void onTitleSelected(int titlePosition, AreaBean area);

        void onAreaSelected(int areaPosition, AreaBean area);

        void goBack(String strAddress);
    }

}
