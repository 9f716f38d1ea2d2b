package com.melsaza.lawyerclient.ui.villagedwelling.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melsaza.basecomponent.util.PhotoPickerUtils;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.villagedwelling.CounselorWork;
import com.melsaza.lawyerclient.bean.villagedwelling.PdfBean;
import com.melsaza.lawyerclient.ui.villagedwelling.FatherActivity;
import com.melsaza.lawyerclient.ui.villagedwelling.model.HomeModel;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;
import com.walkermanx.photopicker.PhotoPicker;

import java.util.List;

/**
 * Contract of an application in progress (the CounselorWork under "key_object"): the contract
 * sent by the community and the signed one sent back, each opened by its link; the lawyer uploads
 * a photo of the signed contract.
 */
public class ContractActivity extends FatherActivity<HomePresenter> {
    private CounselorWork mWork;
    private PdfBean mContract;

    @Override
    protected void initView() {
        initTitleBar("合同详情");
        registClick(R.id.tv_send_out_contract);
        registClick(R.id.tv_reply_contract);
        registClick(R.id.tv_upload);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void getParams_2() {
        mWork = (CounselorWork) getObjectData();
    }

    @Override
    protected void doOperate() {
        ((TextView) findViewById(R.id.tv_name)).setText(mWork.CommunityName);
        mPresenter.getHtxq(mWork.CommunityId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mContract == null) return;
        if (id == R.id.tv_send_out_contract) {
            open(mContract.SendOutContract);
        } else if (id == R.id.tv_reply_contract) {
            open(mContract.ReplyContract);
        } else if (id == R.id.tv_upload) {
            PhotoPickerUtils.selectOne(this, false);
        }
    }

    private void open(String url) {
        if (TextUtils.isEmpty(url)) return;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && mContract != null) {
            List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                mPresenter.UploadContract(String.valueOf(mContract.Id), photos.get(0));
            }
        }
    }

    @Override
    public void showData(Object o, int what) {
        super.showData(o, what);
        if (o == null) return;
        if (what == HomeModel.TYPE_HTXQ) {
            List<PdfBean> contracts = (List<PdfBean>) o;
            mContract = contracts.isEmpty() ? null : contracts.get(0);
            boolean sent = mContract != null && !TextUtils.isEmpty(mContract.SendOutContract);
            boolean replied = mContract != null && !TextUtils.isEmpty(mContract.ReplyContract);
            ((TextView) findViewById(R.id.tv_send_out_contract)).setText(sent ? "查看合同" : "暂无");
            ((TextView) findViewById(R.id.tv_reply_contract)).setText(replied ? "查看合同" : "暂无");
        } else if (what == HomeModel.TYPE_UPLOAD_CONTRACT && o.toString().equals("true")) {
            showToast("上传成功");
            mPresenter.getHtxq(mWork.CommunityId);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
    }
}
