/*
 * Shows a popup of tappable text options laid out in a flexbox container, built from a list of
 * filter groups that each hold option beans. setData stores the groups and builds their views. A
 * tap on an option flips the selected flags on the shared beans through setSelect, then rebuilds
 * that group's views so they show the new state. The confirm button calls the listener with no
 * arguments and closes the popup, so the selections live only in the bean objects passed to
 * setData, which this class changes in place.
 */
package com.melsaza.lawyerclient.popwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.livedemo.R;
import com.google.android.flexbox.FlexboxLayout;
import com.melsaza.basecomponent.bean.ConsulTypeBean;
import com.melsaza.basecomponent.bean.FiltrateBean;
import com.melsaza.basecomponent.popwindow.BasePopWindow;
import com.melsaza.basecomponent.util.DensityUtil;

import java.util.List;

public class OrderTypeSelectorPopwindow extends BasePopWindow {
    private OnSelectedItemListener listener;
    private List<FiltrateBean> mList;

    public OrderTypeSelectorPopwindow(Context context) {
        super(context);
        isOpenShade = false;
        findView(R.id.tv_confirm).setOnClickListener(this);
    }

    /**
     * Must be called before any option is tapped, since setSelect and createChildView both read
     * mList; a null list throws inside createView.
     */
    public void setData(List<FiltrateBean> mList) {
        this.mList = mList;
        createView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_confirm) {
            if (listener != null)
                listener.onSelectedItem();
            dismiss();
        }
    }

    private void createView() {
        // Each group index goes to createChildView, which empties the one shared container first,
        // so after the loop the container holds only the options of the last group.
        for (int i = 0; i < mList.size(); i++) {
            createChildView(i);
        }
    }

    private void createChildView(int position) {
        List<ConsulTypeBean> typelist = mList.get(position).list;
        FlexboxLayout containerView = (FlexboxLayout) findView(R.id.fl_container);
        // Emptying the container first keeps the loop index j equal to the position of the text
        // view inflated in the same pass.
        if (containerView.getChildCount() != 0)
            containerView.removeAllViews();
        for (int j = 0; j < typelist.size(); j++) {
            ConsulTypeBean bean = typelist.get(j);
            // Inflating with the container as root attaches the new view and returns the container
            // itself, which is why the text view is then fetched by its index.
            FlexboxLayout childView = (FlexboxLayout) View.inflate(mContext,
                    com.melsaza.lawyerclient.R.layout.textview_pop_ff, containerView);

            TextView child = (TextView) childView.getChildAt(j);
            child.setText(bean.getUrlname());
            child.setSelected(bean.getSelect());
            // The index is stored as a tag so the click handler can read it back from the clicked
            // view.
            child.setTag(j);
            child.setOnClickListener(v -> {
                int index = (int) v.getTag();
                setSelect(position, index);
            });
        }
    }

    /**
     * A selected bean is always cleared; an unselected one is selected only if it is at index.
     * With A selected and B not, tapping B (index 1) gives A false and B true, while tapping A
     * leaves both false. The group is then redrawn.
     */
    public void setSelect(int type, int index) {
        List<ConsulTypeBean> list = mList.get(type).list;
        ConsulTypeBean bean;
        for (int i = 0; i < list.size(); i++) {
            bean = list.get(i);

            if (bean.getSelect())
                bean.setSelect(false);
            else
                bean.setSelect(i == index);
        }
        createChildView(type);
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }


    public void setListener(OnSelectedItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.popwindow_order_type_selector;
    }

    public interface OnSelectedItemListener {
        void onSelectedItem();
    }
}
