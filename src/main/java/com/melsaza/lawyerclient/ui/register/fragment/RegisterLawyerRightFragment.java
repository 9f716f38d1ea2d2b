/*
 * Runs the second step of lawyer registration. The user picks a province and city, requests a
 * verification code for a phone number, attaches up to three honor images and three law-firm
 * images, and submits. Every value collected is written into the RegisterUser owned by the hosting
 * RegisterActivity, which also sends the code request and performs the final commit. Clicking an
 * image slot records that slot in mSelectImageType and opens the photo picker; onActivityResult
 * later uses that mark to store the compressed path and reveal the next slot.
 */
package com.melsaza.lawyerclient.ui.register.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melsaza.basecomponent.util.GetJsonDataUtil;
import com.melsaza.basecomponent.util.ImageUtils;
import com.melsaza.basecomponent.util.PhotoPickerUtils;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.LawerGlorylistBean;
import com.melsaza.basecomponent.bean.JsonBean;
import com.melsaza.lawyerclient.bean.register.RegisterUser;
import com.melsaza.lawyerclient.ui.register.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RegisterLawyerRightFragment extends Fragment implements View.OnClickListener {

    /**
     * Slot codes stored in mSelectImageType. Honor slots use 1–3 and law-firm slots use 10–30, so
     * the two rows never share a value.
     */
    public static final int TYPE_IMAGE_HONOR_ONE = 1;
    public static final int TYPE_IMAGE_HONOR_TWO = 2;
    public static final int TYPE_IMAGE_HONOR_THREE = 3;
    public static final int TYPE_LAW_FIRM_ONE = 10;
    public static final int TYPE_LAW_FIRM_TWO = 20;
    public static final int TYPE_LAW_FIRM_THREE = 30;

    private Activity mActivity;
    private ImageView iv_lawyer_l;
    private ImageView iv_lawyer_c;
    private ImageView iv_lawyer_r;

    private ImageView iv_lawyer_firm_l;
    private ImageView iv_lawyer_firm_c;
    private ImageView iv_lawyer_firm_r;

    /**
     * The host's RegisterUser, mutated in place. This fragment fills in location, phone, password,
     * summary and both image lists before commit.
     */
    private RegisterUser mRegUser;
    private OptionsPickerView mCityOptions;
    /**
     * Picker data in parallel lists: options2Items.get(i) holds the city names of the province at
     * options1Items.get(i).
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private CountDownTimer countDownTimer;
    /**
     * Stays -1 until an image slot is clicked, then holds the last clicked slot so the picker
     * result lands there.
     */
    private int mSelectImageType = -1;
    private String mPhone;
    private String mVerCode;
    /**
     * img_a–img_c hold compressed paths for the three honor slots and img_d–img_f for the three
     * law-firm slots; an empty or null value means the slot is unfilled.
     */
    private String img_a;
    private String img_b;
    private String img_c;
    private String img_d;
    private String img_e;
    private String img_f;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reg_lawyer_certification_r, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity must be set before initData, because getJsonData reads the province file
        // through it.
        mActivity = getActivity();
        // getView() is non-null here because onCreateView has already returned the inflated layout
        // that initView searches.
        initView();
        initData();
    }

    public void initView() {
        // Casting the host means this fragment only works inside RegisterActivity.
        mRegUser = ((RegisterActivity) getActivity()).getRegisterUser();

        getView().findViewById(R.id.rl_location).setOnClickListener(this);
        getView().findViewById(R.id.tv_get_code).setOnClickListener(this);
        getView().findViewById(com.duke.dfileselector.R.id.tv_commit).setOnClickListener(this);


        iv_lawyer_l = (ImageView) getView().findViewById(R.id.iv_lawyer_l);
        iv_lawyer_c = (ImageView) getView().findViewById(R.id.iv_lawyer_c);
        iv_lawyer_r = (ImageView) getView().findViewById(R.id.iv_lawyer_r);
        iv_lawyer_firm_l = (ImageView) getView().findViewById(R.id.iv_lawyer_firm_l);
        iv_lawyer_firm_c = (ImageView) getView().findViewById(R.id.iv_lawyer_firm_c);
        iv_lawyer_firm_r = (ImageView) getView().findViewById(R.id.iv_lawyer_firm_r);

        iv_lawyer_l.setOnClickListener(this);
        iv_lawyer_c.setOnClickListener(this);
        iv_lawyer_r.setOnClickListener(this);
        iv_lawyer_firm_l.setOnClickListener(this);
        iv_lawyer_firm_c.setOnClickListener(this);
        iv_lawyer_firm_r.setOnClickListener(this);
    }

    public void initData() {
        getJsonData();

        // With 59300 ms in 1000 ms steps, the first tick shows "59s" and the count runs down from
        // there; onFinish then restores the label and re-enables the button. Each tick keeps the
        // button disabled so the countdown cannot be restarted mid-run.
        countDownTimer = new CountDownTimer(59300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getView().findViewById(R.id.tv_get_code).setEnabled(false);
                int second = (int) (millisUntilFinished / 1000);
                setText(R.id.tv_get_code, second + "s");
            }

            @Override
            public void onFinish() {
                setText(R.id.tv_get_code, "发送验证码");
                getView().findViewById(R.id.tv_get_code).setEnabled(true);
            }
        };
    }

    private void getJsonData() {
        GetJsonDataUtil getJson = new GetJsonDataUtil();
        // If province.json cannot be parsed, the list comes back empty and the picker has nothing
        // to show.
        String jsonData = getJson.getJson(mActivity, "province.json");
        ArrayList<JsonBean> jsonBeans = parseData(jsonData);
        options1Items = jsonBeans;

        // Builds options2Items in step with options1Items, so index i in both lists refers to the
        // same province, with cities in file order.
        for (int i = 0; i < jsonBeans.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            for (int c = 0; c < jsonBeans.get(i).getCityList().size(); c++) {
                String cityName = jsonBeans.get(i).getCityList().get(c).getName();
                cityList.add(cityName);

                ArrayList<String> city_AreaList = new ArrayList<>();
                city_AreaList.addAll(jsonBeans.get(i).getCityList().get(c).getArea());
                provinceAreaList.add(city_AreaList);
            }
            options2Items.add(cityList);
        }
        mCityOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String oneNameTx = "";
                String twoNameTx = "";

                // These guards keep the callback from indexing empty lists. A missing part becomes
                // "", and the label joins the parts without a separator, so province "A" and city
                // "B" show as "AB".
                if (options1Items.size() > 0) {
                    oneNameTx = options1Items.get(options1).getPickerViewText();
                }

                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    twoNameTx = options2Items.get(options1).get(options2);
                }

                // Province and city are stored separately here; checkInput later stores the joined
                // label text as address.
                mRegUser.province = oneNameTx;
                mRegUser.city = twoNameTx;

                String locationTx = oneNameTx + twoNameTx;
                setText(R.id.tv_location, locationTx);
            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(9, 5)
                .setTitleColor(getResources().getColor(R.color.gray_333))
                .setCancelColor(getResources().getColor(R.color.gray_333))
                .setSubmitColor(getResources().getColor(R.color.gray_333))
                .setTextColorCenter(getResources().getColor(R.color.gray_333))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(0x00000000)
                .build();

        mCityOptions.setPicker(options1Items, options2Items);//二级选择器
    }

    /**
     * Parses the array one element at a time with Gson. Any exception stops the loop, and the
     * entries read so far are returned, so the result may be partial or empty.
     */
    private ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_location:
                // 地址选择
                mCityOptions.show();
                break;
            case R.id.tv_get_code:
                // 验证码
                mPhone = getEditText(R.id.et_phone);
                // A value shorter than 7 characters is rejected before charAt(6) could throw. Only
                // positions 0, 3 and 6 must be digits, which is exactly what the parseInt calls
                // below require.
                if (TextUtils.isEmpty(mPhone)) {
                    XToast.showShort("请填写手机号");
                    return;
                } else if (mPhone.length() < 7 || !Character.isDigit(mPhone.charAt(0))
                        || !Character.isDigit(mPhone.charAt(3)) || !Character.isDigit(mPhone.charAt(6))) {
                    XToast.showShort("请填写正确的手机号");
                    return;
                } else {
                    // The countdown starts before the host is asked for the code.
                    countDownTimer.start();
                }

                // The number is built from the digits at positions 0, 3 and 6. For "13812345678",
                // a=1, b=1 and c=4, giving 4·1 + 31·1 + 27·4 = 143.
                int a = Integer.parseInt(mPhone.substring(0, 1));
                int b = Integer.parseInt(mPhone.substring(3, 4));
                int c = Integer.parseInt(mPhone.substring(6, 7));
                int code = 4 * a + 31 * b + 27 * c;

                ((RegisterActivity) getActivity()).getVerifyCode(mPhone, code);
                break;
            case R.id.iv_lawyer_l:
                // Each image slot records its type and then opens a single-photo picker; the
                // chosen photo arrives in onActivityResult.
                mSelectImageType = TYPE_IMAGE_HONOR_ONE;
                PhotoPickerUtils.selectOne(this, false);
                break;
            case R.id.iv_lawyer_c:
                mSelectImageType = TYPE_IMAGE_HONOR_TWO;
                PhotoPickerUtils.selectOne(this, false);
                break;
            case R.id.iv_lawyer_r:
                mSelectImageType = TYPE_IMAGE_HONOR_THREE;
                PhotoPickerUtils.selectOne(this, false);
                break;

            case R.id.iv_lawyer_firm_l:
                mSelectImageType = TYPE_LAW_FIRM_ONE;
                PhotoPickerUtils.selectOne(this, false);
                break;
            case R.id.iv_lawyer_firm_c:
                mSelectImageType = TYPE_LAW_FIRM_TWO;
                PhotoPickerUtils.selectOne(this, false);
                break;
            case R.id.iv_lawyer_firm_r:
                mSelectImageType = TYPE_LAW_FIRM_THREE;
                PhotoPickerUtils.selectOne(this, false);
                break;
            case com.duke.dfileselector.R.id.tv_commit:
                // 提交

                if (!checkInput()) {
                    return;
                }

                // The lists are cleared first so that pressing commit again does not add the same
                // images twice. Only filled slots are added, in left-to-right order.
                mRegUser.lawerGlorylistBeans.clear();
                mRegUser.lawyerFirmListBeans.clear();
                if (!TextUtils.isEmpty(img_a)) {
                    mRegUser.lawerGlorylistBeans.add(new LawerGlorylistBean(img_a));
                }
                if (!TextUtils.isEmpty(img_b)) {
                    mRegUser.lawerGlorylistBeans.add(new LawerGlorylistBean(img_b));
                }
                if (!TextUtils.isEmpty(img_c)) {
                    mRegUser.lawerGlorylistBeans.add(new LawerGlorylistBean(img_c));
                }
                if (!TextUtils.isEmpty(img_d)) {
                    mRegUser.lawyerFirmListBeans.add(new LawerGlorylistBean(img_d));
                }
                if (!TextUtils.isEmpty(img_e)) {
                    mRegUser.lawyerFirmListBeans.add(new LawerGlorylistBean(img_e));
                }
                if (!TextUtils.isEmpty(img_f)) {
                    mRegUser.lawyerFirmListBeans.add(new LawerGlorylistBean(img_f));
                }

                ((RegisterActivity) getActivity()).commit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 233 is handled; cancelling the picker leaves
        // the slot and its stored path unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 233) {
                switch (mSelectImageType) {
                    case TYPE_IMAGE_HONOR_ONE:
                        // Takes the first selected photo, compresses it, stores the path, shows it
                        // in the clicked view and reveals the next slot in the row. The third slot
                        // of each row reveals nothing.
                        img_a = ImageUtils.getCompressedImageFileUrl(
                                data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
                        selectImages(img_a, R.id.iv_lawyer_l, iv_lawyer_c);
                        break;
                    case TYPE_IMAGE_HONOR_TWO:
                        img_b = ImageUtils.getCompressedImageFileUrl(
                                data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
                        selectImages(img_b, R.id.iv_lawyer_c, iv_lawyer_r);
                        break;
                    case TYPE_IMAGE_HONOR_THREE:
                        img_c = ImageUtils.getCompressedImageFileUrl(
                                data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
                        selectImages(img_c, R.id.iv_lawyer_r, null);
                        break;

                    case TYPE_LAW_FIRM_ONE:
                        img_d = ImageUtils.getCompressedImageFileUrl(
                                data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
                        selectImages(img_d, R.id.iv_lawyer_firm_l, iv_lawyer_firm_c);
                        break;
                    case TYPE_LAW_FIRM_TWO:
                        img_e = ImageUtils.getCompressedImageFileUrl(
                                data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
                        selectImages(img_e, R.id.iv_lawyer_firm_c, iv_lawyer_firm_r);
                        break;
                    case TYPE_LAW_FIRM_THREE:
                        img_f = ImageUtils.getCompressedImageFileUrl(
                                data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
                        selectImages(img_f, R.id.iv_lawyer_firm_r, null);
                        break;
                }
            }
        }
    }

    /**
     * Loads the image into the view with id rivRate through Glide, then makes nextView visible, so
     * slots appear one after another as each is filled.
     */
    private void selectImages(String img_url, int rivRate, ImageView nextView) {
        Glide.with(this)
                .load(img_url)
                .into((ImageView) getView().findViewById(rivRate));

        if (null != nextView)
            nextView.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in this order: city, phone, password, code present, code match, summary. The
     * first failure shows a toast and returns false.
     */
    private boolean checkInput() {

        if (TextUtils.isEmpty(((TextView) getView().findViewById(R.id.tv_location)).getText().toString().trim())) {
            XToast.showShort("请选择城市");
            return false;
        }

        if (TextUtils.isEmpty(getEditText(R.id.et_phone))) {
            XToast.showShort("请填写手机号");
            return false;
        }
        if (TextUtils.isEmpty(getEditText(R.id.et_psw))) {
            XToast.showShort("请填写密码");
            return false;
        }
        if (TextUtils.isEmpty(getEditText(R.id.et_code))) {
            XToast.showShort("请输入验证码");
            return false;
        }

        // 判断输入的验证码是否与获取的一致，不一致则提示
        String verCode = getEditText(R.id.et_code);

        // A null verifyCode, meaning no code is stored yet, fails the same way as a mismatch.
        if (mRegUser.verifyCode == null || !mRegUser.verifyCode.equals(verCode)) {
            XToast.showShort("你输入的验证码不正确");
            return false;
        }

        if (TextUtils.isEmpty(getEditText(R.id.et_summary))) {
            XToast.showShort("请输入简介");
            return false;
        }

        // These fields are written only after every check passes, so a failed check leaves
        // mRegUser unchanged.
        mRegUser.address = ((TextView) getView().findViewById(R.id.tv_location)).getText().toString().trim();
        mRegUser.phone = getEditText(R.id.et_phone);
        mRegUser.pwd = getEditText(R.id.et_psw);
        mRegUser.jianjie = getEditText(R.id.et_summary);
        return true;
    }

    /**
     * Assumes resId names an EditText in this fragment's view. The text is trimmed, so input made
     * only of spaces counts as empty.
     */
    public String getEditText(int resId) {
        return ((EditText) getView().findViewById(resId)).getText().toString().trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise look up views
        // through getView() after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * 设置TextView的值
     */
    @SuppressWarnings("UnusedReturnValue")
    protected <T extends TextView> T setText(int viewId, String value) {
        // Looks the view up on every call. The cast to T is unchecked, so the type the caller
        // expects must match the real view.
        TextView view = (TextView) getView().findViewById(viewId);
        view.setText(value);
        return (T) view;
    }
}
