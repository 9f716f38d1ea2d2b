/*
 * Runs a three-page lawyer registration flow in which the pages share one RegisterUser, reached
 * through getRegisterUser, and move between each other through setSpikIndex or the title bar's
 * back action. Single-image uploads, verification codes and server replies arrive through
 * RegisterViewModel LiveData observers that write their results into that shared RegisterUser.
 * commit clears area, starts batch uploads for any honor or firm images, and then calls register,
 * which submits only once both upload flags are true. A successful registration or user-info reply
 * finishes the activity.
 */
package com.melsaza.lawyerclient.ui.register;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.easemob.livedemo.R;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.core.ActivityHelper;
import com.melsaza.basecomponent.util.XLog;
import com.melsaza.basecomponent.view.AppTitleBar;
import com.melsaza.lawyerclient.bean.LawerGlorylistBean;
import com.melsaza.lawyerclient.bean.SubmitAppLawerRegisterBean;
import com.melsaza.lawyerclient.bean.register.RegisterUser;
import com.melsaza.lawyerclient.ui.register.fragment.RegisterLawyerCenterFragment;
import com.melsaza.lawyerclient.ui.register.fragment.RegisterLawyerLeftFragment;
import com.melsaza.lawyerclient.ui.register.fragment.RegisterLawyerRightFragment;
import com.melsaza.lawyerclient.ui.register.viewmodel.RegisterViewModel;
import com.melsaza.lawyerclient.view.NoScroullViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseVmActivity<RegisterViewModel> {

    private List<Fragment> mFragments;
    private NoScroullViewPager mPager;
    private RegisterUser mRegisterUser;
    private Context mContext;
    /**
     * Gate for register(): true means the honor image list has no upload pending. commit sets it
     * false only when that list has items, and the honor upload observer sets it back to true.
     */
    private boolean isHonorImags = true;
    /**
     * Same gate as isHonorImags, for the law-firm image list and its observer.
     */
    private boolean isLawFirmImags = true;

    @Override
    protected Class<RegisterViewModel> viewModelClass() {
        return RegisterViewModel.class;
    }

    @Override
    public int layoutRes() {
        return com.melsaza.lawyerclient.R.layout.activity_register_account_main;
    }

    @Override
    public void initData() {
        mFragments = new ArrayList<>();
        mFragments.add(new RegisterLawyerLeftFragment());
        mFragments.add(new RegisterLawyerCenterFragment());
        mFragments.add(new RegisterLawyerRightFragment());
        // A limit of 3 keeps all three pages created while off screen.
        mPager.setOffscreenPageLimit(mFragments.size());
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return null == mFragments ? 0 : mFragments.size();
            }
        });
        // With scrolling turned off, page changes come from setSpikIndex and the back action set
        // in initView.
        mPager.setNoScroll(true);
    }

    @Override
    public void initView() {
        ((AppTitleBar) findViewById(R.id.apptitlebar)).setMainTitle("律师认证");
        ((AppTitleBar) findViewById(R.id.apptitlebar)).setFinish(false, () -> {
            // Back moves one page toward the first page; only on page 0 does it close the
            // activity.
            if (mPager.getCurrentItem() != 0) {
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            } else {
                finish();
            }
        });
        mContext = this;
        mRegisterUser = new RegisterUser();
        // mPager is assigned only here, and initData dereferences it, so initView has to run
        // before initData.
        mPager = findViewById(com.duke.dfileselector.R.id.viewpager);
    }

    @Override
    public void observe() {
        mViewModel.getUserInfo().observe(this, aBoolean -> {
            // A true reply closes this screen and also asks ActivityHelper to finish
            // AuthenticationActivity.
            if (aBoolean) {
                finish();
                //关闭认证页
                ActivityHelper.INSTANCE.finish(AuthenticationActivity.class);
            }
        });

        mViewModel.getRegisterInfo().observe(this, integer -> {
            // Only a result of 0 closes the page; any other value leaves the form open.
            if (integer == 0) {
                finish();
            }
        });

        // Each of the three single-image uploads stores its returned file URL in its own
        // RegisterUser field, for use in the final submission.
        mViewModel.getImgInfo().observe(this, beans -> mRegisterUser.photoPath = beans.getFileUrl());
        mViewModel.getImgInfoJob().observe(this, beans -> mRegisterUser.zhengPath = beans.getFileUrl());
        mViewModel.getImgInfoJobYear().observe(this, beans -> mRegisterUser.nianJianPath = beans.getFileUrl());

        mViewModel.getImgHonorLawyers().observe(this, strings -> {
            // Replaces the local entries with the uploaded values, keeping only the text before
            // the first '*' of each string; for example "a.jpg*12" becomes "a.jpg". A null or
            // empty list is left as it is.
            if (null != mRegisterUser.lawerGlorylistBeans && mRegisterUser.lawerGlorylistBeans.size() > 0) {

                mRegisterUser.lawerGlorylistBeans.clear();

                for (int i = 0; i < strings.size(); i++) {
                    String[] value = strings.get(i).split("\\*");
                    mRegisterUser.lawerGlorylistBeans.add(new LawerGlorylistBean(value[0]));
                }
            }

            // Marks the honor batch as done and retries submission; register() goes ahead only if
            // the firm batch is also done.
            isHonorImags = true;
            register();
        });

        mViewModel.getImgLawyFirms().observe(this, strings -> {

            XLog.INSTANCE.e("tag_999", strings.toString());

            if (null != mRegisterUser.lawyerFirmListBeans && mRegisterUser.lawyerFirmListBeans.size() > 0) {

                mRegisterUser.lawyerFirmListBeans.clear();

                for (int i = 0; i < strings.size(); i++) {
                    String[] value = strings.get(i).split("\\*");
                    mRegisterUser.lawyerFirmListBeans.add(new LawerGlorylistBean(value[0]));
                }
            }

            // Marks the firm batch as done and retries submission, which waits on isHonorImags in
            // the same way.
            isLawFirmImags = true;
            register();
        });

        mViewModel.getVerifyCode().observe(this, bean -> {
            Toast.makeText(mContext, getString(com.melsaza.lawyerclient.R.string.send_success), Toast.LENGTH_SHORT).show();
            // Keeps the code from the view model on the shared RegisterUser.
            mRegisterUser.verifyCode = bean;
        });
    }

    /**
     * 图片上传
     */
    public void uploadHead(String url, int type) {
        // A null or empty path is passed on as a null File.
        mViewModel.uploadHeadImageSingle(TextUtils.isEmpty(url) ? null : new File(url), type);
    }

    /**
     * 荣誉律师金
     */
    public void uploadLawyerGold() {
        List<File> honorLawyers = new ArrayList<>();
        // Each entry's getImgurl is read as a local file path; after the upload, the honor
        // observer overwrites these entries.
        for (int i = 0; i < mRegisterUser.lawerGlorylistBeans.size(); i++)
            honorLawyers.add(new File(mRegisterUser.lawerGlorylistBeans.get(i).getImgurl()));

        // Type 0 marks this batch as honor images; uploadLawyFirmGold sends type 1.
        mViewModel.uploadImages(honorLawyers, 0);
    }

    /**
     * 律所成就金
     */
    public void uploadLawyFirmGold() {
        List<File> lawyerFirm = new ArrayList<>();
        for (int i = 0; i < mRegisterUser.lawyerFirmListBeans.size(); i++)
            lawyerFirm.add(new File(mRegisterUser.lawyerFirmListBeans.get(i).getImgurl()));

        mViewModel.uploadImages(lawyerFirm, 1);
    }

    public void setSpikIndex(int position) {
        mPager.setCurrentItem(position);
    }

    //获取律师注册信息
    public RegisterUser getRegisterUser() {
        return mRegisterUser;
    }

    //提交注册
    public void commit() {
        // area is always sent as an empty string, whatever a page stored there.
        mRegisterUser.area = "";
        //荣誉律师金
        if (mRegisterUser.lawerGlorylistBeans.size() > 0) {
            isHonorImags = false;
            uploadLawyerGold();
        }
        //律所成就金
        if (mRegisterUser.lawyerFirmListBeans.size() > 0) {
            isLawFirmImags = false;
            uploadLawyFirmGold();
        }
        // When neither list has images, both flags are still true and this call submits at once.
        // Otherwise it does nothing, and the last upload observer to fire submits. Example: with
        // both lists filled, the honor reply opens one gate and the firm reply opens the second
        // and calls regAppLawer.
        register();
    }

    private void register() {
        if (isLawFirmImags && isHonorImags) {
            Log.d("devname", "register()");
            // Copies the RegisterUser fields into the request, including the image lists as
            // rewritten by the upload observers.
            mViewModel.regAppLawer(new SubmitAppLawerRegisterBean(
                    mRegisterUser.bankNum,
                    mRegisterUser.address,
                    mRegisterUser.voice,
                    mRegisterUser.city,
                    mRegisterUser.area,
                    mRegisterUser.imageTxt,
                    mRegisterUser.sex,
                    mRegisterUser.goodat,
                    mRegisterUser.photoPath,
                    mRegisterUser.jianjie,
                    mRegisterUser.lvsuo,
                    mRegisterUser.lawerGlorylistBeans,
                    mRegisterUser.lawyerFirmListBeans,
                    mRegisterUser.zhengPath,
                    mRegisterUser.nianJianPath,
                    mRegisterUser.name,
                    mRegisterUser.pwd,
                    mRegisterUser.phone,
                    mRegisterUser.mianmao,
                    mRegisterUser.time,
                    mRegisterUser.province,
                    mRegisterUser.phone,
                    mRegisterUser.video,
                    mRegisterUser.MonthlyPackage));
        }
    }

    public void getVerifyCode(String mobile, int type) {
        mViewModel.getVerifyCode(mobile, type);
    }
}
