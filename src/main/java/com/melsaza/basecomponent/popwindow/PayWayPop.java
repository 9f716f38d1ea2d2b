/*
 * Builds a slide-up payment popup whose content depends on the type argument. Type 0 shows one
 * title and one price. Type 1 shows a five-column title grid over a ViewPager with four service
 * pages built from the prices list. The grid and the pager stay in step through titleCurrent:
 * tapping a title changes the page, and each page change runs changeTitle to move the highlight.
 * The add and subtract buttons change the quantity of the entry at titleCurrent and redraw its
 * total, and the commit button passes mPayWay and, for type 1, that entry to PayWayListener.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class PayWayPop extends BasePopWindow {
    /**
     * Values for mPayWay and the payWay argument; PAY_WAY_ALL shows both method rows and
     * preselects neither.
     */
    public static final int PAY_WAY_ALL = 0;
    public static final int PAY_WAY_WX = 1;
    public static final int PAY_WAY_ALI_PAY = 2;
    /**
     * Starts at 0, which is PAY_WAY_ALL, so no method counts as chosen until showPayWay or a tap
     * selects one.
     */
    private int mPayWay;
    private int mPopType;
    private TextView mTitle;
    private MultiStyleTextView mPrice;
    private ImageView mWxPay;
    private ImageView mAliPay;
    private ConstraintLayout mClTop;
    private RecyclerView mListview;
    private PayTitleAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * Index of the selected title and pager page, which is also what the add/subtract buttons and
     * commit act on; it starts at 0, matching the first title that getData creates already
     * selected.
     */
    private int titleCurrent;
    private PagerAdapter mPagerAdapter ;
    private PayWayBean mPayWayBean;
    private PayWayListener payWayListener;
    /**
     * Set only by getPayData, so it stays null for type 0; commit reads it only when mPopType is
     * not 0.
     */
    private List<PayDescBean> payDescBeans;

    /**
     * For type 1, prices needs at least four entries (one per service page) and word is used as
     * the head image URL; for type 0, prices needs at least one entry and word is the title text.
     */
    public PayWayPop(Context context, int type, String word,List<String> prices, int payWay) {
        super(context);
        this.isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);
        mPopType = type;
        mTitle = (TextView) findView(R.id.tv_title);
        mPrice = (MultiStyleTextView) findView(R.id.tv_price);
        mWxPay = (ImageView) findView(R.id.iv_selected_wxpay);
        mAliPay = (ImageView) findView(R.id.iv_selected_alipay);
        findView(R.id.iv_close).setOnClickListener(this);
        findView(R.id.ll_wechat).setOnClickListener(this);
        findView(R.id.ll_alipay).setOnClickListener(this);
        findView(R.id.tv_commit).setOnClickListener(this);
        mClTop = (ConstraintLayout) findView(R.id.cl_top);
        ViewGroup.LayoutParams layoutParams = mClTop.getLayoutParams();
        // Type 1 gets the taller top area; any type other than 0 or 1 keeps the layout height and
        // builds no titles or pages.
        if (mPopType == 1){//多类型
            mPayWayBean = new PayWayBean();
            mPayWayBean.type = type;
            mPayWayBean.titles = getData();
            mPayWayBean.payDecs = getPayData(word,prices);
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_480);
            mListview = (RecyclerView) findView(R.id.listview);
            mViewPager = (ViewPager) findView(R.id.viewpager);
            initAdapter();
            initViewPager();

        }else if (mPopType == 0){//单类型
            mTitle.setText(word);
            // Splits the price at the decimal point so the integer and fraction parts can be
            // styled separately: "12.5" gives "12" and "5", while "12" has no second part, so the
            // fraction shows "0".
            String[] str = String.valueOf(prices.get(0)).split("\\.");
            mPrice.setText("//S%26\uffe5//S%34 " +str[0]+"//S%26." + (str.length>1&&!TextUtils.isEmpty(str[1])?str[1]:"0"));
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_420);
        }
        mClTop.setLayoutParams(layoutParams);
        // For type 0 or 1 exactly one of these two groups is visible; any other type hides both.
        findView(R.id.group_no_spell_group).setVisibility(type==1?View.VISIBLE:View.GONE);
        findView(R.id.group_spell_group).setVisibility(type==0?View.VISIBLE:View.GONE);
        showPayWay(payWay);
    }

    /**
     * Builds the four service entries, each starting at quantity 1 with its unit price taken from
     * prices at index 0 to 3 and a type code of 1 to 4; the list is kept in payDescBeans for the
     * commit callback.
     */
    private List<PayDescBean> getPayData(String headUrl ,List<String> prices){
        payDescBeans = new ArrayList<>();
        payDescBeans.add(new PayDescBean(headUrl,"语音通话服务(次)",1,prices.get(0),"若律师正忙未接通，您的下次语音通话免费", 1));
        payDescBeans.add(new PayDescBean(headUrl,"视频通话服务(次)",1,prices.get(1),"若律师正忙未接通，您的下次视频通话免费", 2));
        payDescBeans.add(new PayDescBean(headUrl,"图文咨询服务(时)",1,prices.get(2),"",3));
        payDescBeans.add(new PayDescBean(headUrl,"聘用服务(月)",1,prices.get(3),"服务期内为您提供图文、语音、视频不限\n次数与时长的咨询服务。", 4));
        return payDescBeans;
    }

    /**
     * Only the first title starts selected, which matches the initial titleCurrent of 0.
     */
    private List<CommBean> getData(){
        List<CommBean> list = new ArrayList<>();
        list.add(new CommBean(0,"语音",true));
        list.add(new CommBean(1,"视频"));
        list.add(new CommBean(2,"图文"));
        list.add(new CommBean(3,"聘用"));
        return  list;
    }

    /**
     * 根据传入的数字选中相应的title
     */
    public void setTitleCurrent(int current){
        // Only type 1 has a pager, so this does nothing for type 0; an actual page change reaches
        // changeTitle through the page listener, which updates the grid.
        if (mViewPager != null)
            mViewPager.setCurrentItem(current);
    }

    private void initAdapter() {
        // Five columns hold the four titles in a single row.
        mListview.setLayoutManager(new GridLayoutManager(mContext,5));
        mAdapter = new PayTitleAdapter();
        mListview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only moves the pager; the title highlight is changed by onPageSelected, not
                // here.
                mViewPager.setCurrentItem(position);
            }
        });
        if (mPayWayBean.type == 1 && mPayWayBean.titles != null)
            mAdapter.setNewData(mPayWayBean.titles);

    }

    /**
     * After the early return, position always differs from titleCurrent, so item becomes selected
     * and itemTwo unselected; for example, going from 0 to 2 turns title 2 on and title 0 off,
     * then titleCurrent becomes 2.
     */
    private void changeTitle(int position) {
        if (position == titleCurrent){
            return;
        }
        CommBean item = mAdapter.getData().get(position);
        CommBean itemTwo = mAdapter.getData().get(titleCurrent);
        item.isSelect = position != titleCurrent;
        itemTwo.isSelect = position==titleCurrent;

        mAdapter.notifyDataSetChanged();
        titleCurrent = position;
    }

    /**
     * Inflates one page per entry up front and keeps them in viewList; the adapter below only
     * attaches and detaches these same views, so each page keeps its edited quantity and price
     * text while the pager scrolls.
     */
    private void initViewPager() {
        List<View> viewList = new ArrayList<>();
        if (mPayWayBean.payDecs != null && mPayWayBean.payDecs.size() > 0) {
            for (int i  = 0; i < mPayWayBean.payDecs.size(); i ++) {
                View v = View.inflate(mContext, R.layout.viewpager_pop_pay, null);
                ImageUtils.setCommonRadiusImage(mContext, mPayWayBean.payDecs.get(i).headUrl, (ImageView) v.findViewById(R.id.iv_head_image));
                ((TextView)v.findViewById(R.id.tv_content)).setText(mPayWayBean.payDecs.get(i).content);
                ((TextView)v.findViewById(R.id.tv_num)).setText(String.valueOf(mPayWayBean.payDecs.get(i).num));
                String[] str = String.valueOf(mPayWayBean.payDecs.get(i).price).split("\\.");
                ((TextView)v.findViewById(R.id.tv_price)).setText("//S%26\uffe5//S%34 " +str[0]+"//S%26." + (str.length>1&&!TextUtils.isEmpty(str[1])?str[1]:"0"));
                ((TextView)v.findViewById(R.id.tv_hint)).setText(mPayWayBean.payDecs.get(i).payHint);

                v.findViewById(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Quantity changes apply only to entries 2 and 3; the first two entries
                        // keep quantity 1.
                        if (titleCurrent == 0 || titleCurrent == 1){
                            return;
                        }
                        PayWayPop.this.mPayWayBean.payDecs.get(titleCurrent).num -= 1;
                        // A drop below 1 is undone and the text is left unchanged, so the quantity
                        // never goes under 1.
                        if (PayWayPop.this.mPayWayBean.payDecs.get(titleCurrent).num < 1){
                            PayWayPop.this.mPayWayBean.payDecs.get(titleCurrent).num = 1;
                            return;
                        }
                        // The total is the quantity times the unit price string parsed as a
                        // double; for example, 3 × "20" gives 60.0, which is shown as "60" and
                        // "0".
                        double price = Arith.mul(PayWayPop.this.mPayWayBean.payDecs.get(titleCurrent).num, Double.valueOf(PayWayPop.this.mPayWayBean.payDecs.get(titleCurrent).price));
                        ((TextView)v.findViewById(R.id.tv_num)).setText(String.valueOf(PayWayPop.this.mPayWayBean.payDecs.get(titleCurrent).num));
                        String[] pryStr = String.valueOf(price).split("\\.");
                        ((TextView)v.findViewById(R.id.tv_price)).setText("//S%26\uffe5//S%34 " + pryStr[0] +"//S%26." + (pryStr.length>1&&!TextUtils.isEmpty(pryStr[1])?pryStr[1]:"0"));
                    }
                });
                v.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (titleCurrent == 0 || titleCurrent == 1){
                            return;
                        }
                        // No upper limit is checked; each tap adds 1 and recomputes the total the
                        // same way subtract does.
                        PayWayPop.this.mPayWayBean.payDecs.get(titleCurrent).num += 1;
                        double price = Arith.mul(PayWayPop.this.mPayWayBean.payDecs.get(titleCurrent).num, Double.valueOf(PayWayPop.this.mPayWayBean.payDecs.get(titleCurrent).price));
                        ((TextView)v.findViewById(R.id.tv_num)).setText(String.valueOf(PayWayPop.this.mPayWayBean.payDecs.get(titleCurrent).num));
                        String[] pryStr = String.valueOf(price).split("\\.");
                        ((TextView)v.findViewById(R.id.tv_price)).setText("//S%26\uffe5//S%34 "+ pryStr[0] +"//S%26." + (pryStr.length>1&&!TextUtils.isEmpty(pryStr[1])?pryStr[1]:"0"));
                    }
                });
                viewList.add(v);
            }
        }
        mPagerAdapter  = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Returns the page view itself as the key, which isViewFromObject compares by
                // identity.
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        mViewPager.setAdapter(mPagerAdapter );

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTitle(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * With PAY_WAY_ALL both rows show and nothing is preselected; with PAY_WAY_WX or
     * PAY_WAY_ALI_PAY only that row shows and it is selected, while any other value hides both
     * rows.
     */
    private void showPayWay(int payWay) {
        if (payWay == PAY_WAY_ALL) {
            findView(R.id.group_wechat_pay).setVisibility(View.VISIBLE);
            findView(R.id.group_ali_pay).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.group_wechat_pay).setVisibility(payWay == PAY_WAY_WX ? View.VISIBLE : View.GONE);
            findView(R.id.group_ali_pay).setVisibility(payWay == PAY_WAY_ALI_PAY ? View.VISIBLE : View.GONE);
            selectPayWay(payWay);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // These are separate ifs rather than else-ifs, but each id matches at most one branch.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        if (v.getId() == R.id.ll_wechat) {
            selectPayWay(PAY_WAY_WX);
        }
        if (v.getId() == R.id.ll_alipay) {
            selectPayWay(PAY_WAY_ALI_PAY);
        }
        if (v.getId() == R.id.tv_commit) {
            if (payWayListener != null) {
                // Type 0 passes a null bean; type 1 passes the entry on the current page with its
                // edited quantity. The popup closes here only when a listener is set.
                payWayListener.onPayWay(mPayWay,mPopType==0?null:payDescBeans.get(titleCurrent));
                dismiss();
            }
        }
    }

    private void selectPayWay(int payway) {
        // A repeat selection is ignored; setting the selected state on both icons keeps at most
        // one of them marked.
        if (payway == mPayWay) {
            return;
        }
        mPayWay = payway;
        mWxPay.setSelected(payway == PAY_WAY_WX);
        mAliPay.setSelected(payway == PAY_WAY_ALI_PAY);
    }

    /**
     * The popup uses content height and full width.
     */
    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_pay_way;
    }

    public void setPayWayListener(PayWayListener payWayListener) {
        this.payWayListener = payWayListener;
    }




    /**
     * Called on commit with the chosen method constant and, for type 1, the selected service
     * entry.
     */
    public interface PayWayListener {

        void onPayWay(int payWay , PayDescBean payDescBean);
    }

}
