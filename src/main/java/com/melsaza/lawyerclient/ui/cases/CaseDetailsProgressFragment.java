/*
 * Shows the progress list for one case and lets the user add a progress entry or send local files.
 * refresh asks CaseDetailsFeedbackModel for the case's progress list by case id. observe builds a
 * header card that opens CaseProgressDialog and forwards its five values to the host
 * CaseDetailsActivity, adds complaint and comment footer cards, and listens on the
 * send_message_bottom event-bus key. A value of 2 there requests storage permissions and then
 * opens FileActivity. onActivityResult receives the chosen paths and splits them into image and
 * file sends by their last character.
 */
package com.melsaza.lawyerclient.ui.cases;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.ui.FileActivity;
import com.hyphenate.easeui.utils.ShareUtil;
import com.melsaza.basecomponent.util.SnackBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.base.BaseListViewFragment;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.CaseDetailViewpagerBean;
import com.melsaza.basecomponent.util.PermissionUtils;
import com.melsaza.lawyerclient.dialog.CaseProgressDialog;
import com.melsaza.lawyerclient.ui.cases.adapter.CaseDetailsAdapter;
import com.melsaza.lawyerclient.ui.cases.view.CaseDFeedBackCard;
import com.melsaza.lawyerclient.ui.cases.view.CaseDPagerAddCard;
import com.melsaza.lawyerclient.ui.cases.view.CaseDUserCommentCard;
import com.melsaza.lawyerclient.ui.cases.view.CaseDUserComplaintCard;
import com.melsaza.lawyerclient.ui.cases.viewmodel.CaseDetailsFeedbackModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CaseDetailsProgressFragment extends BaseListViewFragment<CaseDetailViewpagerBean, CaseDetailsFeedbackModel> {

    private CaseDFeedBackCard caseDFeedBackCard;
    private CaseDUserComplaintCard caseDUserComplaintCard;
    private CaseDUserCommentCard caseDUserCommentCard;
    private CaseDPagerAddCard caseDPagerAddCard;
    private int mMode;
    private String caseid;
    private String complaint;
    private String comment;

    @Override
    public void initView() {
        super.initView();
        // Arguments exist only when getInstance created the fragment; without a bundle this call
        // throws.
        mMode = getArguments().getInt("MODE");
        Log.d("caselog", "mMode,40:" + mMode);
        caseid = getArguments().getString("caseid");
    }


    @Override
    public void initData() {
        super.initData();

    }


    @Override
    public Class viewModelClass() {
        return CaseDetailsFeedbackModel.class;
    }


    /**
     * Writes only MODE, so caseid, complaint and comment read back as null, and the footer cards
     * stay unbound.
     */
    public static CaseDetailsProgressFragment getInstance(int mode) {
        CaseDetailsProgressFragment instance = new CaseDetailsProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        instance.setArguments(bundle);
        return instance;
    }

    public static CaseDetailsProgressFragment getInstance(int mode, String caseid, String comment, String complaint) {
        CaseDetailsProgressFragment instance = new CaseDetailsProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        bundle.putString("caseid", caseid);
        bundle.putString("complaint", complaint);
        bundle.putString("comment", comment);

        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected List<View> getFooterView() {

        return super.getFooterView();
    }

    @Override
    public void refresh(boolean isLoadMore) {
        // Sends the load-more flag with the case id from the arguments; the view model does the
        // fetching.
        mViewModel.geAppLawerCasePresslList(isLoadMore, caseid);

    }

    @Override
    public JVBaseAdapter<CaseDetailViewpagerBean> getAdapter() {
        return new CaseDetailsAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void observe() {
        super.observe();
        mMode = getArguments().getInt("MODE");
        caseid = getArguments().getString("caseid");
        complaint = getArguments().getString("complaint");
        comment = getArguments().getString("comment");
        Log.d("caselog", "mMode:" + mMode);

        List<View> headerViews = new ArrayList<>();


        caseDPagerAddCard = new CaseDPagerAddCard(getContext(), caseid);

        // MODE 0 selects the first label and any other value selects the second.
        caseDPagerAddCard.getCaseState().setText(mMode == 0 ? "新增进度" : "新增付费");

        caseDPagerAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CaseProgressDialog((title, remark, status, percent, paySubtotal) -> {
                    ((CaseDetailsActivity) getActivity()).onCommit(caseid, title, remark, status, percent, paySubtotal, "", "", "");
                    // The dialog's callback type needs a return value that nothing uses, so null
                    // is returned.
                    return null;
                }).show(getParentFragmentManager());
            }
        });

        headerViews.add(caseDPagerAddCard);


        setHeadViews(headerViews);

        List<View> footerViews = new ArrayList<>();

        caseDUserComplaintCard = new CaseDUserComplaintCard(getContext());
        // Null or empty text leaves the card unbound, but the card is still added to the footer.
        if (!TextUtils.isEmpty(complaint)) {
            caseDUserComplaintCard.bindData(complaint);
        }
        footerViews.add(caseDUserComplaintCard);
        caseDUserCommentCard = new CaseDUserCommentCard(getContext());
        if (!TextUtils.isEmpty(comment)) {
            caseDUserCommentCard.bindData(comment);
        }
        footerViews.add(caseDUserCommentCard);
        setFooterViews(footerViews);

        //发送文件
        LiveEventBus.get("send_message_bottom", Integer.class).observe(this, bottom -> {
            // The observer uses this fragment as its lifecycle owner. Only the value 2 starts file
            // selection; any other value is ignored.
            if (bottom == 2) {
                selectFileFromLocal();
            }
        });
    }

    /**
     * Request code that onActivityResult matches to recognise the result coming back from
     * FileActivity.
     */
    protected static final int REQUEST_CODE_SELECT_FILE = 5;

    private void selectFileFromLocal() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The explanation snackbar shows until this flag is stored. The flag is stored only after
        // permissions are granted, so after a denial the snackbar shows again on the next attempt.
        if (!ShareUtil.INSTANCE.getBoolean("isShowMobileFileSnackBar", getContext())) {
            SnackBarUtil.show(getActivity(), getActivity().findViewById(android.R.id.content), "获取手机文件读写权限使用说明",
                    "为了发送文件功能，需要访问您的文件读写权限，您如果拒绝开启将无法使用上述功能。");
        }
        PermissionUtils.INSTANCE.request(getActivity(), list, it -> {
            // Only a granted result stores the flag and opens FileActivity; otherwise nothing
            // further happens.
            if (it == true) {
                ShareUtil.INSTANCE.putBoolean("isShowMobileFileSnackBar", true, getContext());
                Intent intent = new Intent(getActivity(), FileActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
            }
            return null;

        });
    }

    public void setFeedback(List<CaseDetailViewpagerBean> feedbackList) {
        // Calls a static method on the card class, so the list goes to the class and not to any
        // one card instance.
        CaseDFeedBackCard.setFeedbacksData(feedbackList);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code fall through to the superclass only; a null intent
        // is skipped.
        if (requestCode == REQUEST_CODE_SELECT_FILE) {
            if (data != null) {

                // The unchecked cast relies on FileActivity putting a serialized list of path
                // strings under file_array. A null or empty list sends nothing.
                List<String> selectedFiles = (List<String>) data.getSerializableExtra("file_array");
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    for (String file : selectedFiles) {
                        // Routing looks only at the last character. For example, /sdcard/a.jpg and
                        // b.PNG end in g or G and go to sendImageMessage, while c.pdf goes to
                        // sendFileMessage.
                        if (file.endsWith("G") || file.endsWith("g")) {
                            sendImageMessage(file);
                        } else {
                            sendFileMessage(file);
                        }
                    }
                }
            }
        }
    }

    private void sendFileMessage(String filePath) {
        List<File> mPaths = new ArrayList<>();
        // A null or empty path leaves mPaths empty, and that empty list is still passed to
        // uploadImage.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            mPaths.add(file);
        }
        mViewModel.uploadImage(mPaths);
    }

    private void sendImageMessage(String file) {
    }
}
