/*
 * Shows a pop-up that lets the user pick a payment method and, when mPopType is 1, also a service
 * package. With mPopType 0 it shows a fixed title and one price. With mPopType 1 it builds a tab
 * grid and a ViewPager with one page per service, and the two stay in step: tapping a tab moves
 * the pager, and each page change calls changeTitle, which moves the tab highlight and updates
 * titleCurrent. The quantity buttons and the commit click both read titleCurrent. Commit hands
 * mPayWay and the chosen PayDescBean to the registered PayWayListener, then dismisses the pop-up.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.CommBean;
import com.melsaza.basecomponent.bean.PayDescBean;
import com.melsaza.basecomponent.bean.PayWayBean;
import com.melsaza.basecomponent.popwindow.adapter.PayTitleAdapter;
import com.melsaza.basecomponent.util.Arith;
import com.melsaza.basecomponent.util.ImageUtils;
import com.melsaza.basecomponent.view.MultiStyleTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor sets up all state. Nothing is reported until a listener is set with
 * setPayWayListener, because commit does nothing while payWayListener is null.
 */
public class PayWayAddCardPop extends BasePopWindow {
    /**
     * PAY_WAY_ALL is also the default value of mPayWay, so until a method is chosen commit reports
     * 0.
     */
    public static final int PAY_WAY_ALL = 0;
    public static final int PAY_WAY_WX = 1;
    public static final int PAY_WAY_ALI_PAY = 2;
    /**
     * 银行卡支付
     */
    public static final int PAY_WAY_CARD = 3;

    private PayWayListener payWayListener;
    /**
     * Holds the currently chosen PAY_WAY_* value. selectPayWay only changes it when the new value
     * differs from the stored one.
     */
    private int mPayWay;
    private TextView mTitle;
    private MultiStyleTextView mPrice;
    private ImageView mWxPay;
    private ImageView mAliPay;
    private ImageView mCardPay;
    private RecyclerView mListview;
    private ViewPager mViewPager;

    private PayTitleAdapter mAdapter;
    private PagerAdapter mPagerAdapter;
    private PayWayBean mPayWayBean;
    /**
     * 1 means tabbed service packages and 0 means a single fixed price. Other values leave both
     * layout branches unset.
     */
    private int mPopType;
    private ConstraintLayout mClTop;
    /**
     * Index of the highlighted tab and page, starting at 0 to match the first tab, which getData
     * creates pre-selected. The quantity buttons and commit act on the item at this index.
     */
    private int titleCurrent;
    /**
     * Filled only by getPayData, so it stays null when mPopType is 0. This is why commit passes
     * null in that mode.
     */
    private List<PayDescBean> payDescBeans;

    /**
     * For mPopType 1, title is used as the head image URL of every page and price must hold at
     * least four entries. For mPopType 0, title is shown as text and only price.get(0) is read.
     * payWay picks which payment groups are visible, as handled by showPayWay.
     */
    public PayWayAddCardPop(Context context, int mPopType, String title, List<String> price, int payWay) {
        super(context);
        isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);

        this.mPopType = mPopType;
        this.mTitle = (TextView) findView(R.id.tv_title);
        this.mPrice = (MultiStyleTextView) findView(R.id.tv_price);
        this.mWxPay = (ImageView) findView(R.id.iv_selected_wxpay);
        this.mAliPay = (ImageView) findView(R.id.iv_selected_alipay);
        this.mCardPay = (ImageView) findView(R.id.iv_selected_card_pay);
        findView(R.id.iv_close).setOnClickListener(this);
        findView(R.id.ll_wechat).setOnClickListener(this);
        findView(R.id.ll_alipay).setOnClickListener(this);
        findView(R.id.tv_commit).setOnClickListener(this);
        findView(R.id.ll_card).setOnClickListener(this);

