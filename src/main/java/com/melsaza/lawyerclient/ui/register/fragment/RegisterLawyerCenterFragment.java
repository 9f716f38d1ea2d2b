/*
 * Gathers the input for one registration step and writes it into the RegisterUser owned by
 * RegisterActivity. The inputs are fields of expertise chosen in a grid, a bank card number, three
 * consultation prices and a monthly package price. The grid is filled from RegViewModel's LiveData
 * after a request for type 0, and the adapter's selection callback keeps mSelecteds in step with
 * the grid. The price picker's options depend on the months elapsed since mRegUser.time, so that
 * value must be set before prices are picked. On the next-step click, checkInput validates every
 * field in a fixed order and copies the values into mRegUser, and only then does RegisterActivity
 * move to index 2.
 */
package com.melsaza.lawyerclient.ui.register.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melsaza.basecomponent.base.AgreementActivity;
import com.melsaza.basecomponent.bean.CommBean;
import com.melsaza.basecomponent.bean.ConsulTypeBean;
import com.melsaza.basecomponent.util.DensityUtil;
import com.melsaza.basecomponent.util.TimeUtils;
import com.melsaza.basecomponent.util.XLog;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.register.RegisterUser;
import com.melsaza.lawyerclient.ui.register.RegisterActivity;
import com.melsaza.lawyerclient.ui.register.adapter.GoodAtAdapter;
import com.melsaza.lawyerclient.ui.register.viewmodel.RegViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RegisterLawyerCenterFragment extends Fragment implements View.OnClickListener {

    private Activity mActivity;
    private List<CommBean> commBeanList = new ArrayList<>();
    private GoodAtAdapter mAdapter;
    private RecyclerView mListView;
    private RegViewModel mRegs = new RegViewModel();
    private OptionsPickerView<String> mPricePickerView;
    private OptionsPickerView<String> mMonthlyPacegerView;
    /**
     * Beans reported by the adapter's selection callback; checkInput requires at least one and
     * joins their urlnames into mRegUser.goodat.
     */
    private List<ConsulTypeBean> mSelecteds = new ArrayList<>();
    /**
     * Shared with RegisterActivity and read once in initView; this fragment writes its results
     * into it rather than keeping a copy.
     */
    private RegisterUser mRegUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reg_lawyer_certification_c, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        initView();
        initData();
    }

    public void initView() {
        // The cast requires the host to be RegisterActivity; any other host throws
        // ClassCastException here.
        mRegUser = ((RegisterActivity) getActivity()).getRegisterUser();
        mListView = getView().findViewById(R.id.listview);
        getView().findViewById(R.id.ll_xieyi).setOnClickListener(this);
        getView().findViewById(R.id.tv_tw).setOnClickListener(this);
        getView().findViewById(R.id.tv_yy).setOnClickListener(this);
        getView().findViewById(R.id.tv_sp).setOnClickListener(this);
        getView().findViewById(R.id.tv_m).setOnClickListener(this);
        getView().findViewById(R.id.tv_xieyi).setOnClickListener(this);
        getView().findViewById(R.id.tv_next_step2).setOnClickListener(this);
        EditText et_bank = getView().findViewById(R.id.et_bank);
        // Caps the bank card field at 19 characters; checkInput only checks that it is not blank.
        et_bank.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
    }

    protected void initData() {
        commBeanList.add(new CommBean(1, "婚姻家庭"));
        commBeanList.add(new CommBean(2, "房产土地"));
        commBeanList.add(new CommBean(3, "公司工商"));
        commBeanList.add(new CommBean(4, "交通事故"));
        commBeanList.add(new CommBean(5, "合同纠纷"));
        commBeanList.add(new CommBean(6, "物权担保"));
        commBeanList.add(new CommBean(7, "劳动用工111"));
        commBeanList.add(new CommBean(8, "治安刑事"));
        commBeanList.add(new CommBean(9, "诉讼仲裁"));
        commBeanList.add(new CommBean(10, "知识产权"));
        commBeanList.add(new CommBean(11, "行政诉讼"));
        commBeanList.add(new CommBean(12, "其他"));

        // Four columns per row for the expertise grid.
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mAdapter = new GoodAtAdapter();
        mListView.setAdapter(mAdapter);
        // An i of 0 adds the bean to mSelecteds; any other value removes it.
        mAdapter.setOnCommBeanSelected((i, commBean) -> {

            if (i == 0) {
                mSelecteds.add(commBean);
            } else {
                mSelecteds.remove(commBean);
            }
        });

        // Both pickers must be built here, because onClick calls show() on them without a null
        // check.
        initPrice();
        initMonthlyPacegerPrice();

        // Requests the list before observing it; an empty emission is ignored, so the grid keeps
        // whatever it already shows.
        mRegs.getProfessionalFieldByType(0);
        mRegs.getGoodAt().observe(getViewLifecycleOwner(), goodstAts -> {
            if (goodstAts.isEmpty()) {
                return;
            }
            // Stored on the view model so setData can read it back from there.
            mRegs.setGoodsAt(goodstAts);
            setData();
        });

    }

    private void setData() {
        // addData appends, so the grid grows with every non-empty emission.
        mAdapter.addData(mRegs.getGoodsAt());
    }

    /**
     * Ten fixed package prices from 1000 to 10000 in steps of 1000; a picker index maps straight
     * to an entry.
     */
    private List<String> getPackgerData() {
        List<String> list = new ArrayList<>();
        list.add("1000");
        list.add("2000");
        list.add("3000");
        list.add("4000");
        list.add("5000");
        list.add("6000");
        list.add("7000");
        list.add("8000");
        list.add("9000");
        list.add("10000");
        return list;
    }

    /**
     * Returns an empty list when mRegUser.time is empty, one option under 36 months of practice,
     * and seven options otherwise.
     */
    private List<String> getPriceData() {
        List<String> data = new ArrayList<>();
        if (TextUtils.isEmpty(mRegUser.time)) {
            return data;
        }
        Calendar calendar = Calendar.getInstance();
        // The date must be in yyyy-MM-dd form for TimeUtils.string2Millis.
        calendar.setTimeInMillis(TimeUtils.string2Millis(mRegUser.time, "yyyy-MM-dd"));
        Calendar now = Calendar.getInstance();
        //执业年限，月为单位
        int month = (now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) * 12 + (now.get(Calendar.MONTH) - calendar.get(Calendar.MONTH));
        XLog.INSTANCE.e("month", month + "");
        if (month < 12 * 3) {
            data.add("30");
        } else {
            data.add("30");
            data.add("68");
            data.add("108");
            data.add("158");
            data.add("188");
            data.add("258");
            data.add("998");
        }
        return data;
    }

    private void initPrice() {
        mPricePickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The view passed to show() in onClick decides which price label receives the
                // chosen value.
                switch (v.getId()) {
                    case R.id.tv_yy:
                        // options1 indexes a freshly rebuilt list, which matches the list given to
                        // the picker as long as mRegUser.time has not changed since setPriceTitle
                        // ran.
                        setText(R.id.tv_yy_price, getPriceData().get(options1));
                        break;
                    case R.id.tv_tw:
                        setText(R.id.tv_tw_price, getPriceData().get(options1));
                        break;
                    case R.id.tv_sp:
                        setText(R.id.tv_sp_price, getPriceData().get(options1));
                        break;
                }
                //返回的分别是三个级别的选中位置
            }
        }).setContentTextSize(DensityUtil.dip2px(mActivity, 6)).setTitleSize(DensityUtil.dip2px(mActivity, 6)).setSubmitColor(getResources().getColor(R.color.gray_333)).setCancelColor(getResources().getColor(R.color.gray_333)).setTitleColor(getResources().getColor(R.color.gray_333)).setTitleBgColor(getResources().getColor(R.color.white)).build();
    }

    private void initMonthlyPacegerPrice() {
        mMonthlyPacegerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Rebuilds the fixed package list and takes the chosen index from it.
                setText(R.id.tv_m_price, getPackgerData().get(options1));
            }
        }).setContentTextSize(DensityUtil.dip2px(mActivity, 6)).setTitleSize(DensityUtil.dip2px(mActivity, 6)).setTitleText("用户包月费用").setSubmitColor(getResources().getColor(R.color.gray_333)).setCancelColor(getResources().getColor(R.color.gray_333)).setTitleColor(getResources().getColor(R.color.gray_333)).setTitleBgColor(getResources().getColor(R.color.white)).build();
    }

    /**
     * Looks up the view in this fragment's layout and sets its text. The unchecked cast lets a
     * caller receive it as any TextView subtype.
     */
    protected <T extends TextView> T setText(int id, String text) {
        TextView textView = getView().findViewById(id);
        textView.setText(text);
        return (T) textView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yy:
                // Refreshes the title and options on every click, so they follow the current
                // mRegUser.time.
                setPriceTitle();
                mPricePickerView.show(getView().findViewById(R.id.tv_yy));
                break;
            case R.id.tv_tw:
                setPriceTitle();
                mPricePickerView.show(getView().findViewById(R.id.tv_tw));
                break;
            case R.id.tv_sp:
                setPriceTitle();
                mPricePickerView.show(getView().findViewById(R.id.tv_sp));
                break;
            case R.id.tv_m:
                // Reloads the options before each show, so the picker always lists the ten fixed
                // prices.
                mMonthlyPacegerView.setNPicker(getPackgerData(), null, null);
                mMonthlyPacegerView.show();
                break;
            case R.id.tv_xieyi:
                AgreementActivity.Companion.startAgreement("http://cg.example/web/agree/#/lawyer/cooperation/index", 0);
                break;
            case R.id.tv_next_step2:
                if (!checkInput()) {
                    return;
                }
                ((RegisterActivity) getActivity()).setSpikIndex(2);
                break;
        }
    }

    private void setPriceTitle() {
        // An empty list, returned when no date is set, also has size other than 1, so it gets the
        // same title as the seven-option list.
        mPricePickerView.setTitleText(getPriceData().size() != 1 ? "您的执业年限已满三年" : "您的执业年限不满三年");
        mPricePickerView.setNPicker(getPriceData(), null, null);
    }

    private boolean checkInput() {
        // The checks run in a fixed order. The first one that fails shows a toast and returns
        // false before anything is written to mRegUser.
        if (mSelecteds.size() < 1) {
            XToast.showShort("请选择擅长领域");
            return false;
        }
        if (TextUtils.isEmpty(((EditText) getView().findViewById(R.id.et_bank)).getText().toString().trim())) {
            XToast.showShort("请输入银行卡号");
            return false;
        }
        if (TextUtils.isEmpty(((TextView) getView().findViewById(R.id.tv_tw_price)).getText().toString().trim())) {
            XToast.showShort("请选择图文咨询费用");
            return false;
        }
        if (TextUtils.isEmpty(((TextView) getView().findViewById(R.id.tv_yy_price)).getText().toString().trim())) {
            XToast.showShort("请选择语音咨询费用");
            return false;
        }
        if (TextUtils.isEmpty(((TextView) getView().findViewById(R.id.tv_sp_price)).getText().toString().trim())) {
            XToast.showShort("请选择视频咨询费用");
            return false;
        }
        if (TextUtils.isEmpty(((TextView) getView().findViewById(R.id.tv_m_price)).getText().toString().trim())) {
            XToast.showShort("请选择用户包月费用");
            return false;
        }
        // Joins the selected urlnames with "*" separators; for example, two selections a and b
        // give "a*b".
        StringBuffer stringBuffer = new StringBuffer();
        for (ConsulTypeBean consulTypeBean : mSelecteds) {
            stringBuffer.append(consulTypeBean.getUrlname()).append("*");
        }
        // Drops the trailing "*". The guard always holds here, because the first check ensures at
        // least one bean was appended.
        if (stringBuffer.toString().length() > 0) {
            mRegUser.goodat = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
        }
        // Each value is trimmed as it is stored, matching the trimmed text the checks above
        // tested.
        mRegUser.bankNum = getEditText(R.id.et_bank);
        mRegUser.imageTxt = ((TextView) getView().findViewById(R.id.tv_tw_price)).getText().toString().trim();
        mRegUser.voice = ((TextView) getView().findViewById(R.id.tv_yy_price)).getText().toString().trim();
        mRegUser.video = ((TextView) getView().findViewById(R.id.tv_sp_price)).getText().toString().trim();
        mRegUser.MonthlyPackage = ((TextView) getView().findViewById(R.id.tv_m_price)).getText().toString().trim();


        return true;
    }

    /**
     * Returns the trimmed text of the EditText with the given id in this fragment's view.
     */
    public String getEditText(int id) {
        return ((EditText) getView().findViewById(id)).getText().toString().trim();
    }


}
