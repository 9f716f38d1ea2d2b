/*
 * Collects the first step of a lawyer registration form: a head photo, name, sex, political
 * status, practice start date, firm name and introduction, and the front and annual-inspection
 * images of a lawyer's certificate. Clicks on layout rows open a bottom photo popup, option
 * pickers, a date picker or the photo picker. mSelectType records which image slot started a pick,
 * so that onActivityResult, which sees one request code for all of them, knows where the result
 * goes. Chosen images are shown in place and passed to RegisterActivity.uploadHead with their
 * type. checkInput reads the activity's RegisterUser, writes the form text into it, and lets
 * onClick tell the activity to move to index 1.
 */
package com.melsaza.lawyerclient.ui.register.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.melsaza.basecomponent.base.BaseActivity;
import com.melsaza.basecomponent.popwindow.SelectCameraPhotoPopwindow;
import com.melsaza.basecomponent.util.DensityUtil;
import com.melsaza.basecomponent.util.ImageUtils;
import com.melsaza.basecomponent.util.PhotoPickerUtils;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.register.RegisterUser;
import com.melsaza.lawyerclient.ui.register.RegisterActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegisterLawyerLeftFragment extends Fragment implements View.OnClickListener {
    /**
     * Typed as BaseActivity for requestPermission, but onActivityCreated assigns it through a
     * RegisterActivity cast.
     */
    private BaseActivity mActivity;

    /**
     * 0表示头像，1表示证书正面，2表示证书反面，-1表示还没点击选择照片
     */
    private int mSelectType = -1;
    /**
     * These values are stored in mSelectType and passed as the type argument to uploadHead.
     */
    public static final int TYPE_IMAGE_HEADER = 0;
    public static final int TYPE_IMAGE_CERTIFICATE = 1;
    public static final int TYPE_IMAGE_CERTIFICATE_CHECK = 2;
    /**
     * This popup offers camera or album for the head photo only; the two certificate slots open
     * the album picker directly.
     */
    private SelectCameraPhotoPopwindow mHeadPopwindow;
    private OptionsPickerView<String> mStringPickerView;
    private OptionsPickerView<String> mSexPickerView;
    private TimePickerView mPickerView;
    /**
     * RegisterUser taken from the host activity; checkInput reads the upload paths from it and
     * writes the form fields into it.
     */
    private RegisterUser mRegUser;
    /**
     * These views are filled only by the pickers in this class; checkInput later reads their text
     * to see whether a choice was made.
     */
    private TextView sex;
    private TextView tv_time;
    private TextView tv_mianmao;


    /**
     * Only inflates here; view lookups wait for onActivityCreated, when getView() is set and the
     * host activity is attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reg_lawyer_certification, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (RegisterActivity) getActivity();
        // Listeners are registered in initView and the pickers they open are built in initData
        // within this same call, so every picker exists before a click can be handled.
        initView();
        initData();
    }

    private void initView() {
        mRegUser = ((RegisterActivity) getActivity()).getRegisterUser();
        getView().findViewById(R.id.rl_upload_headimg).setOnClickListener(this);
        getView().findViewById(R.id.ll_mianmao).setOnClickListener(this);
        getView().findViewById(R.id.ll_date).setOnClickListener(this);
        getView().findViewById(R.id.iv_special_certification).setOnClickListener(this);
        getView().findViewById(R.id.iv_reverse_side).setOnClickListener(this);
        getView().findViewById(R.id.tv_next_step).setOnClickListener(this);
        getView().findViewById(R.id.ll_sex).setOnClickListener(this);
        sex = (TextView) getView().findViewById(R.id.sex);
        tv_time = getView().findViewById(R.id.tv_time);
        tv_mianmao = getView().findViewById(R.id.tv_mianmao);

        mHeadPopwindow = new SelectCameraPhotoPopwindow(getContext());
        mHeadPopwindow.setListener(new SelectCameraPhotoPopwindow.PhotoSelectWayListener() {
            @Override
            public void onCamera(List<String> permissions) {
                mActivity.requestPermission(permissions,
                        granted -> {
                            if (granted) {
                                // The slot is set only after permission is granted, so a denied
                                // request leaves any earlier mSelectType value in place.
                                mSelectType = TYPE_IMAGE_HEADER;
                                //打开相机选取图片
                                PhotoPickerUtils.takePhoto(getContext(), RegisterLawyerLeftFragment.this, true);
                            }
                            return null;
                        });
            }

            @Override
            public void onPhoto(List<String> requestPermissions) {
                mActivity.requestPermission(requestPermissions,
                        granted -> {
                            if (granted) {
                                // Same as the camera branch: the head slot is set only once the
                                // album permission is granted.
                                mSelectType = TYPE_IMAGE_HEADER;
                                //打开相册选取图片
                                PhotoPickerUtils.selectOne(RegisterLawyerLeftFragment.this);
                            }
                            return null;
                        });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The head row goes through the popup, which sets mSelectType after the permission grant;
        // the certificate images set it themselves before launching the picker with false.
        switch (v.getId()) {
            case R.id.rl_upload_headimg:
                mHeadPopwindow.showAtLocation(v, Gravity.BOTTOM);
                break;
            case R.id.ll_mianmao:
                mStringPickerView.show();
                break;
            case R.id.ll_sex:
                mSexPickerView.show();
                break;
            case R.id.iv_special_certification:
                mSelectType = TYPE_IMAGE_CERTIFICATE;
                PhotoPickerUtils.selectOne(this, false);
                break;
            case R.id.iv_reverse_side:
                mSelectType = TYPE_IMAGE_CERTIFICATE_CHECK;
                PhotoPickerUtils.selectOne(this, false);
                break;
            case R.id.ll_date:
                mPickerView.setTitleText("选择职业开始时间");
                // Passing tv_time makes it the v argument of onTimeSelect, which writes the date
                // only when v is tv_time.
                mPickerView.show(tv_time);
                break;
            case R.id.tv_next_step:
                // The activity moves on only if every check passes; on failure checkInput has
                // already shown a toast with the reason.
                if (checkInput()) {
                    ((RegisterActivity) getActivity()).setSpikIndex(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so a slot keeps any image it already shows.
        if (resultCode == Activity.RESULT_OK) {
            // 233: request code of the photo picker / camera
            if (requestCode == 233) {
                // One request code covers all three slots, so the mSelectType set at click time
                // picks the view and upload type; with -1 nothing happens.
                switch (mSelectType) {
                    case TYPE_IMAGE_HEADER:
                        // The head path is read straight from this extra and is not compressed,
                        // unlike the two certificate images.
                        String url = data.getStringExtra("CAMEAR_PATH");
                        selectImageAndroidUpload(url, R.id.iv_head_image, TYPE_IMAGE_HEADER);
                        break;
                    case TYPE_IMAGE_CERTIFICATE:
                        // photos.get(0) expects the picker to return at least one path.
                        ArrayList<String> photos =
                                data.getStringArrayListExtra("SELECTED_PHOTOS");
                        //图片压缩
                        url = ImageUtils.getCompressedImageFileUrl(photos.get(0));
                        selectImageAndroidUpload(url, R.id.iv_special_certification, TYPE_IMAGE_CERTIFICATE);
                        break;
                    case TYPE_IMAGE_CERTIFICATE_CHECK:
                        photos =
                                data.getStringArrayListExtra("SELECTED_PHOTOS");
                        //图片压缩
                        url = ImageUtils.getCompressedImageFileUrl(photos.get(0));
                        selectImageAndroidUpload(url, R.id.iv_reverse_side, TYPE_IMAGE_CERTIFICATE_CHECK);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows the image in the view given by imageViewId, rounded when mSelectType is the head type
     * and loaded plainly by Glide otherwise, then hands the path and type to the activity for
     * upload.
     */
    private void selectImageAndroidUpload(String url, int imageViewId, int type) {
        if ((mSelectType == TYPE_IMAGE_HEADER))
            ImageUtils.setCommonRadiusImage(getActivity(), url, (ImageView) getView().findViewById(imageViewId));
        else
            Glide.with(this).load(url).into((ImageView) getView().findViewById(imageViewId));
        ((RegisterActivity) getActivity()).uploadHead(url, type);

    }

    private void initData() {
        initSexPolitical();
        initPolitical();
        initDate();
    }

    /**
     * 性别
     */
    private void initSexPolitical() {
        // The picker's options1 index maps straight into this list, so the order here is the order
        // shown and the text stored.
        final List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        mSexPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                sex.setText(sexList.get(options1));
            }
        }).setTitleText("选择性别")
            .setContentTextSize(DensityUtil.dip2px(getActivity(), 6))
            .setTitleSize(DensityUtil.dip2px(getActivity(), 6))
            .setSubmitColor(getResources().getColor(R.color.gray_333))
            .setCancelColor(getResources().getColor(R.color.gray_333))
            .setTitleColor(getResources().getColor(R.color.gray_333))
            .setTitleBgColor(getResources().getColor(R.color.white))
            .build();
        // Only the first column gets a list and the other two are null, so options1 is the only
        // index the callback uses.
        mSexPickerView.setNPicker(sexList, null, null);
    }

    /**
     * 初始化时间控件
     */
    private void initDate() {
        //时间选择器
        mPickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            // The time picker is built once, with only the year, month and day wheels enabled by
            // the boolean array and cyclic scrolling on; six labels are set, but only the first
            // three columns are shown.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The pattern yyyy-MM-dd gives a four-digit year and two-digit month and day, and
                // this string later becomes mRegUser.time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                if (v.getId() == R.id.tv_time) {
                    tv_time.setText(format.format(date));
                }
            }
        })
            .setType(new boolean[] { true, true, true, false, false, false })
            .setContentTextSize(DensityUtil.dip2px(getActivity(), 6))
            .setTitleSize(DensityUtil.dip2px(getActivity(), 6))
            .isCyclic(true)
            .setTitleColor(getResources().getColor(R.color.gray_333))
            .setSubmitColor(getResources().getColor(R.color.gray_333))
            .setCancelColor(getResources().getColor(R.color.gray_333))
            .setTitleBgColor(getResources().getColor(R.color.white))
            .setBgColor(getResources().getColor(R.color.window_white))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .build();

    }

    /**
     * 政治面貌
     */
    private void initPolitical() {
        // As with sex, the selected index maps directly into this list, so the order here decides
        // what is shown and stored.
        final List<String> politicalList = new ArrayList<>();
        politicalList.add("中共党员");
        politicalList.add("中共预备党员");
        politicalList.add("共青团员");
        politicalList.add("无党派人士");
        politicalList.add("群众");
        mStringPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_mianmao.setText(politicalList.get(options1));
            }
        }).setTitleText("政治面貌")
            .setContentTextSize(DensityUtil.dip2px(getActivity(), 6))
            .setTitleSize(DensityUtil.dip2px(getActivity(), 6))
            .setSubmitColor(getResources().getColor(R.color.gray_333))
            .setCancelColor(getResources().getColor(R.color.gray_333))
            .setTitleColor(getResources().getColor(R.color.gray_333))
            .setTitleBgColor(getResources().getColor(R.color.white))
            .build();
        // This is a single-column picker; the null lists leave only options1 in use.
        mStringPickerView.setNPicker(politicalList, null, null);
    }

    /**
     * Checks run in a fixed order and stop at the first gap with one toast, so the user sees one
     * message at a time. The three image paths come from mRegUser, while the other fields are read
     * from the views. Political status is not among the checks, so it may be stored empty.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mRegUser.photoPath)) {
            XToast.showShort("请选择头像");
            return false;
        }

        if (TextUtils.isEmpty(getEditText(R.id.et_reg_lawyer_name))) {
            XToast.showShort("请输入姓名");
            return false;
        }
        // These TextViews are written only by the pickers in this class, so empty text means
        // nothing was picked yet.
        if (TextUtils.isEmpty(((TextView) getView().findViewById(R.id.sex)).getText().toString())) {
            XToast.showShort("请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(((TextView) getView().findViewById(R.id.tv_time))
            .getText().toString())) {
            XToast.showShort("请选择执业时间");
            return false;
        }
        if (TextUtils.isEmpty(getEditText(R.id.et_suozailvsuo))) {
            XToast.showShort("请填写所在律所");
            return false;
        }

        if (TextUtils.isEmpty(getEditText(R.id.et_lvsuo_jj))) {
            XToast.showShort("请填写律所介绍");
            return false;
        }

        if (TextUtils.isEmpty(mRegUser.zhengPath)) {
            XToast.showShort("请上传律师证正面照");
            return false;
        }

        if (TextUtils.isEmpty(mRegUser.nianJianPath)) {
            XToast.showShort("请上传律师证年检照");
            return false;
        }
        // Fields are copied only after every check passes, so a failed attempt leaves mRegUser's
        // text fields as they were.
        mRegUser.sex = ((TextView) getView().findViewById(R.id.sex)).getText().toString().trim();
        mRegUser.name = getEditText(R.id.et_reg_lawyer_name);
        mRegUser.mianmao = ((TextView) getView().findViewById(R.id.tv_mianmao))
            .getText().toString().trim();
        mRegUser.time = ((TextView) getView().findViewById(R.id.tv_time))
            .getText().toString().trim();
        mRegUser.lvsuo = getEditText(R.id.et_suozailvsuo);
        mRegUser.lvsuoJianjie = getEditText(R.id.et_lvsuo_jj);

        return true;
    }

    /**
     * The text is trimmed, so input of only spaces counts as empty in checkInput; resId must name
     * an EditText inside this fragment's view.
     */
    public String getEditText(int resId) {
        return ((EditText) getView().findViewById(resId)).getText().toString().trim();
    }
}
