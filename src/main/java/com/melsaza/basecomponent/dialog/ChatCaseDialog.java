/*
 * Shows a case-submission form in one of three modes chosen by btnType, optionally prefilled from
 * the constructor's strings, and on save posts the entered data as a ContributeCaseEvent on the
 * default EventBus. TextWatchers on the party-name and description fields keep two flags, and
 * setSaveState enables the save view only while both are set. Area picking runs through
 * SelectAreaPopwindow, which asks DialogViewModel for lists. observe pushes the view model's
 * LiveData back into the popup, bound to the host context's lifecycle and unbound in onStop. Save
 * builds a string map from the fields, the area parts and UserInfoStore.
 */
package com.melsaza.basecomponent.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.AreaBean;
import com.melsaza.basecomponent.bean.Case;
import com.melsaza.basecomponent.bean.ConsulTypeBean;
import com.melsaza.basecomponent.dialog.viewmodel.DialogViewModel;
import com.melsaza.basecomponent.event.ContributeCaseEvent;
import com.melsaza.basecomponent.popwindow.SelectAreaPopwindow;
import com.melsaza.basecomponent.popwindow.SelectCaseTypePopwindow;
import com.melsaza.basecomponent.store.UserInfoStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChatCaseDialog extends FatherDialog {
    private OnSaveListener listener;
    //The type of user operation  0:案件委托  1：法律顾问  2：文书撰写
    private int btnType = -1;
    /**
     * Created in initLocation. Both observers in observe hand each new area list to it through
     * setNewList.
     */
    private SelectAreaPopwindow mAreaPopWindow;
    /**
     * Built in initCaseType with the fixed case-type list. It is shown from the bottom when the
     * case-type row is clicked.
     */
    private SelectCaseTypePopwindow mSelectTypeDialog;

    /**
     * Serves this dialog only. The area popup's requests go to its getArea and getAreaCity
     * methods, and the lists come back through the LiveData observed in observe.
     */
    private DialogViewModel mViewModel;

    /**
     * Price input in mode 0. Mode 1 switches it to plain text for a company name. Its text is
     * stored in mCase.price and sent as money.
     */
    private TextView mEtPirce;
    /**
     * Its text drives the input flag and is sent as decribe.
     */
    private TextView mEtCaseDesc;
    /**
     * Its text drives inputPartName and is sent as zcustomername.
     */
    private EditText mEtPartyName;
    private TextView mTvYuan;

    private TextView mDialogTitle;
    private TextView mCaseType;
    private TextView tv_area;
    private TextView mSave;

    /**
     * input is true while the description field has text, and inputPartName while the party-name
     * field has text. Both start false, and both must be true for save to be enabled.
     */
    boolean input, inputPartName;
    /**
     * Not shown in the form; sent unchanged as the deposit value.
     */
    private String inputMoney;
    private String price;
    private String caseType;
    private String partyName;
    /**
     * The five area parts start as the prefill values and are overwritten by each area pick. Save
     * prefers them over mCase's copies when they are nonempty.
     */
    private String province;
    private String city;
    private String area;
    private String citytown;
    private String citycountry;
    private String caseDesc;
    private String extra;

    /**
     * Collects the picked case type and area parts, then the trimmed price and description at save
     * time.
     */
    private Case mCase;

    /**
     * Takes the mode and the prefill values. observe casts the context to LifecycleOwner, so the
     * context must implement that interface. Prefill is applied only when the mode's required
     * values are all nonempty.
     */
    public ChatCaseDialog(Context context, int type, String inputMoney, String price, String caseType, String partyName, String province, String city, String area, String citytown,
                          String citycountry, String caseDesc, String extra) {
        super(context);
        btnType = type;
        this.inputMoney = inputMoney;
        this.price = price;
        this.caseType = caseType;
        this.partyName = partyName;
        this.province = province;
        this.city = city;
        this.area = area;
        this.citytown = citytown;
        this.citycountry = citycountry;
        this.caseDesc = caseDesc;
        this.extra = extra;
        // The view model must exist before observe reads its LiveData.
        mViewModel = new DialogViewModel();
        observe();
        mCase = new Case();
        // Each registered view sends its clicks to onClick below.
        registerOnClickListener(R.id.iv_close);
        registerOnClickListener(R.id.ll_select_area);
        registerOnClickListener(R.id.ll_case_type);
        registerOnClickListener(R.id.tv_save);

        mEtPirce = findView(R.id.et_price);
        mEtCaseDesc = findView(R.id.et_case_desc);
        mEtPartyName = findView(R.id.tv_party_name);
        mTvYuan = findView(R.id.tv_yuan_);

        ImageView iv_case_type = findView(R.id.iv_case_type);
        TextView tv_report_empty_3 = findView(R.id.tv_report_empty_3);
        TextView tv_star = findView(R.id.tv_star);
        LinearLayout ll_case_type = findView(R.id.ll_case_type);
        TextView tv_case_money = findView(R.id.tv_case_money);
        ImageView iv_case_base = findView(R.id.iv_case_base);
        LinearLayout ll_case_base = findView(R.id.ll_case_base);

        mDialogTitle = findView(R.id.tv_dialog_title);
        mCaseType = findView(R.id.tv_case_type);
        tv_area = findView(R.id.tv_area);
        mSave = findView(R.id.tv_save);
        // Save starts disabled. This runs after tv_save got its click listener, because setting a
        // listener makes a view clickable again. setSaveState later flips clickable and selected
        // together.
        mSave.setClickable(false);
        mSave.setSelected(true);


        //判断弹窗显示内容
        if (type == 0) {
            // Modes other than 0, 1 and 2 keep the layout's title, show every row and skip
            // prefill. Save then sends no casemodel.
            mDialogTitle.setText("案件委托");
            //判断预输入value
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(caseType) && !TextUtils.isEmpty(partyName)
                    && !TextUtils.isEmpty(province + city + area + citytown + citycountry) && !TextUtils.isEmpty(caseDesc)) {
                // The area check is on the five parts joined, so one nonempty part is enough to
                // pass.
                mEtPirce.setText(price);
                mCaseType.setText(caseType);
                mEtPartyName.setText(partyName);
                tv_area.setText(province + city + area + citytown + citycountry);
                mEtCaseDesc.setText(caseDesc);
                // The TextWatchers are added only after this block, so setText here does not
                // update the flags. They are set by hand, and save is enabled at once.
                input = true;
                inputPartName = true;
                setSaveState();
            }
        } else if (type == 1) {
            mDialogTitle.setText("法律顾问");
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(caseType) && !TextUtils.isEmpty(partyName)
                    && !TextUtils.isEmpty(province + city + area + citytown + citycountry) && !TextUtils.isEmpty(caseDesc)) {
                mEtPirce.setText(price);
                tv_case_money.setText(caseType);
                mEtPartyName.setText(partyName);
                tv_area.setText(province + city + area + citytown + citycountry);
                mEtCaseDesc.setText(caseDesc);
                input = true;
                inputPartName = true;
                setSaveState();
            }
            //隐藏案件类型相关控件
            iv_case_type.setVisibility(View.GONE); // 案件类型选择箭头
            tv_report_empty_3.setVisibility(View.GONE);  //案件类型（标题）
            tv_star.setVisibility(View.GONE);  //星
            ll_case_type.setVisibility(View.GONE);  //选择案件类型
            // In mode 1 the amount row becomes a required company-name field: the label, input
            // type and hint change, and the currency sign is hidden.
            tv_case_money.setText("公司名称");  //案件金额
            //设置输入方式
            //InputType.TYPE_CLASS_TEXT 代表输入的内容是字符类型
            mEtPirce.setInputType(InputType.TYPE_CLASS_TEXT);  //输入框
            mEtPirce.setHint("请输入公司名称(必填)");
            // 人民币符号
            mTvYuan.setVisibility(View.GONE);
        } else if (type == 2) {
            mDialogTitle.setText("文书撰写");
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(caseType) && !TextUtils.isEmpty(partyName)) {
                // Mode 2 needs only three prefill values and puts them elsewhere: price into the
                // party-name field, caseType into the area label and partyName into the
                // description. The case-type, case-base and amount rows are then hidden.
                mEtPartyName.setText(price);
                tv_area.setText(caseType);
                mEtCaseDesc.setText(partyName);
                input = true;
                inputPartName = true;
                setSaveState();
            }
            iv_case_type.setVisibility(View.GONE);
            tv_report_empty_3.setVisibility(View.GONE);
            tv_star.setVisibility(View.GONE);
            ll_case_type.setVisibility(View.GONE);
            iv_case_base.setVisibility(View.GONE);
            tv_case_money.setVisibility(View.GONE);
            ll_case_base.setVisibility(View.GONE);
        }

        //第一个输入框的改变监听
        mEtPartyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit. Clearing the last character sets the flag false and disables
            // save at once.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //s长度需要大于0代表输入框中有内容
                if (s.length() > 0) {
                    inputPartName = true;
                } else {
                    inputPartName = false;
                }

                //保存按钮状态的判断
                setSaveState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //第二个输入框的改变监听。此处根据上述逻辑可知：必须两个输入框均输入了内容，保存按钮才会生效
        mEtCaseDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the party-name watcher for the input flag.
                if (s.length() > 0) {
                    input = true;
                } else {
                    input = false;
                }
                //保存按钮状态的判断
                setSaveState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //初始化省市区
        initLocation();
        //初始化案件类型
        initCaseType();

        //设置窗口外部触摸取消
        setCanceledOnTouchOutside(true);

    }

    //案件类型数据
    private void initCaseType() {
        // Fills the case-type popup with ten fixed categories, each built with the same
        // placeholder values apart from its name.
        mSelectTypeDialog = new SelectCaseTypePopwindow(context, "请选择案件类型");
        List<ConsulTypeBean> list = new ArrayList<>();
        ConsulTypeBean bean = new ConsulTypeBean("", 0, 0, "", 1, 1, "婚姻家庭", false);
        list.add(bean);
        ConsulTypeBean bean1 = new ConsulTypeBean("", 0, 0, "", 1, 1, "房产土地", false);
        list.add(bean1);
        ConsulTypeBean bean2 = new ConsulTypeBean("", 0, 0, "", 1, 1, "公司工商", false);
        list.add(bean2);
        ConsulTypeBean bean3 = new ConsulTypeBean("", 0, 0, "", 1, 1, "交通事故", false);
        list.add(bean3);
        ConsulTypeBean bean4 = new ConsulTypeBean("", 0, 0, "", 1, 1, "合同纠纷", false);
        list.add(bean4);
        ConsulTypeBean bean5 = new ConsulTypeBean("", 0, 0, "", 1, 1, "物权担保", false);
        list.add(bean5);
        ConsulTypeBean bean6 = new ConsulTypeBean("", 0, 0, "", 1, 1, "治安刑事", false);
        list.add(bean6);
        ConsulTypeBean bean7 = new ConsulTypeBean("", 0, 0, "", 1, 1, "诉讼仲裁", false);
        list.add(bean7);
        ConsulTypeBean bean8 = new ConsulTypeBean("", 0, 0, "", 1, 1, "知识产权", false);
        list.add(bean8);
        ConsulTypeBean bean9 = new ConsulTypeBean("", 0, 0, "", 1, 1, "行政诉讼", false);
        list.add(bean9);
        mSelectTypeDialog.binData(list);
        mSelectTypeDialog.setOnSelectListener(new SelectCaseTypePopwindow.OnSelectListener() {
            @Override
            public void onSelect(String typeName, int code) {
                // The numeric code is ignored; only the name is kept.
                mCase.caseType = typeName;
                // This is the same view as mCaseType. Save sends its text as casetype, so a pick
                // replaces any prefilled type. setSaveState only rechecks the two flags, so a pick
                // alone cannot enable save.
                TextView tv_case_type = findView(R.id.tv_case_type);
                tv_case_type.setText(mCase.caseType);
                setSaveState();
            }
        });
    }

    /**
     * Both LiveData feed the same popup, so whichever list arrives last replaces what it shows.
     * The observers are bound to the host's lifecycle, not the dialog's, which is why onStop
     * removes them.
     */
    private void observe() {
        mViewModel.getAreas().observe((LifecycleOwner) context, new Observer<List<AreaBean>>() {
            @Override
            public void onChanged(List<AreaBean> areaBeans) {
                mAreaPopWindow.setNewList(areaBeans);
            }
        });
        mViewModel.getAreaCity().observe((LifecycleOwner) context, new Observer<List<AreaBean>>() {
            @Override
            public void onChanged(List<AreaBean> areaBeans) {
                mAreaPopWindow.setNewList(areaBeans);
            }
        });
    }

    /**
     * The constructor has already registered the observers, so the first start skips this. After
     * onStop removes them, they are registered again here. Only getAreas is checked because both
     * are added and removed together.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!mViewModel.getAreas().hasObservers()) {
            observe();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes every observer owned by the host context from both LiveData.
        mViewModel.getAreas().removeObservers((LifecycleOwner) context);
        mViewModel.getAreaCity().removeObservers((LifecycleOwner) context);
    }

    //省 市数据
    private void initLocation() {
        // Seeds the area popup with five level tabs in this order: province, city, district,
        // street and community. selectedArea reads positions 0 to 4 as those five levels.
        List<AreaBean> list = new ArrayList<>();
        AreaBean bean = new AreaBean("", 0, 1, "省份", "", true);
        list.add(bean);
        AreaBean bean1 = new AreaBean("", 1, 2, "城市", "", false);
        list.add(bean1);
        AreaBean bean2 = new AreaBean("", 2, 3, "区县", "", false);
        list.add(bean2);
        AreaBean bean3 = new AreaBean("", 3, 4, "街道", "", false);
        list.add(bean3);
        AreaBean bean4 = new AreaBean("", 4, 5, "社区", "", false);
        list.add(bean4);
        mAreaPopWindow = new SelectAreaPopwindow(context, list);
        mAreaPopWindow.setListener(new SelectAreaPopwindow.OnCityPopClickListener() {
            @Override
            public void onAreaSelected(AreaBean bean) {
                // A null bean asks for the list through getArea, as the area-row click does.
                // Otherwise getAreaCity loads the list for that bean.
                if (bean == null) {
                    mViewModel.getArea();
                } else {
                    mViewModel.getAreaCity(bean);
                }
            }

            @Override
            public void selectedArea(List<AreaBean> list) {
                // The list must hold at least five entries. Fewer throws
                // IndexOutOfBoundsException. A pick also replaces the prefilled area, so save
                // sends what is shown.
                province = mCase.province = list.get(0).getName();
                city = mCase.city = list.get(1).getName();
                area = mCase.area = list.get(2).getName();
                citytown = mCase.citytown = list.get(3).getName();
                citycountry = mCase.citycountry = list.get(4).getName();
                TextView tv_area = findView(R.id.tv_area);
                // Only the last level is shown here, while a prefill shows all five parts joined.
                tv_area.setText(mCase.citycountry);
                setSaveState();
            }

            @Override
            public void selectDismiss(List<AreaBean> list) {

            }
        });
    }

    /**
     * Enables save only when both fields have text. For example, a typed party name with an empty
     * description leaves input false, so save stays unclickable and selected.
     */
    private void setSaveState() {
        if (input && inputPartName) {
            mSave.setClickable(true);
            mSave.setSelected(false);
        } else {
            mSave.setClickable(false);
            mSave.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // FatherDialog's onClick does nothing. The ids are checked one after another, and each
        // view matches one branch.
        super.onClick(v);
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        if (v.getId() == R.id.ll_select_area) {
            // Requests the first-level list before showing the popup. The list arrives later
            // through observe.
            mViewModel.getArea();
            mAreaPopWindow.showAtLocation(v, Gravity.BOTTOM);
        }
        if (v.getId() == R.id.ll_case_type) {
            mSelectTypeDialog.showAtLocation(v, Gravity.BOTTOM);
        }
        if (v.getId() == R.id.tv_save) {
            // Clicks reach here only while setSaveState has made the view clickable, which means
            // both fields had text.
            mCase.price = mEtPirce.getText().toString().trim();
            mCase.caseDesc = mEtCaseDesc.getText().toString().trim();
            // The dialog is dismissed first. The map below still reads the views' text afterwards.
            dismiss();
            Map<String, String> map = new HashMap<>();
            map.put("zcustomername", mEtPartyName.getText().toString().trim());
            // A popup pick has replaced the prefilled values, so the shown area is sent. If a
            // value is empty, the mCase value (possibly null) is sent.
            if (TextUtils.isEmpty(province)) {
                map.put("province", mCase.province);
            } else {
                map.put("province", province);
            }
            if (TextUtils.isEmpty(city)) {
                map.put("city", mCase.city);
            } else {
                map.put("city", city);
            }
            if (TextUtils.isEmpty(area)) {
                map.put("area", mCase.area);
            } else {
                map.put("area", area);
            }
            if (TextUtils.isEmpty(citytown)) {
                map.put("citytown", mCase.citytown);
            } else {
                map.put("citytown", citytown);
            }
            if (TextUtils.isEmpty(citycountry)) {
                map.put("citycountry", mCase.citycountry);
            } else {
                map.put("citycountry", citycountry);
            }
            map.put("decribe", mEtCaseDesc.getText().toString().trim());
            map.put("deposit", inputMoney); //保证金
            // In mode 1 this is the company name typed into the price field.
            map.put("money", mCase.price);
            map.put("casetype", mCaseType.getText().toString().trim());
            // A client account sends the user's own id and client name. Any other account sends
            // the lawyer id and name.
            map.put("lawyerid", UserInfoStore.INSTANCE.isClient() ? UserInfoStore.INSTANCE.getUserId() : UserInfoStore.INSTANCE.getLawyerId());
            map.put("lawyername", UserInfoStore.INSTANCE.isClient() ? UserInfoStore.INSTANCE.getClientName() : UserInfoStore.INSTANCE.getLawyerName());
            // casemodel repeats the mode's title.
            if (btnType == 0) {
                map.put("casemodel", "案件委托");
            } else if (btnType == 1) {
                map.put("casemodel", "法律顾问");
            } else if (btnType == 2) {
                map.put("casemodel", "文书撰写");
            }
            // Subscribers get the map through this event after the dialog has been dismissed.
            EventBus.getDefault().post(new ContributeCaseEvent(map));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_chat_case;
    }


    public void setListener(OnSaveListener listener) {
        this.listener = listener;
    }

    public interface OnSaveListener {
        void onSave(Case case1);
    }

    @Override
    protected float getWidthRatio() {
        // Width is 80% of the screen, applied by FatherDialog's constructor.
        return 0.8f;
    }
}
