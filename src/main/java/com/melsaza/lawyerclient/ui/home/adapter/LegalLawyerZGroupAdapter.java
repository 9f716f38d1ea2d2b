/*
 * Shows group-buy offers as cards in a list, with one of two row layouts picked by setLayoutRes.
 * convert styles each card from the item's vip code, then fills in a struck-through single price,
 * the joined count and a progress bar of joined against needed. In match mode, handleTime starts a
 * countdown for each row from the item's end time. Each timer is kept twice: as the time view's
 * tag, so a recycled row can cancel its old timer, and in mCountDownMap, so clearTimer can cancel
 * them all. When a timer runs out, the row shows the ended label and the whole list is bound
 * again.
 */
package com.melsaza.lawyerclient.ui.home.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.util.ConstUtils;
import com.melsaza.basecomponent.util.ConvertUtils;
import com.melsaza.basecomponent.util.NumberFormatUtils;
import com.melsaza.basecomponent.view.MultiStyleTextView;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.LawyerZGroupBean;

import java.util.Map;

/**
 * Adapter whose row layout and countdown behaviour depend on the mode passed to setLayoutRes, not
 * on the item type.
 */
public class LegalLawyerZGroupAdapter extends JVBaseAdapter<LawyerZGroupBean> {

    /**
     * Any mode other than TYPE_WARP picks the match layout in setLayoutRes, but only TYPE_MATCH
     * turns on the countdown in convert.
     */
    public static final int TYPE_WARP = 0;
    public static final int TYPE_MATCH = 123;

    //倒计时列表
    private SparseArray<CountDownTimer> mCountDownMap = new SparseArray<>();
    /**
     * Mode last passed to setLayoutRes; convert reads it on every bind.
     */
    private int mMode;
    /**
     * Whether tv_time is visible; only used in match mode.
     */
    private boolean mIsShow;

    /**
     * Passes 0 as the layout id. setLayoutRes sets the real one, so call it before the list
     * creates any rows.
     */
    public LegalLawyerZGroupAdapter() {
        super(0);
    }

