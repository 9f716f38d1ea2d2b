/*
 * Shows a case's details for the id passed in the intent. initView reads the intent extras, binds
 * the views and builds two CaseDetailsPagerClientFragment pages in a ViewPager, each with its own
 * tab indicator. initData requests the details, and observe connects the view model's LiveData and
 * several LiveEventBus channels. When the details arrive, they fill the header views and cache
 * values that the chat button and refund request use later. The payment and refund results refresh
 * the second page. initData uses mId, which initView sets, so initView must run before initData.
 */
package com.hyphenate.easeui.jveaseui.cases;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.cases.viewmodel.CaseDetailClientViewModel;
import com.hyphenate.easeui.jveaseui.dialog.LawyerSendCasePayDialog;
import com.hyphenate.easeui.jveaseui.dialog.RefundApplyDialog;
import com.hyphenate.easeui.utils.LauchWay;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.LibraryComponent;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.bean.ZcaseDetailInfo;
import com.melsaza.basecomponent.util.ImageUtils;
import com.pay.Pay;
import com.pay.PayBean;
import com.pay.PayFactory;
import com.pay.WXPay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaseDetailsClientActivity extends BaseVmActivity<CaseDetailClientViewModel> implements View.OnClickListener {

    private ViewPager mViewPager;
    private View indicate_progress , indicate_state;
    private List<Fragment> mFragments;
    /**
     * mId comes from the "id" extra. evaluate starts from the intent and is overwritten each time
     * the details arrive.
     */
    private String mId, evaluate;
    /**
     * Stays 0 until the details arrive, and is passed as-is to applyRefund.
     */
    private int lawerid;
    private TextView city, tv_name, ligature, tv_date, tv_desc, tv_type, tv_price , tv_key , lawyer_name;
    private ImageView img_icon;
    private EaseImageView iv_head_image, lawyer_head;
    /**
     * complaint is replaced in initView by the intent extra, which can be null. groupId,
     * weituoren, kfname, lvsuo and lawermobile stay null until the first details arrive.
     */
    private String groupId, order_number, complaint="", weituoren, kfname, lvsuo, lawermobile;

    /**
     * L is page 0 (progress) and R is page 1 (payment state). Both are created together in
     * getFragment.
     */
    private CaseDetailsPagerClientFragment caseDetailsPagerFragmentL, caseDetailsPagerFragmentR;

    private Context mContext;


    /**
     * Created on the first refund event and reused for every later event.
     */
    private RefundApplyDialog refundApplyDialog;

    @Override
    public int layoutRes() {return R.layout.jv_activity_case_details;}

    @Override
    public void initData() {
        // Requests the details for mId. The result arrives through the LiveData observed in
        // observe.
        mViewModel.getZCaseDetail(mId);
    }

    @Override
    protected Class<CaseDetailClientViewModel> viewModelClass() {
        return CaseDetailClientViewModel.class;
    }

    @Override
    public void observe() {
        mViewModel.getZCaseDetail().observe(this, new Observer<ZcaseDetailInfo>() {
            @Override
            public void onChanged(ZcaseDetailInfo zcaseDetailInfo) {
                // A money value such as "200" shows as "200" followed by the yuan string. A null
                // or non-numeric value makes parseInt throw, the exception is swallowed, and the
                // price stays 0, which shows as "无".
                int price = 0;
                try {
                    price = Integer.parseInt(zcaseDetailInfo.getMoney());
                } catch (Exception e) {
                }
                tv_name.setText(zcaseDetailInfo.getWeituoren());
                tv_price.setText(price == 0 ? "无" : price + getString(R.string.yuan));
                tv_desc.setText(zcaseDetailInfo.getWeituocontent());
                tv_date.setText(zcaseDetailInfo.getDatatime());
                tv_type.setText(zcaseDetailInfo.getCasetype());
                CaseDetailsClientActivity.this.lawermobile = zcaseDetailInfo.getLawermobile();
                CaseDetailsClientActivity.this.kfname = zcaseDetailInfo.getKfname();
                CaseDetailsClientActivity.this.weituoren = zcaseDetailInfo.getWeituoren();
                CaseDetailsClientActivity.this.lvsuo = zcaseDetailInfo.getLvsuo();
                CaseDetailsClientActivity.this.lawerid = zcaseDetailInfo.getLawerid();
                CaseDetailsClientActivity.this.evaluate = String.valueOf(zcaseDetailInfo.getEvaluate());

                groupId = zcaseDetailInfo.getGroupid();
                // Only a non-empty complaint replaces the current value, so the intent's value
                // survives a response that has no complaint.
                if (!TextUtils.isEmpty(zcaseDetailInfo.getComplaint())) {
                    complaint = zcaseDetailInfo.getComplaint();
                }
                // Checking only R is enough, because getFragment assigns L and R together.
                if (caseDetailsPagerFragmentR != null) {
                    caseDetailsPagerFragmentL.bindData(complaint, zcaseDetailInfo.getEvaluate(), zcaseDetailInfo.getIsevaluate());
                    caseDetailsPagerFragmentR.bindData(complaint, zcaseDetailInfo.getEvaluate(), zcaseDetailInfo.getIsevaluate());
                }

                    lawyer_name.setText(zcaseDetailInfo.getLvsuo());

                // Each head image loads only when its URL is non-empty; otherwise the layout's
                // image stays in place.
                if (!TextUtils.isEmpty(zcaseDetailInfo.getUserheadimage())) {
                    ImageUtils.setCommonRadiusImage(CaseDetailsClientActivity.this, zcaseDetailInfo.getUserheadimage(), findViewById(R.id.iv_head_image));
                }

                if (!TextUtils.isEmpty(zcaseDetailInfo.getLawyerheadimage())) {
                    ImageUtils.setCommonRadiusImage(CaseDetailsClientActivity.this, zcaseDetailInfo.getLawyerheadimage(), findViewById(R.id.lawyer_head));
                }

                // Province, city and area are joined with no separator, and a null part is
                // concatenated as the text "null".
                city.setText(zcaseDetailInfo.getProvince() + zcaseDetailInfo.getCity() + zcaseDetailInfo.getArea());
            }
        });
        // Any value posted to this channel refetches the details; the Boolean itself is ignored.
        LiveEventBus.get("case_refresh", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFlag) {
                mViewModel.getZCaseDetail(mId);
            }
        });

        mViewModel.getPayBean().observe(this, new Observer<PayBean>() {
            @Override
            public void onChanged(PayBean payBean) {
                // Uses WeChat pay. The prepay id is kept as order_number, and the bean is tagged
                // with the CASE pay type before goPay.
                Pay payWay = PayFactory.INSTANCE.getPayWay(WXPay.class);
                order_number = payBean.getPrepayid();
                payBean.setPayType(LibraryComponent.PayType.CASE);
                payWay.goPay(CaseDetailsClientActivity.this, payBean);
            }
        });

        LiveEventBus.get("wx_pay_result", int.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Result 0 refreshes the payment-state page; any other code shows the pay_fail
                // toast.
                if (integer == 0) {
                    caseDetailsPagerFragmentR.refresh(false);
                } else {
                    Toast.makeText(mContext, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The posted integer is passed as text to the dialog together with the cached groupId.
        LiveEventBus.get("refresh_send_pay_bill", Integer.class).observe(this,
                integer -> new LawyerSendCasePayDialog(integer.toString(), groupId, true)
                        .show(getSupportFragmentManager()));

        // The map supplies the keys zcaseid, casefileid and refundamount. String.valueOf turns a
        // missing key into the text "null".
        LiveEventBus.get("refresh_pay_reimburse", Map.class).observe(this, new Observer<Map>() {
            @Override
            public void onChanged(Map intentMap) {
                if(refundApplyDialog==null){
                    refundApplyDialog = new RefundApplyDialog(mContext);
                }
                refundApplyDialog.show();

                // The click callback is set again on every event, so a confirm always uses the
                // latest map.
                refundApplyDialog.setInterface(new RefundApplyDialog.onItemApplyClick() {
                    @Override
                    public void onItemClick(String refundreason) {
                        // The cached values from the details (lawermobile, weituoren, lawerid,
                        // lvsuo, kfname) are sent along with the typed reason.
                        mViewModel.applyRefund(String.valueOf(intentMap.get("zcaseid")),lawermobile,String.valueOf(intentMap.get("casefileid")), String.valueOf(intentMap.get("refundamount")),weituoren,lawerid,lvsuo,kfname,refundreason);
                    }
                });

            }
        });

        mViewModel.getApplyRefund().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                // The dialog is closed before the payment-state page is refreshed with the refund
                // result.
                if(refundApplyDialog!=null){
                    refundApplyDialog.dismiss();
                }
                caseDetailsPagerFragmentR.refresh(false);
            }
        });

    }

    @Override
    public void initView() {
        mContext = CaseDetailsClientActivity.this;
        mId = getIntent().getStringExtra("id");
        evaluate = getIntent().getStringExtra("evaluate");
        complaint = getIntent().getStringExtra("complaint");
        city = findViewById(R.id.city);
        tv_type = findViewById(R.id.tv_type);
        ligature = findViewById(R.id.ligature);
        ligature.setOnClickListener(this);
        tv_key = findViewById(R.id.tv_key);
        lawyer_head = findViewById(R.id.lawyer_head);
        lawyer_name = findViewById(R.id.lawyer_name);
        city = findViewById(R.id.city);
        iv_head_image = findViewById(R.id.iv_head_image);
        tv_date = findViewById(R.id.tv_date);
        tv_desc = findViewById(R.id.tv_desc);
        img_icon = findViewById(R.id.img_icon);
        tv_name = findViewById(R.id.tv_name);
        tv_price = findViewById(R.id.tv_price);


        findViewById(R.id.tv_progress).setOnClickListener(this);
        findViewById(R.id.tv_pay_state).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

        indicate_progress = findViewById(R.id.indicate_progress);
        indicate_state = findViewById(R.id.indicate_state);

        mViewPager = findViewById(R.id.viewpager);
        // getFragment reads mId, evaluate and complaint, so the intent extras must be read before
        // this call.
        mFragments = getFragment();
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments == null ? 0 : mFragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicators in step when the user swipes: page 0 shows the progress
                // indicator, and every other page shows the state indicator.
                if (position == 0) {
                    indicate_progress.setVisibility(View.VISIBLE);
                    indicate_state.setVisibility(View.GONE);
                } else {
                    indicate_state.setVisibility(View.VISIBLE);
                    indicate_progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the progress page (type 0) and the payment-state page (type 1). Both fields are set
     * so that observe can call bindData and refresh on them.
     */
    private List<Fragment> getFragment() {
        List<Fragment> list = new ArrayList<>();
        caseDetailsPagerFragmentL = CaseDetailsPagerClientFragment.getInstance(0, mId, evaluate, complaint);
        caseDetailsPagerFragmentR = CaseDetailsPagerClientFragment.getInstance(1, mId, evaluate, complaint);
        list.add(caseDetailsPagerFragmentL);
        list.add(caseDetailsPagerFragmentR);
        return list;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tab tap sets the indicators directly and switches the page.
        if (id == R.id.tv_progress) {
            indicate_progress.setVisibility(View.VISIBLE);
            indicate_state.setVisibility(View.GONE);
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.tv_pay_state) {
            indicate_state.setVisibility(View.VISIBLE);
            indicate_progress.setVisibility(View.GONE);
            mViewPager.setCurrentItem(1);
        }else if (id == R.id.ll_back) {
            finish();
        }else if (id == R.id.ligature) {
            // Opens the chat for the groupId cached from the details; before the details arrive,
            // that id is null.
            LauchWay.INSTANCE.goChat(groupId, "");
        }
    }

}
