/*
 * Shows one case: header fields filled from the case detail result, plus a two-page pager with a
 * progress fragment first and a paid fragment second, switched by two tab labels. initView reads
 * the intent extras, binds the views, requests the detail and builds the pager. observe reacts to
 * view-model results by filling the header or refreshing one of the fragments. onCommit and
 * onCommitPay forward to the view model, and a successful confirm result sends a custom group chat
 * message. groupId and lvsuo are set only when the detail result arrives, so chat and that message
 * use whatever has loaded by then.
 */
package com.melsaza.lawyerclient.ui.cases;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.LauchWay;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean;
import com.melsaza.basecomponent.bean.ZcaseDetailInfo;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.melsaza.basecomponent.util.ImageUtils;
import com.melsaza.basecomponent.util.XLog;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.cases.viewmodel.CaseDetailViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CaseDetailsActivity extends BaseVmActivity<CaseDetailViewModel> implements View.OnClickListener {
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    private ImageView iv_head_image;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_desc;
    private TextView tv_date;
    private TextView tv_type;
    private TextView city;
    private TextView lawyer_name;
    private CaseDetailsProgressFragment caseDetailsPagerFragmentL;
    private CaseDetailsPaidFragment caseDetailsPagerFragmentR;
    private TextView tv_progress;
    private TextView tv_pay_state;
    private View indicate_progress;
    private View indicate_state;
    /**
     * Case id from the intent, used for the detail request and passed to both fragments.
     */
    private String id;
    /**
     * Comment extra, replaced with "-1" in getFragment when isevaluate is zero or less.
     */
    private String comment;
    private String complaint;
    /**
     * Chat group of the case, set from the detail result; the contact button does nothing while it
     * is empty.
     */
    private String groupId;
    private TextView mContent;
    private TextView mContentComplaint;
    /**
     * Must hold an integer string: getFragment parses it, and a missing or non-numeric extra
     * throws.
     */
    private String isevaluate;
    /**
     * Set from the detail result; shown as the lawyer name and sent as sendName in the pay
     * message.
     */
    private String lvsuo;

    @Override
    protected Class<CaseDetailViewModel> viewModelClass() {
        return CaseDetailViewModel.class;
    }

    @Override
    public void observe() {
        mViewModel.getGeAppLawerCaseFeedBackList().observe(this, new Observer<List<CaseDetailViewpagerBean>>() {
            @Override
            public void onChanged(List<CaseDetailViewpagerBean> caseDetailFeedbackBeans) {
                // Only non-null feedback lists are handed to the progress page.
                if (caseDetailFeedbackBeans != null) {
                    caseDetailsPagerFragmentL.setFeedback(caseDetailFeedbackBeans);
                }
            }
        });
        mViewModel.getGetAddCasePress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                XLog.INSTANCE.d("tester", "aBoolean:" + aBoolean);
                // The Boolean is unboxed here, so it has to be non-null; on true the progress page
                // reloads.
                if (aBoolean) {
                    caseDetailsPagerFragmentL.refresh(false);
                }
            }
        });
        // A successful confirm refreshes the paid page, then sends the new order id and lvsuo to
        // the group as the pay message params.
        mViewModel.getConfirmSuccess().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject s) {
                if (s != null) {
                    caseDetailsPagerFragmentR.refresh(false);
                    // Gson returns null for a missing "data" member, so getAsString then throws.
                    String orderId = s.get("data").getAsString();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", orderId);
                    map.put("sendName", lvsuo);
                    setMessagePay(map);
                }
            }
        });
        mViewModel.getZCaseDetail().observe(this, new Observer<ZcaseDetailInfo>() {
            @Override
            public void onChanged(ZcaseDetailInfo s) {
                BigDecimal price = BigDecimal.ZERO;
                // A money value that does not parse as a number leaves price at 0, which is shown
                // as "无". A value of "1500" shows 1500 followed by the yuan string.
                try {
                    price = new BigDecimal(s.getMoney());
                } catch (Exception e) {
                }
                tv_name.setText(s.getWeituoren());
                // stripTrailingZeros turns "1500.00" into 1500, and toPlainString stops it being
                // written as 1.5E+3.
                tv_price.setText(price.signum() == 0 ? "无" : price.stripTrailingZeros().toPlainString() + getString(R.string.yuan));
                tv_desc.setText(s.getWeituocontent());
                tv_date.setText(s.getDatatime());
                groupId = s.getGroupid();
                lvsuo = s.getLvsuo();
                tv_type.setText(s.getCasetype());
                // Province, city and area are joined with no separator.
                city.setText(s.getProvince() + s.getCity() + s.getArea());
                lawyer_name.setText(lvsuo);
                // Each image is loaded only when its URL is non-empty, so a missing one leaves the
                // layout's default.
                if (!TextUtils.isEmpty(s.getUserheadimage()))
                    ImageUtils.setCommonRadiusImage(CaseDetailsActivity.this, s.getUserheadimage(), (ImageView) findViewById(com.easemob.livedemo.R.id.iv_head_image));
                if (!TextUtils.isEmpty(s.getLawyerheadimage()))
                    ImageUtils.setCommonRadiusImage(CaseDetailsActivity.this, s.getLawyerheadimage(), (ImageView) findViewById(R.id.lawyer_head));
            }
        });
    }


    @Override
    public void initView() {
        // The extras are read before getFragment runs, because it needs id, comment, complaint and
        // isevaluate.
        id = getIntent().getStringExtra("id");
        comment = getIntent().getStringExtra("comment");
        complaint = getIntent().getStringExtra("complaint");
        isevaluate = getIntent().getStringExtra("isevaluate");
        iv_head_image = findViewById(com.easemob.livedemo.R.id.iv_head_image);
        tv_name = findViewById(com.easemob.livedemo.R.id.tv_name);
        tv_type = findViewById(R.id.tv_type);
        tv_price = findViewById(com.duke.dfileselector.R.id.tv_price);
        tv_desc = findViewById(R.id.tv_desc);
        tv_date = findViewById(com.easemob.livedemo.R.id.tv_date);
        city = findViewById(com.easemob.livedemo.R.id.city);
        lawyer_name = findViewById(R.id.lawyer_name);
        tv_progress = findViewById(R.id.tv_progress);
        tv_progress.setOnClickListener(this);
        tv_pay_state = findViewById(R.id.tv_pay_state);
        tv_pay_state.setOnClickListener(this);
        // The progress tab starts highlighted, matching the pager's initial page 0.
        tv_progress.setTextColor(Color.parseColor("#4BA8ED"));
        tv_pay_state.setTextColor(Color.parseColor("#aa000000"));

        findViewById(com.easemob.livedemo.R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ligature).setOnClickListener(this);
        indicate_progress = findViewById(R.id.indicate_progress);
        indicate_state = findViewById(R.id.indicate_state);
        mViewPager = findViewById(com.duke.dfileselector.R.id.viewpager);
        mViewModel.getZCaseDetail(id);
        // mViewPager has to be assigned before this call, since getFragment uses its id to find
        // restored fragments.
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping keeps the tab colors and underline in step with the page; the adapter
                // only ever holds pages 0 and 1.
                if (i == 1) {
                    tv_pay_state.setTextColor(Color.parseColor("#4BA8ED"));
                    tv_progress.setTextColor(Color.parseColor("#aa000000"));
                    indicate_state.setVisibility(View.VISIBLE);
                    indicate_progress.setVisibility(View.GONE);
                } else if (i == 0) {
                    tv_progress.setTextColor(Color.parseColor("#4BA8ED"));
                    tv_pay_state.setTextColor(Color.parseColor("#aa000000"));
                    indicate_progress.setVisibility(View.VISIBLE);
                    indicate_state.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private List<Fragment> getFragment() {
        List<Fragment> fragments = new ArrayList<>();
        // An isevaluate of 0 or less makes comment "-1" for both fragments.
        if (Integer.parseInt(isevaluate) <= 0) {
            comment = "-1";
        }
        // Fragments restored by the fragment manager are reused so the fields match the pager.
        Fragment restoredL = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        // The tags follow FragmentPagerAdapter's naming of pager id plus position. After
        // recreation the manager reattaches those instances without calling getItem, so reusing
        // them keeps both fields pointing at the fragments on screen.
        Fragment restoredR = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        caseDetailsPagerFragmentL = restoredL instanceof CaseDetailsProgressFragment ? (CaseDetailsProgressFragment) restoredL : CaseDetailsProgressFragment.getInstance(0, id, comment, complaint);
        caseDetailsPagerFragmentR = restoredR instanceof CaseDetailsPaidFragment ? (CaseDetailsPaidFragment) restoredR : CaseDetailsPaidFragment.getInstance(1, id, comment, complaint);
        fragments.add(caseDetailsPagerFragmentL);
        fragments.add(caseDetailsPagerFragmentR);
        return fragments;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ligature://联系律师
                // Chat opens only after the detail result has set groupId.
                if (TextUtils.isEmpty(groupId))
                    return;
                LauchWay.INSTANCE.goChat(groupId, "");
                break;
            case com.easemob.livedemo.R.id.ll_back:
                finish();
                break;
            case R.id.tv_pay_state:
                // The click sets the underline directly; setCurrentItem fires onPageSelected only
                // when the page actually changes, and that also sets the text colors.
                indicate_state.setVisibility(View.VISIBLE);
                indicate_progress.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_progress:
                indicate_progress.setVisibility(View.VISIBLE);
                indicate_state.setVisibility(View.GONE);
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int layoutRes() {
        return R.layout.activity_case_details;
    }

    /**
     * Forwards a progress entry to the view model; a true result from getAddCasePress reloads the
     * progress page.
     */
    public void onCommit(String caseid, String content, String remark, String fileimg, int remindobj, long remindtime, String proesstime, String groupId, String msg) {
        mViewModel.addCasePress(caseid, content, remark, fileimg, remindobj, remindtime, proesstime, groupId, msg);
    }

    /**
     * Forwards the final payment confirmation; its result reaches the getConfirmSuccess observer,
     * which refreshes the paid page and sends the pay message.
     */
    public void onCommitPay(String caseid, String money, String description) {
        mViewModel.confirmEndButton(caseid, money, description);
    }

    /**
     * Builds a custom group message with event "LawyerSendCasePay" and the map as its params. It
     * adds the stored user's name, avatar and id, with the id key chosen by whether that user is a
     * lawyer, and sends it to groupId.
     */
    public void setMessagePay(HashMap<String, String> map) {
        //创建1条自定义消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        //处理属性信息
        message.setAttribute("ExtName", UserInfoStore.INSTANCE.getNickName());
        message.setAttribute("ExtIcon", UserInfoStore.INSTANCE.getHeadImageUrl());
        if (UserInfoStore.INSTANCE.isLawyer()) {
            message.setAttribute("ExtLawyerId", UserInfoStore.INSTANCE.getUserId());
        } else {
            message.setAttribute("ExtUserId", UserInfoStore.INSTANCE.getUserId());
        }
        //咨询方式
        message.setAttribute("ext_consult_way", 2);
        //创建自定义消息body，参数为event，此消息类型的标识
        EMCustomMessageBody body = new EMCustomMessageBody("LawyerSendCasePay");
        body.setParams(map);
        message.addBody(body);
        // groupId comes from the detail result and is used as the recipient as it stands.
        message.setTo(groupId);
        //设置消息扩展属性 强制推送推送消息标志
        message.setAttribute("em_force_notification", true);
        message.setChatType(EMMessage.ChatType.GroupChat); //表示自定义消息为群消息
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