        mClTop = (ConstraintLayout) findView(R.id.cl_top);
        ViewGroup.LayoutParams layoutParams = mClTop.getLayoutParams();
        // The bean must be filled before initAdapter and initViewPager run, because both read
        // titles and payDecs from it.
        if (mPopType == 1) {
            mPayWayBean = new PayWayBean();
            mPayWayBean.type = mPopType;
            mPayWayBean.titles = getData();
            mPayWayBean.payDecs = getPayData(title, price);
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_480);
            mListview = (RecyclerView) findView(R.id.listview);
            mViewPager = (ViewPager) findView(R.id.viewpager);
            initAdapter();
            initViewPager();
        } else if (mPopType == 0) {
            mTitle.setText(title);
            // Splits the price on the dot. The integer part and the fraction are then styled
            // separately, with "0" used when there is no fraction: "12.5" gives 12 and 5, while
            // "12" gives 12 and 0.
            String[] credits = String.valueOf(price.get(0)).split("\\.");
            mPrice.setText("//S%26\uffe5//S%34" + " " + credits[0] + "//S%26." + ((credits.length > 1 && !TextUtils.isEmpty(credits[1])) ? credits[1] : "0"));
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_420);
        }
        // The height is written back only after the branch has set it, so the top area gets 480dp
        // or 420dp depending on mode.
        mClTop.setLayoutParams(layoutParams);
        findView(R.id.group_no_spell_group).setVisibility(mPopType == 1 ? View.VISIBLE : View.GONE);
        findView(R.id.group_spell_group).setVisibility(mPopType == 0 ? View.VISIBLE : View.GONE);
        // Runs after the views are found, because showPayWay may call selectPayWay, which sets the
        // selected state of the three indicator images.
        showPayWay(payWay);
    }


    /**
     * Builds the four service entries in the same order as the tabs from getData, so tab index,
     * page index and list index all match. Entry i takes price.get(i).
     */
    private List<PayDescBean> getPayData(String headUrl, List<String> price) {
        payDescBeans = new ArrayList<>();

        payDescBeans.add(new PayDescBean(headUrl, "语音通话服务(次)", 1, price.get(0), "若律师正忙未接通，您的下次语音通话免费", 1));
        payDescBeans.add(new PayDescBean(headUrl, "视频通话服务(次)", 1, price.get(1), "若律师正忙未接通，您的下次视频通话免费", 2));
        payDescBeans.add(new PayDescBean(headUrl, "图文咨询服务(时)", 1, price.get(2), "", 3));
        payDescBeans.add(new PayDescBean(headUrl, "聘用服务(月)", 1, price.get(3), "服务期内为您提供图文、语音、视频不限\n次数与时长的咨询服务。", 4));
        return payDescBeans;
    }

    /**
     * Only the first tab is created selected, which matches titleCurrent starting at 0.
     */
    private List<CommBean> getData() {
        List<CommBean> data = new ArrayList<>();
        data.add(new CommBean(0, "语音", true));
        data.add(new CommBean(1, "视频"));
        data.add(new CommBean(2, "图文"));
        data.add(new CommBean(3, "聘用"));
        return data;
    }


    /**
     * Moves only the pager. The tab highlight and titleCurrent follow through the page change
     * listener. It does nothing when mPopType is not 1, since mViewPager is then null.
     */
    public void setTitleCurrent(int titleCurrent) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(titleCurrent);
        }
    }

    private void initAdapter() {
        // Five columns hold the four tabs, so they fit in one row.
        mListview.setLayoutManager(new GridLayoutManager(mContext, 5));
        mAdapter = new PayTitleAdapter();
        mListview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mViewPager.setCurrentItem(position);
            }
        });

        if (mPayWayBean.type == 1) {
            if (mPayWayBean.titles != null) {
                mAdapter.setNewData((mPayWayBean.titles));
            }
        }
    }

    /**
     * Clears the old tab's highlight and sets the new one, then records position as titleCurrent.
     * Reselecting the current position returns early, so the same item is never switched twice.
     */
    private void changeTitle(int position) {
        if (position == titleCurrent) {
            return;
        }

        // Both indices must be inside the adapter data. This holds because pager pages and tabs
        // come from lists of equal length.
        CommBean newBean = mAdapter.getData().get(position);
        CommBean oldBean = mAdapter.getData().get(titleCurrent);
        newBean.isSelect = position != titleCurrent;
        oldBean.isSelect = position == titleCurrent;
        mAdapter.notifyDataSetChanged();
        titleCurrent = position;
    }

    /**
     * Inflates one page per PayDescBean and wires that page's quantity buttons. It then installs a
     * PagerAdapter over the fixed list of views and ties page changes to changeTitle.
     */
    private void initViewPager() {
        List<View> list = new ArrayList<>();
        if (mPayWayBean.payDecs != null && mPayWayBean.payDecs.size() > 0) {
            for (int i = 0; i < mPayWayBean.payDecs.size(); i++) {
                View view = View.inflate(mContext, R.layout.viewpager_pop_pay, null);
                ImageUtils.setCommonRadiusImage(mContext, mPayWayBean.payDecs.get(i).headUrl, (ImageView) view.findViewById(R.id.iv_head_image));
                ((TextView) view.findViewById(R.id.tv_content)).setText(mPayWayBean.payDecs.get(i).content);
                ((TextView) view.findViewById(R.id.tv_num)).setText(String.valueOf(mPayWayBean.payDecs.get(i).num));
                // Shows the unit price, because num starts at 1. It uses the same integer and
                // fraction split as the fixed-price mode.
                String[] credits = String.valueOf(mPayWayBean.payDecs.get(i).price).split("\\.");

                ((TextView) view.findViewById(R.id.tv_price)).setText("//S%26\uffe5//S%34" + " " + credits[0] + "//S%26." + ((credits.length > 1 && !TextUtils.isEmpty(credits[1])) ? credits[1] : "0"));
                ((TextView) view.findViewById(R.id.tv_hint)).setText(mPayWayBean.payDecs.get(i).payHint);

                // Quantity can only be changed for the hourly and monthly services
                view.findViewById(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Quantities can only change when titleCurrent is not 0 or 1. The change
                        // goes to the entry at titleCurrent, which after a page change is the page
                        // that holds the tapped button.
                        if (titleCurrent != 0 && titleCurrent != 1) {
                            mPayWayBean.payDecs.get(titleCurrent).num = mPayWayBean.payDecs.get(titleCurrent).num - 1;
                            // When the decrement goes below 1, num is put back to 1. The labels
                            // are not redrawn because they already show 1 and the unit price.
                            if (mPayWayBean.payDecs.get(titleCurrent).num < 1) {
                                mPayWayBean.payDecs.get(titleCurrent).num = 1;
                            } else {
                                // The total is num times the unit price, parsed as a double. For a
                                // unit price of "30" and num 3 the product prints as "90.0", which
                                // shows as 90 and 0.
                                double price = Arith.mul(mPayWayBean.payDecs.get(titleCurrent).num, Double.valueOf(mPayWayBean.payDecs.get(titleCurrent).price));
                                ((TextView) view.findViewById(R.id.tv_num)).setText(String.valueOf(mPayWayBean.payDecs.get(titleCurrent).num));
                                String[] credits = String.valueOf(price).split("\\.");
                                ((TextView) view.findViewById(R.id.tv_price)).setText("//S%26\uffe5//S%34" + " " + credits[0] + "//S%26." + ((credits.length > 1 && !TextUtils.isEmpty(credits[1])) ? credits[1] : "0"));
                            }
                        }
                    }
                });
                view.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (titleCurrent != 0 && titleCurrent != 1) {
                            // Increments have no upper bound. The total is recomputed from num
                            // each time rather than added to, so repeated taps do not build up
                            // rounding drift.
                            mPayWayBean.payDecs.get(titleCurrent).num = mPayWayBean.payDecs.get(titleCurrent).num + 1;
                            double price = Arith.mul(mPayWayBean.payDecs.get(titleCurrent).num, Double.valueOf(mPayWayBean.payDecs.get(titleCurrent).price));
                            ((TextView) view.findViewById(R.id.tv_num)).setText(String.valueOf(mPayWayBean.payDecs.get(titleCurrent).num));
                            String[] credits = String.valueOf(price).split("\\.");
                            ((TextView) view.findViewById(R.id.tv_price)).setText("//S%26\uffe5//S%34" + " " + credits[0] + "//S%26." + ((credits.length > 1 && !TextUtils.isEmpty(credits[1])) ? credits[1] : "0"));
                        }
                    }
                });
                list.add(view);
            }
        }
        // The pages are created up front and reused. instantiateItem only attaches the stored
        // view, destroyItem only detaches it, and isViewFromObject relies on that view being the
        // returned key.
        mPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(list.get(position));
                return list.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(list.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight and titleCurrent in step with swipes as well as tab
                // taps.
                changeTitle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.popwindow_card_pay_way;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * PAY_WAY_ALL shows both payment groups and leaves mPayWay at its default. Any other value
     * shows at most one of them and selects that method in advance. The card option's group is not
     * affected here.
     */
    private void showPayWay(int payWay) {
        if (payWay == PAY_WAY_ALL) {
            findView(R.id.group_wechat_pay).setVisibility(View.VISIBLE);
            findView(R.id.group_ali_pay).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.group_wechat_pay).setVisibility(payWay == PAY_WAY_WX ? View.VISIBLE : View.GONE);
            findView(R.id.group_ali_pay).setVisibility(payWay == PAY_WAY_ALI_PAY ? View.VISIBLE : View.GONE);

            // For payWay 1 this marks the matching indicator and stores 1 in mPayWay. For payWay 3
            // both groups are hidden and the card indicator is selected.
            selectPayWay(payWay);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        if (v.getId() == R.id.ll_wechat) {
            selectPayWay(PAY_WAY_WX);
        }
        if (v.getId() == R.id.ll_alipay) {
            selectPayWay(PAY_WAY_ALI_PAY);
        }
        if (v.getId() == R.id.ll_card) {
            selectPayWay(PAY_WAY_CARD);
        }

        // Commit is ignored when no listener is set, and then the pop-up also stays open.
        if (v.getId() == R.id.tv_commit) {
            if (payWayListener != null) {
                // In package mode the reported bean is the shared entry at titleCurrent, including
                // any num changed by the quantity buttons.
                payWayListener.onPayWay(mPayWay, mPopType == 0 ? null : payDescBeans.get(titleCurrent));
                dismiss();
            }
        }
    }

    /**
     * Exactly one indicator ends up selected, or none for a value outside the three methods.
     * Because of the early return, a repeated choice leaves the views as they are.
     */
    private void selectPayWay(int payWay) {
        if (payWay == mPayWay) {
            return;
        }
        mPayWay = payWay;
        mWxPay.setSelected(payWay == PAY_WAY_WX);
        mAliPay.setSelected(payWay == PAY_WAY_ALI_PAY);
        mCardPay.setSelected(payWay == PAY_WAY_CARD);
    }

    public void setPayWayListener(PayWayListener payWayListener) {
        this.payWayListener = payWayListener;
    }

    /**
     * Called once per commit, just before the pop-up dismisses itself. The bean is null when
     * mPopType is 0.
     */
    public interface PayWayListener {
        /**
         * 选择支付方式
         *
         * @param popWay selected pay way, one of the PAY_WAY_* constants of {@link PayWayAddCardPop}
         */
        void onPayWay(int popWay, PayDescBean bean);
    }
}
