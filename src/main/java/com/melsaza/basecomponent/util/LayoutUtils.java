/*
 * Fills a container with one tab view per CommBean, styles each tab by its isSelect flag, and
 * keeps the selection in the list itself. Every createTab variant and createGreenTab clears the
 * container, inflates one item layout per bean into it, and tags each item with its list position.
 * A click marks only the tapped bean as selected, calls the TabSelectListenter, then calls the
 * same method again with the same arguments, so the whole row is rebuilt from the updated flags.
 * The variants differ only in the layout they choose and in how they show selection: indicator
 * color, text color, text size or bold type.
 */
package com.melsaza.basecomponent.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.CommBean;

import java.util.List;

public class LayoutUtils {
    /**
     * Chooses the item_indicate3 layout (item_indicate4 in createGreenTab); any other type value
     * falls back to item_indicate.
     */
    public static final int TYPE_WARP = 1;


    /**
     * The methods here never test for this value; like any type other than TYPE_WARP, it selects
     * item_indicate.
     */
    public static final int TYPE_WEIGHT = 2;

    public static final int ONE_SELECT = 3;
    public static final int MULTIPLE_SELECT = 4;

    /**
     * Called on a tab click with the tapped position and its bean, after every bean's isSelect has
     * been updated but before the row is rebuilt.
     */
    public interface TabSelectListenter {
        void tabClick(int position, CommBean bean);
    }

    public interface ChildSelectListenter {
        void childClicke(int position, Object bean);
    }

