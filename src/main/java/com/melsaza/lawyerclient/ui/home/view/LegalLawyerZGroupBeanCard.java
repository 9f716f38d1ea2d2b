/*
 * Shows a horizontal list of LawyerZGroupBean groups with an empty-state layout. When a logged-in
 * user taps a group, it opens the matching chat or circle screen. initView builds the adapter,
 * layout manager and click handler but attaches no adapter. setIsSingle attaches the adapter and
 * swaps the SimpleDecoration, so it must run before any data can appear. bindData only replaces
 * the adapter's data, while setSelect and show toggle two marker views and the header text.
 */
package com.melsaza.lawyerclient.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easemob.livedemo.R;
import com.hyphenate.easeui.ui.CommunityCircleActivity;
import com.hyphenate.easeui.utils.LauchWay;
import com.melsaza.basecomponent.core.ActivityHelper;
import com.melsaza.basecomponent.store.LoginStatusKt;
import com.melsaza.basecomponent.view.JVBaseCard;
import com.melsaza.lawyerclient.bean.LawyerZGroupBean;
import com.melsaza.lawyerclient.ui.home.adapter.LegalLawyerZGroupAdapter;
import com.melsaza.lawyerclient.ui.home.decoration.SimpleDecoration;
import com.melsaza.lawyerclient.ui.mine.MyGroupActivity;

import java.util.HashMap;
import java.util.List;

public class LegalLawyerZGroupBeanCard extends JVBaseCard<List<LawyerZGroupBean>> implements View.OnClickListener {

    private LegalLawyerZGroupAdapter mAdapter;
    private RecyclerView mListview;
    private SimpleDecoration mSimpleDecoration;
    private Context mContext;
    private View mView1;
    private View mView2;
    private TextView title1;
    private TextView text;

    public LegalLawyerZGroupBeanCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public LegalLawyerZGroupBeanCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public LegalLawyerZGroupBeanCard(Context context) {
        this(context, null);
        this.mContext = context;
    }

    @Override
    public void initView() {
        mView1 = findViewById(R.id.view);
        mView2 = findViewById(com.melsaza.lawyerclient.R.id.view2);
        title1 = findViewById(com.melsaza.lawyerclient.R.id.tv_title1);
        text = findViewById(com.melsaza.lawyerclient.R.id.title);
        mAdapter = new LegalLawyerZGroupAdapter();
        mListview = findViewById(com.duke.dfileselector.R.id.listview);
        mListview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The action runs through LoginStatusKt.checkLogin. A row with an empty hxgroupid does
            // nothing.
            LoginStatusKt.checkLogin(() -> {
                LawyerZGroupBean data = (LawyerZGroupBean) adapter.getData().get(position);
                if (!TextUtils.isEmpty(data.getHxgroupid())) {
                    // Ids 1119 and 1120 open CommunityCircleActivity with the group id and an
                    // empty circletag. Any other id, for example 57, goes to LauchWay.goChat with
                    // that id and the group id.
                    if (data.getId() == 1119 || data.getId() == 1120) {
                        Intent intent = new Intent(mContext, CommunityCircleActivity.class);
                        intent.putExtra("groupId", data.getHxgroupid());
                        intent.putExtra("circletag", "");
                        mContext.startActivity(intent);
                    } else {
                        LauchWay.INSTANCE.goChat(data.getId(), data.getHxgroupid(), "", true);
                    }
                }
                return null;
            });
        });
        // empty_home_spell_group is shown in place of rows when the adapter has no data.
        mAdapter.setEmptyView(com.melsaza.lawyerclient.R.layout.empty_home_spell_group, mListview);
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.card_home_legal_spell_group;
    }

    @Override
    public void registerListener() {
        findViewById(com.melsaza.lawyerclient.R.id.tv_look_all).setOnClickListener(this);
    }

    @Override
    public void bindData(List<LawyerZGroupBean> spellGroups) {
        mAdapter.setNewData(spellGroups);
    }

    public void setIsSingle(boolean isSingle) {
        // The adapter is attached only here, after its layout resource is chosen. The old
        // decoration is removed before the new one is added, so insets do not add up across calls.
        mAdapter.setLayoutRes(isSingle ? 123 : 0, false);
        mListview.setAdapter(mAdapter);
        if (mSimpleDecoration != null) {
            mListview.removeItemDecoration(mSimpleDecoration);
        }
        mSimpleDecoration = new SimpleDecoration(getContext(), isSingle);
        mListview.addItemDecoration(mSimpleDecoration);
    }

    /**
     * Cancels the countdowns of the group rows.
     */
    public void clearTimer() {
        mAdapter.clearTimer();
    }

    @Override
    public void onClick(View v) {
        // The "look all" link opens MyGroupActivity with no parameters.
        ActivityHelper.INSTANCE.start(MyGroupActivity.class, new HashMap<>());
    }

    public void setSelect(int identify) {
        mView1.getContext();
        // identify 0 shows mView1 and hides mView2, and any other value flips them. INVISIBLE
        // keeps each view's space, so the layout does not shift.
        mView1.setVisibility(identify == 0 ? View.VISIBLE : View.INVISIBLE);
        mView2.setVisibility(identify == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public void show(Boolean identify) {
        // A null Boolean throws here when it is unboxed. true picks lawyer_helper and false picks
        // experts_helper.
        if (identify) {
            text.setText(mContext.getString(com.melsaza.lawyerclient.R.string.lawyer_helper));
        } else {
            text.setText(mContext.getString(com.melsaza.lawyerclient.R.string.experts_helper));
        }
    }

}