    /**
     * Stores mode and visibility, swaps the layout id, then rebinds every row so the new settings
     * apply.
     */
    public void setLayoutRes(int mode, boolean isShow) {
        mMode = mode;
        mIsShow = isShow;
        mLayoutResId = mode == TYPE_WARP ? R.layout.item_legal_spell_group : R.layout.item_legal_spell_group_match;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only delegates to the base adapter; the holder gets no extra setup here.
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        return helper;
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerZGroupBean item) {
        // Rows are recycled, so each vip branch below sets the same group of views (price text and
        // colour, card background, name and city colours, the desc pair, button background,
        // progress drawable). A branch that skipped one would show the previous item's style.
        helper.setText(R.id.tv_group_name, item.getGroupbuyname());
        helper.setVisible(R.id.group, item.getIsgovernmentpublic() == 1);
        helper.setText(R.id.tv_city, TextUtils.concat(item.getProvince(), "  ", item.getCity()));
        // Codes 1, 23 and 24 show a fixed label in place of the price, gold text and the
        // icon_group_card_bg card. They differ only in the label text.
        if (item.getVip() == 1) {
            //设置vip提示的颜色
            helper.setText(R.id.tv_group_price, "//S%30" + "vip直通");
            helper.setTextColor(R.id.tv_group_price, Color.parseColor("#F4EBCC"));
            helper.setVisible(R.id.tv_price, item.getSingleprice() != 0);
            //设置背景
            helper.setBackgroundRes(R.id.container, R.mipmap.icon_group_card_bg);
            //文字颜色
            helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"));
            //描述隐藏
            helper.setGone(R.id.tv_desc, false);
            helper.setGone(R.id.tv_desc_vip, true);
            //参加按钮
            helper.setBackgroundRes(R.id.ll_commit, R.drawable.icon_group_btn_bg);
            helper.setTextColor(R.id.tv_city, Color.parseColor("#ffffff"));

            ProgressBar progressBar = helper.getView(R.id.progressBar);
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.layer_list_progress_drawable_orange));
        } else if (item.getVip() == 23) {
            helper.setText(R.id.tv_group_price, "//S%30" + "VIP尊享法务");
            helper.setTextColor(R.id.tv_group_price, Color.parseColor("#F4EBCC"));
            helper.setVisible(R.id.tv_price, item.getSingleprice() != 0);
            helper.setBackgroundRes(R.id.container, R.mipmap.icon_group_card_bg);
            helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"));
            helper.setGone(R.id.tv_desc, false);
            helper.setGone(R.id.tv_desc_vip, true);
            helper.setBackgroundRes(R.id.ll_commit, R.drawable.icon_group_btn_bg);
            helper.setTextColor(R.id.tv_city, Color.parseColor("#ffffff"));

            ProgressBar progressBar = helper.getView(R.id.progressBar);
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.layer_list_progress_drawable_orange));
        } else if (item.getVip() == 24) {
            helper.setText(R.id.tv_group_price, "//S%30" + "企业VIP法律顾问");
            helper.setTextColor(R.id.tv_group_price, Color.parseColor("#F4EBCC"));
            helper.setVisible(R.id.tv_price, item.getSingleprice() != 0);
            helper.setBackgroundRes(R.id.container, R.mipmap.icon_group_card_bg);
            helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"));
            helper.setGone(R.id.tv_desc, false);
            helper.setGone(R.id.tv_desc_vip, true);
            helper.setBackgroundRes(R.id.ll_commit, R.drawable.icon_group_btn_bg);
            helper.setTextColor(R.id.tv_city, Color.parseColor("#ffffff"));

            ProgressBar progressBar = helper.getView(R.id.progressBar);
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.layer_list_progress_drawable_orange));
        } else if (item.getVip() == 20) {
            //设置vip提示的颜色
            String groupPrice = String.valueOf(item.getGroupbuyprice());
            // Only the part before the dot is formatted. For a price whose text is "1999.5",
            // parts[0] is "1999", so the fraction is dropped. The length check guards the index.
            String[] parts = groupPrice.split("\\.");
            String num = parts.length > 0 ? NumberFormatUtils.Companion.formatNum(parts[0]).toString() : "";
            helper.setText(R.id.tv_group_price, "//S%30" + "￥//S%34 " + num);
            helper.setTextColor(R.id.tv_group_price, Color.parseColor("#FD5D09"));
            helper.setVisible(R.id.tv_price, item.getSingleprice() != 0);
            //设置背景
            helper.setBackgroundRes(R.id.container, R.mipmap.icon_group_card_bg_yellow);
            //文字颜色
            helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"));
            //描述隐藏
            helper.setGone(R.id.tv_desc, false);
            helper.setGone(R.id.tv_desc_vip, true);
            //参加按钮
            helper.setBackgroundRes(R.id.ll_commit, R.drawable.icon_group_btn_bg);
            helper.setTextColor(R.id.tv_city, Color.parseColor("#ffffff"));
            ProgressBar progressBar = helper.getView(R.id.progressBar);
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.layer_list_progress_drawable_orange));
        } else if (item.getVip() == 10) {
            //设置vip提示的颜色
            String groupPrice = String.valueOf(item.getGroupbuyprice());
            // Code 10 shows the price on a white card with a black name, grey city and the green
            // progress bar. It still hides tv_desc.
            String[] parts = groupPrice.split("\\.");
            String num = parts.length > 0 ? NumberFormatUtils.Companion.formatNum(parts[0]).toString() : "";
            helper.setText(R.id.tv_group_price, "//S%30" + "￥//S%34 " + num);
            helper.setTextColor(R.id.tv_group_price, Color.parseColor("#FD5D09"));
            helper.setVisible(R.id.tv_price, item.getSingleprice() != 0);
            //设置背景
            helper.setBackgroundRes(R.id.container, R.drawable.selector_bg_white_press_r16);
            //文字颜色
            helper.setTextColor(R.id.tv_group_name, Color.parseColor("#000000"));
            //描述隐藏
            helper.setGone(R.id.tv_desc, false);
            helper.setGone(R.id.tv_desc_vip, true);
            helper.setBackgroundRes(R.id.ll_commit, R.drawable.selector_commit_bg_color_r40_a180);
            helper.setTextColor(R.id.tv_city, Color.parseColor("#999999"));
            ProgressBar progressBar = helper.getView(R.id.progressBar);
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.layer_list_progress_drawable_green));
        } else if (item.getVip() == 12) {
            // Code 12 reuses the code-1 label but uses the normal card and button backgrounds.
            helper.setText(R.id.tv_group_price, "//S%30" + "vip直通");
            helper.setTextColor(R.id.tv_group_price, Color.parseColor("#F4EBCC"));
            helper.setVisible(R.id.tv_price, item.getSingleprice() != 0);
            //设置背景
            helper.setBackgroundRes(R.id.container, R.mipmap.icon_group_card_normal_bg);
            //文字颜色
            helper.setTextColor(R.id.tv_group_name, Color.parseColor("#ffffff"));
            //描述隐藏
            helper.setGone(R.id.tv_desc, false);
            helper.setGone(R.id.tv_desc_vip, true);
            //参加按钮
            helper.setBackgroundRes(R.id.ll_commit, R.drawable.icon_group_btn_normal_bg);
            helper.setTextColor(R.id.tv_city, Color.parseColor("#ffffff"));
            ProgressBar progressBar = helper.getView(R.id.progressBar);
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.layer_list_progress_drawable_orange));
        } else {
            //设置vip提示的颜色
            String groupPrice = String.valueOf(item.getGroupbuyprice());
            // All other codes use the default style. This is the only branch that shows tv_desc
            // and hides tv_desc_vip, since setGone(id, true) makes the view visible.
            String[] parts = groupPrice.split("\\.");
            String num = parts.length > 0 ? NumberFormatUtils.Companion.formatNum(parts[0]).toString() : "";
            helper.setText(R.id.tv_group_price, "//S%30" + "￥//S%34 " + num);
            helper.setTextColor(R.id.tv_group_price, Color.parseColor("#FD5D09"));
            //参团价格
            helper.setVisible(R.id.tv_price, item.getSingleprice() != 0);
            //设置背景
            helper.setBackgroundRes(R.id.container, R.drawable.selector_bg_white_press_r16);
            //文字颜色
            helper.setTextColor(R.id.tv_group_name, Color.parseColor("#000000"));
            //描述显示
            helper.setGone(R.id.tv_desc, true);
            helper.setGone(R.id.tv_desc_vip, false);
            //参加按钮
            helper.setBackgroundRes(R.id.ll_commit, R.drawable.selector_commit_bg_color_r40_a180);
            helper.setTextColor(R.id.tv_city, Color.parseColor("#999999"));
            ProgressBar progressBar = helper.getView(R.id.progressBar);
            // The default progress drawable is used only by this branch.
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.layer_list_progress_drawable));
        }

        TextView tv = helper.getView(R.id.tv_price);
        // OR-ing the strike-through flag has no further effect when a recycled view already has it
        // set.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The single price is always filled in, even when the branch above hid tv_price because
        // the price is 0.
        helper.setText(R.id.tv_price, "￥" + NumberFormatUtils.Companion.formatNum(String.valueOf(item.getSingleprice())));
        // Both desc views get the same count text; only the visibility set above decides which one
        // shows.
        helper.setText(R.id.tv_desc, "//#@1" + item.getRegimentnum() + "//#@2" + "人已参与");
        //VIP简单的拼团显示
        helper.setText(R.id.tv_desc_vip, "//#@1" + item.getRegimentnum() + "//#@2" + "人已参与");
        //设置进度
        ProgressBar view = helper.getView(R.id.progressBar);
        // For example, needscount 10 and regimentnum 3 fill 30% of the bar.
        view.setMax(item.getNeedscount());
        view.setProgress(item.getRegimentnum());

        // In wrap mode no timer is ever created, so clearTimer has nothing to cancel.
        if (mMode == TYPE_MATCH) {
            //状态
            helper.setVisible(R.id.tv_time, mIsShow);
            handleTime(helper, item);
        }
    }

    /**
     * Time left in milliseconds until the item's end time. It is negative once that time has
     * passed.
     */
    private void handleTime(BaseViewHolder helper, LawyerZGroupBean item) {
        MultiStyleTextView view = helper.getView(R.id.tv_time);

        long countTime = item.getEndtime() - System.currentTimeMillis();

        CountDownTimer tag = null;
        // On a recycled view the tag still holds the timer for the item shown there before. It is
        // cancelled first so that two timers never write to the same view.
        if ((tag = (CountDownTimer) view.getTag()) != null) {
            tag.cancel();
        }

        // Items already past their end get no timer, and their time text is not changed here.
        if (countTime >= 0) {

            // Ticks once a second until countTime has elapsed.
            CountDownTimer timer = new CountDownTimer(countTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // The remaining time is split into day, hour, minute and second parts, then
                    // joined as days followed by hour:min:sec.
                    Map<ConstUtils.TimeUnit, String> listMap = ConvertUtils.millis2FitTimeSpanDayList(millisUntilFinished);
                    String days = listMap.get(ConstUtils.TimeUnit.DAY);
                    if (listMap != null) {
                        view.setTextMulti(TextUtils.concat(
                                "//#@1", listMap.get(ConstUtils.TimeUnit.DAY), "天 "
                                , listMap.get(ConstUtils.TimeUnit.HOUR), ":"
                                , listMap.get(ConstUtils.TimeUnit.MIN), ":"
                                , listMap.get(ConstUtils.TimeUnit.SEC), " //#@2后结束").toString());
                    }
                }

                @Override
                public void onFinish() {
                    // Status -1 falls to the default case of states, which sets the ended label.
                    // Rebinding then runs handleTime again for every row in match mode.
                    states(-1, view);
                    notifyDataSetChanged();
                }
            };
            timer.start();
            // The tag lets the next bind of this view find and cancel this timer.
            view.setTag(timer);
            // Keyed by holder, so binding the same holder again replaces its old entry.
            mCountDownMap.put(helper.hashCode(), timer);

        }
    }

    /**
     * Cancels every countdown started by handleTime; the host calls it when it is destroyed.
     */
    public void clearTimer() {
        // Calling cancel on a timer that already finished, or that handleTime already cancelled,
        // has no effect.
        for (int i = 0; i < mCountDownMap.size(); i++) {
            mCountDownMap.valueAt(i).cancel();
        }
    }

    /**
     * Status 0 leaves the text as it is; 1 and 2 each set their own fixed label. Any other value,
     * including the -1 passed on finish, sets the ended label.
     */
    private void states(int status, MultiStyleTextView view) {
        switch (status) {
            case 0:
                break;
            case 1:
                view.setTextMulti("//#@1拼团//#@2成功");
                break;
            case 2:
                view.setTextMulti("//#@1拼团//#@2失败");
                break;
            default:
                view.setTextMulti("//#@2已结束");
                break;
        }
    }

}