    public static void createTab(final Context context, final ViewGroup container, final List<CommBean> list,
                                 final int indicateColor, final int type, final int selectColor, final TabSelectListenter listenter) {
        // Clearing first keeps child index i equal to list index i, which the getChildAt(i) lookup
        // below depends on; repeated calls replace the tabs rather than append to them.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // A null or empty list leaves the container empty and registers no click handlers.
        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            final CommBean commBean = list.get(i);
            LayoutInflater from = LayoutInflater.from(context);
            // Inflating with container as root attaches the item and returns container itself, so
            // the new item is the container's child at index i.
            ViewGroup childContainner = (ViewGroup) from.inflate(type == TYPE_WARP ? R.layout.item_indicate3 : R.layout.item_indicate,
                    container);
            View itemView = childContainner.getChildAt(i);
            // The tag carries the position into the click handler as an Integer, which is unboxed
            // there.
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    for (int j = 0; j < list.size(); j++) {
                        // Only the tapped bean ends up selected, so selection is single; e.g.
                        // tapping index 2 of 4 leaves the flags false, false, true, false.
                        list.get(j).isSelect = j == index;
                    }
                    if (listenter != null) {
                        listenter.tabClick((Integer) v.getTag(), commBean);
                    }
                    // Rebuilding recreates every item view so that the styling reflects the new
                    // flags; the clicked view itself is discarded by removeAllViews.
                    createTab(context, container, list, indicateColor, type, selectColor, listenter);
                }
            });
            TextView title = itemView.findViewById(R.id.tv_title);
            View view = itemView.findViewById(R.id.view);
            // indicateColor and selectColor are color resource ids resolved through ContextCompat,
            // not ARGB values.
            view.setBackgroundColor(ContextCompat.getColor(context, indicateColor));
            // INVISIBLE keeps the indicator's space, so the items don't shift when the selection
            // moves.
            view.setVisibility(commBean.isSelect ? View.VISIBLE : View.INVISIBLE);
            title.setTextColor(commBean.isSelect ?
                    ContextCompat.getColor(context, selectColor) : ContextCompat.getColor(context, R.color.gray_66));
            title.setText(commBean.Name);
        }
    }

    public static void createTab(final Context context, final ViewGroup container, final List<CommBean> list,
                                 final float textSize, final float selectTextSize, final int indicateColor, final int type,
                                 final int selectColor, final TabSelectListenter listenter) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            final CommBean commBean = list.get(i);
            LayoutInflater from = LayoutInflater.from(context);
            // Same lookup as above: the item is attached to container, and the container is
            // cleared first, so index i finds it.
            ViewGroup childContainner = (ViewGroup) from.inflate(type == TYPE_WARP ? R.layout.item_indicate3 : R.layout.item_indicate,
                    container);
            View itemView = childContainner.getChildAt(i);
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).isSelect = j == index;
                    }
                    if (listenter != null) {
                        listenter.tabClick((Integer) v.getTag(), commBean);
                    }
                    // Recurses into this size-based overload so the rebuilt row keeps the same
                    // text sizes.
                    createTab(context, container, list, textSize, selectTextSize, indicateColor, type, selectColor, listenter);
                }
            });
            TextView title = itemView.findViewById(R.id.tv_title);
            View view = itemView.findViewById(R.id.view);
            view.setBackgroundColor(ContextCompat.getColor(context, indicateColor));
            // GONE collapses the indicator for unselected items, unlike the INVISIBLE used by the
            // color-based variant.
            view.setVisibility(commBean.isSelect ? View.VISIBLE : View.GONE);
            // setTextSize(float) takes scaled pixels; the selected tab gets selectTextSize and
            // bold type, and the others get textSize and normal type.
            title.setTextSize(commBean.isSelect ? selectTextSize : textSize);
            title.setTypeface(Typeface.defaultFromStyle(commBean.isSelect ? Typeface.BOLD : Typeface.NORMAL));
            title.setText(commBean.Name);
        }
    }

    /**
     * Same as the size-based variant but sets no indicator color, so the indicator keeps whatever
     * background the item layout gives it.
     */
    public static void createTab(final Context context, final ViewGroup container, final List<CommBean> list, final float textSize,
                                 final float selectTextSize, final int type, final TabSelectListenter listenter) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            final CommBean commBean = list.get(i);
            LayoutInflater from = LayoutInflater.from(context);
            ViewGroup childContainner = (ViewGroup) from.inflate(type == TYPE_WARP ? R.layout.item_indicate3 : R.layout.item_indicate,
                    container);
            View itemView = childContainner.getChildAt(i);
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).isSelect = j == index;
                    }
                    if (listenter != null) {
                        listenter.tabClick((Integer) v.getTag(), commBean);
                    }
                    // Recurses into this seven-argument overload so the rebuilt row also skips the
                    // indicator color.
                    createTab(context, container, list, textSize, selectTextSize, type, listenter);
                }
            });
            TextView title = itemView.findViewById(R.id.tv_title);
            View view = itemView.findViewById(R.id.view);
            // Only visibility is set here; the indicator view's color comes from the inflated
            // layout.
            view.setVisibility(commBean.isSelect ? View.VISIBLE : View.GONE);
            title.setTextSize(commBean.isSelect ? selectTextSize : textSize);
            title.setTypeface(Typeface.defaultFromStyle(commBean.isSelect ? Typeface.BOLD : Typeface.NORMAL));
            title.setText(commBean.Name);
        }
    }
    /**
     * 生成绿色标签子对象
     */
    public static void createGreenTab(final Context context, final ViewGroup container, final List<CommBean> list,
                                      final int indicateColor, final int type, final int selectColor, final TabSelectListenter listenter) {
        // Same clearing rule as createTab: it keeps child indexes aligned with list indexes.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            final CommBean commBean = list.get(i);
            LayoutInflater from = LayoutInflater.from(context);
            // With TYPE_WARP this uses item_indicate4 instead of item_indicate3; otherwise it
            // matches the first createTab variant.
            ViewGroup childContainner = (ViewGroup) from.inflate(type == TYPE_WARP ? R.layout.item_indicate4 : R.layout.item_indicate,
                    container);
            View itemView = childContainner.getChildAt(i);
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).isSelect = j == index;
                    }
                    if (listenter != null) {
                        listenter.tabClick((Integer) v.getTag(), commBean);
                    }
                    // Recursion targets createGreenTab so the rebuilt row keeps the item_indicate4
                    // layout.
                    createGreenTab(context, container, list, indicateColor, type, selectColor, listenter);
                }
            });
            TextView title = itemView.findViewById(R.id.tv_title);
            View view = itemView.findViewById(R.id.view);
            view.setBackgroundColor(ContextCompat.getColor(context, indicateColor));
            // The unselected text uses the gray_66 color resource, as in the first createTab
            // variant.
            view.setVisibility(commBean.isSelect ? View.VISIBLE : View.INVISIBLE);
            title.setTextColor(commBean.isSelect ?
                    ContextCompat.getColor(context, selectColor) : ContextCompat.getColor(context, R.color.gray_66));
            title.setText(commBean.Name);
        }
    }

}
