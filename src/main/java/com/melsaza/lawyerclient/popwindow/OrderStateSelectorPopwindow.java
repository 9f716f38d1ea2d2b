/*
 * Builds one selectable row per CommBean in a container, marks the tapped bean as the only
 * selected one, reports it through OnStateSelectedLisenter, and rebuilds the rows from the updated
 * list. setmList swaps in a new list and rebuilds, while the popup's own onClick only dismisses.
 */
package com.melsaza.lawyerclient.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.livedemo.R;
import com.melsaza.basecomponent.bean.CommBean;
import com.melsaza.basecomponent.popwindow.BasePopWindow;
import com.melsaza.basecomponent.util.DensityUtil;

import java.util.List;

public class OrderStateSelectorPopwindow extends BasePopWindow {

    private List<CommBean> mList;
    private final LinearLayout mContainer;

    public OrderStateSelectorPopwindow(Context context, List<CommBean> list) {
        super(context);
        mList=list;
        isOpenShade = false;
        mContainer = (LinearLayout) findView(R.id.ll_container);
        setItemData();
    }

    public void setmList(List<CommBean> mList) {
        this.mList = mList;
        setItemData();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.popwindow_order_state_selector;
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void setItemData() {
        // Clearing first keeps the container from stacking duplicate rows when setItemData runs
        // again after setmList or a tap.
        if (mContainer.getChildCount() > 0) {
            mContainer.removeAllViews();
        }
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                CommBean bean = mList.get(i);
                // Inflating with mContainer as root attaches the row and returns the container
                // itself, so getChildAt(i) is the row just added. With two beans, the second pass
                // reads child 1.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(com.melsaza.lawyerclient.R.layout.popwindow_order_state_select, mContainer);
                TextView child = (TextView) layout.getChildAt(i);
                child.setText(bean.Name);
                child.setSelected(bean.isSelect);
                // The tag stores the bean's index so the shared listener can find which row was
                // tapped.
                child.setTag(i);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        // Rewrites every flag so exactly one bean, the one at pos, is selected.
                        // Tapping index 2 of four leaves the flags false, false, true, false.
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).isSelect = i == pos;
                        }
                        if (mLisenter != null) {
                            for (CommBean b : mList) {
                                if (b.isSelect) {
                                    mLisenter.onStateSelected(b);
                                    dismiss();
                                }
                            }
                        }
                        // Rebuilding redraws the rows so their selected state matches the updated
                        // flags, even after dismiss.
                        setItemData();
                    }
                });
            }
        }
    }

    private OnStateSelectedLisenter mLisenter;

    public void setListener(OnStateSelectedLisenter lisenter) {
        mLisenter = lisenter;
    }

    public interface OnStateSelectedLisenter {
        void onStateSelected(CommBean bean);
    }
}
