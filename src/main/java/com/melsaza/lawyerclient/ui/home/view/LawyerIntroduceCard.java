/*
 * Shows a horizontal list of people inside a LawyerCardCLView, titles it by the logged-in user's
 * role, and turns taps into screen launches or event-bus posts. initView builds two adapters and
 * gives the list a horizontal layout. It ends with mAdapter2 attached and its click handlers
 * wired. registerListener uses the lawyerView found in initView, so initView must run first.
 * bindData feeds RecommendLawerHomeBean items to mAdapter and rebuilds the SimpleDecoration, while
 * bindData2 feeds RecommendLawerBean items to mAdapter2.
 */
package com.melsaza.lawyerclient.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.bean.RecommendLawerBean;
import com.melsaza.basecomponent.bean.RecommendLawerHomeBean;
import com.melsaza.basecomponent.core.ActivityHelper;
import com.melsaza.basecomponent.store.LoginStatusKt;
import com.melsaza.basecomponent.view.JVBaseCard;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.home.CaseSearchActivity;
import com.melsaza.lawyerclient.ui.home.LawyerDescsActivity;
import com.melsaza.lawyerclient.ui.home.adapter.LawyerIntroduce2Adapter;
import com.melsaza.lawyerclient.ui.home.adapter.LawyerIntroduceAdapter;
import com.melsaza.lawyerclient.ui.home.decoration.SimpleDecoration;
import com.melsaza.lawyerclient.view.LawyerCardCLView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawyerIntroduceCard extends JVBaseCard<List<RecommendLawerHomeBean>> implements View.OnClickListener {

    /**
     * Receives bindData's items. setLinearManager attaches it to the list, but initView replaces
     * it with mAdapter2 right after.
     */
    private LawyerIntroduceAdapter mAdapter;
    private LawyerIntroduce2Adapter mAdapter2;
    private LawyerCardCLView lawyerView;
    /**
     * Kept so setIsSingle can remove the previous decoration before adding a new one.
     */
    private SimpleDecoration mSimpleDecoration;
    private TextView tvFirstTitle;
    private TextView tvSubTitle;
    private LawyerCardCLView.OnSelectListener listener;
    private TextView title1;

    public LawyerIntroduceCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LawyerIntroduceCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LawyerIntroduceCard(Context context) {
        this(context, null);
    }

    @Override
    public void initView() {
        lawyerView = findViewById(R.id.lawyer);
        title1 = lawyerView.findViewById(R.id.title1);
        tvFirstTitle = findViewById(R.id.tv_card_first_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        mAdapter = new LawyerIntroduceAdapter();
        mAdapter2 = new LawyerIntroduce2Adapter();
        // The role checks run once, in this order. If none matches, both titles keep the layout's
        // text and tvSubTitle keeps its layout visibility.
        if (LoginStatusKt.asLawyer()) {
            tvFirstTitle.setText("认证律师");
            tvSubTitle.setVisibility(VISIBLE);
            title1.setText("值班律师");
        } else if (LoginStatusKt.asExpert()) {
            tvFirstTitle.setText("认证专家");
            tvSubTitle.setVisibility(GONE);
            title1.setText("专家");
        } else if (LoginStatusKt.asAdministrativeStaff()) {
            tvFirstTitle.setText("行政人员");
            tvSubTitle.setVisibility(GONE);
            title1.setText("行政人员");
        }
        setLinearManager(lawyerView);
        // Replaces the adapter that setLinearManager attached one line earlier, so mAdapter2 is
        // the adapter the list shows.
        lawyerView.getRecyclerView().setAdapter(mAdapter2);
        setLawyer2();
    }

    private void setLawyer2() {
        // A tap on an item's child view posts the tapped item on the "create_consult2" channel to
        // whoever observes it.
        mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
            RecommendLawerBean data = mAdapter2.getItem(position);
            LiveEventBus.get("create_consult2", RecommendLawerBean.class).post(data);
        });

        // A tap on an item opens LawyerDescsActivity with the id as a string, type 0, and the
        // item's phone as hxid.
        mAdapter2.setOnItemClickListener((adapter, view, position) -> {
            RecommendLawerBean data = mAdapter2.getItem(position);

            Map<String, Object> map = new HashMap<>();
            map.put("id", data.getId() + "");
            map.put("type", 0);
            map.put("hxid", data.getPhone());
            ActivityHelper.INSTANCE.start(LawyerDescsActivity.class, map);
        });

    }

    /**
     * Sets the layout manager on the list of the given view but attaches mAdapter to lawyerView's
     * list. The only shown caller passes lawyerView itself.
     */
    public void setLinearManager(LawyerCardCLView bigDataLawyer) {
        bigDataLawyer.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        lawyerView.getRecyclerView().setAdapter(mAdapter);

    }

    private void setLawyer() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LoginStatusKt.checkLogin(() -> {
                RecommendLawerHomeBean data = (RecommendLawerHomeBean) adapter.getData().get(position);
                LiveEventBus.get("create_consult", RecommendLawerHomeBean.class).post(data);
                return null;
            });
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendLawerHomeBean data = (RecommendLawerHomeBean) adapter.getData().get(position);

            Map<String, Object> map = new HashMap<>();
            map.put("id", data.getId() + "");
            map.put("type", 0);
            map.put("hxid", data.getHxuserid());
            ActivityHelper.INSTANCE.start(LawyerDescsActivity.class, map);
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.card_home_lawyer_list;
    }

    @Override
    public void registerListener() {
        // The "more" tap is handled by onClick below, which opens CaseSearchActivity with type 1.
        lawyerView.setMoreClick(this);
    }

    @Override
    public void bindData(List<RecommendLawerHomeBean> spellGroups) {
        // A one-item list switches the decoration to equal dime32 insets on both sides. A null
        // list would throw here.
        setIsSingle(spellGroups.size() == 1);
        mAdapter.setNewData(spellGroups);
    }

    public void bindData2(List<RecommendLawerBean> mutableList) {
        mAdapter2.setNewData(mutableList);
    }


    /**
     * RecyclerView adds up the offsets of all its decorations, so the old decoration is removed
     * first to keep insets from stacking over repeated calls.
     */
    public void setIsSingle(boolean isSingle) {
        if (mSimpleDecoration != null) {
            lawyerView.getRecyclerView().removeItemDecoration(mSimpleDecoration);
        }
        mSimpleDecoration = new SimpleDecoration(getContext(), isSingle);
        lawyerView.getRecyclerView().addItemDecoration(mSimpleDecoration);
    }

    @Override
    public void onClick(View v) {

        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        ActivityHelper.INSTANCE.start(CaseSearchActivity.class, map);
    }

    public void setListener(LawyerCardCLView.OnSelectListener listener) {
        this.listener = listener;
    }

}
