/*
 * Shows one of three lists of counselor work items, chosen by the mode stored in its arguments;
 * only the TYPE_WEI_APPLY mode shows a commit button. initView reads the mode and subscribes to
 * the "on_apply" event. initData builds an adapter for each mode, attaches the one matching the
 * mode and calls updata. onRefresh asks the presenter for the list of the current mode, and
 * showData routes each result to an adapter by its what code, matched against the same TYPE_
 * constants. In the TYPE_WEI_APPLY mode, mWork holds the selected item, and a commit click passes
 * it to WriteApplyActivity.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.other;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duke.dfileselector.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.lawyerclient.bean.villagedwelling.CounselorWork;
import com.melsaza.lawyerclient.ui.villagedwelling.BaseOldFragment;
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.LawyerApplyWorkAdapter;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;

import java.util.List;

public class LawyerApplyFragment extends BaseOldFragment<HomePresenter> {
    /**
     * Mode from the arguments, one of the three TYPE_ constants. It picks the attached adapter,
     * the presenter request and whether the commit button is visible.
     */
    private int mMode;
    private LawyerApplyWorkAdapter mWeiAdapter;
    private LawyerApplyWorkAdapter mYiAdapter;
    private LawyerApplyWorkAdapter mYipyAdapter;
    /**
     * Work item handed to WriteApplyActivity on commit. showData sets it to the first item, the
     * adapter's single-select callback then replaces it, and it is null while the list is empty.
     */
    private CounselorWork mWork;
    /**
     * These values serve as the mode codes in the arguments, the what codes matched in showData
     * and the type passed to each adapter.
     */
    public static final int TYPE_WEI_APPLY = 0;
    public static final int TYPE_YI_APPLY = 1;
    public static final int TYPE_YI_RECRUIT = 2;


    /**
     * Stores the mode under "key_mode", the key initView reads back; for example,
     * getIntance(TYPE_YI_APPLY) yields a fragment that lists through mYiAdapter.
     */
    public static LawyerApplyFragment getIntance(int mode) {
        LawyerApplyFragment fragment = new LawyerApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // getArguments is read without a null check, so the fragment must be created through
        // getIntance.
        mMode = getArguments().getInt("key_mode");
        mListView = (RecyclerView) findView(R.id.listview);
        setVisibility(R.id.tv_commit, mMode == TYPE_WEI_APPLY ? View.VISIBLE : View.GONE);
        registClick(R.id.tv_commit);

        // Passing this as the owner ties the subscription to the fragment's lifecycle. A true
        // posted on "on_apply", as WriteApplyActivity does after a successful submit, calls
        // updata, while false is ignored.
        LiveEventBus.get("on_apply", Boolean.class).observe(this, (r) -> {
            if (r) updata();
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            // Nothing happens unless an item is both held and flagged as selected.
            if (mWork == null || !mWork.isSelect) return;
            WriteApplyActivity.launchWay(mActivity, mWork);
        }

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // All three adapters are built, but only the one matching mMode is attached, so a result
        // for another what code fills an adapter that is not on screen.
        mWeiAdapter = new LawyerApplyWorkAdapter(null, mActivity, TYPE_WEI_APPLY);
        mYiAdapter = new LawyerApplyWorkAdapter(null, getActivity(), TYPE_YI_APPLY);
        mYipyAdapter = new LawyerApplyWorkAdapter(null, getActivity(), TYPE_YI_RECRUIT);
        switch (mMode) {
            case TYPE_WEI_APPLY:
                mListView.setAdapter(mWeiAdapter);
                // Only the TYPE_WEI_APPLY list tracks the selection, because only that mode shows
                // the commit button.
                mWeiAdapter.setOnClickSingleSelect(new LawyerApplyWorkAdapter.OnClickSingleSelect() {
                    @Override
                    public void onSelected(CounselorWork counselorWork) {
                        mWork = counselorWork;
                    }
                });
                break;
            case TYPE_YI_APPLY:
                mListView.setAdapter(mYiAdapter);
                break;
            case TYPE_YI_RECRUIT:
                mListView.setAdapter(mYipyAdapter);
                break;

        }
        updata();
    }

    @Override
    public void showData(Object o, int what) {
        super.showData(o, what);
        // A null result leaves the current list as it is.
        if (o == null) return;
        switch (what) {
            case TYPE_WEI_APPLY:
                // The unchecked cast assumes the result for this what code is a List of
                // CounselorWork.
                List<CounselorWork> list = (List<CounselorWork>) o;
                // The first work is preselected for display, and an empty list leaves nothing
                // selected. mWork follows the preselected work until the adapter reports another.
                mWork = null;
                if (list != null && list.size() > 0) {
                    list.get(0).isSelect = true;
                    mWork = list.get(0);
                }
                setAdapterData(list, mWeiAdapter);
                break;
            case TYPE_YI_APPLY:
                setAdapterData((List<CounselorWork>) o, mYiAdapter);
                break;
            case TYPE_YI_RECRUIT:
                setAdapterData((List<CounselorWork>) o, mYipyAdapter);
                break;


        }
    }

    private void setAdapterData(List<CounselorWork> o, LawyerApplyWorkAdapter adapter) {
        adapter.setData(o);
    }


    @Override
    public void onRefresh() {
        // Each mode requests its own list; a mode outside the three constants requests nothing.
        switch (mMode) {
            case TYPE_WEI_APPLY:
                mPresenter.getLawyerWei();
                break;
            case TYPE_YI_APPLY:
                mPresenter.getLawyerYi();
                break;
            case TYPE_YI_RECRUIT:
                mPresenter.getLawyerYiPin();
                break;

        }
    }

    @Override
    public void onLoadMore() {
        ((XRecyclerView) mListView).loadMoreComplete();
        XToast.showShort("没有更多数据啦");
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.fragment_lawyer_apply_list;
    }
}
