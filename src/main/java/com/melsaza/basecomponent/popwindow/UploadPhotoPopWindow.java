/*
 * Shows a popup, half the screen height and 80% of its width, for uploading up to three photos: ID
 * card front, ID card back and a second photo, plus commit and cancel buttons. A tap on a photo
 * slot goes to the listener with that slot's view id, so the caller can tell which ImageView to
 * fill. The three ImageViews and the second section are public, so callers can set their images
 * directly. init switches between the two-photo personal layout and the one-photo company layout,
 * and shows or hides the second section.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;
import com.melsaza.basecomponent.view.AppTitleBar;

public class UploadPhotoPopWindow extends BasePopWindow {
    private UploadFileListener mListener;
    public final ImageView iv_id_card_front, iv_id_card_back, iv_second_photo;
    private TextView tv_second_title, tv_first_photo;
    public final ConstraintLayout ll_upload2;
    private ShowSelectPhotoListener showSelectPhotoListener;

    public UploadPhotoPopWindow(Context context, UploadFileListener listener) {
        super(context);
        mListener = listener;
        isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);
        AppTitleBar bar = findView(R.id.apptitlebar);
        bar.setMainTitle("上传材料");
        bar.setFinish(false, () -> dismiss());
        iv_id_card_front = findView(R.id.iv_id_card_front);
        iv_id_card_back = findView(R.id.iv_id_card_back);
        iv_second_photo = findView(R.id.iv_second_photo);
        ll_upload2 = findView(R.id.ll_upload2);
        tv_second_title = findView(R.id.tv_second_title);
        tv_first_photo = findView(R.id.tv_first_photo);
        iv_id_card_front.setOnClickListener(this);
        iv_id_card_back.setOnClickListener(this);
        iv_second_photo.setOnClickListener(this);
        findView(R.id.iv_id_front_delete).setOnClickListener(this);
        findView(R.id.iv_id_back_delete).setOnClickListener(this);
        findView(R.id.iv_second_delete).setOnClickListener(this);
        findView(R.id.tv_commit_upload).setOnClickListener(this);
        findView(R.id.tv_cancel_upload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_id_card_front) {
            mListener.openIdFrontPhoto(R.id.iv_id_card_front);
        }
        if (v.getId() == R.id.iv_id_card_back) {
            mListener.openIdBackPhoto(R.id.iv_id_card_back);
        }
        if (v.getId() == R.id.iv_second_photo) {
            mListener.openOtherPhoto(R.id.iv_second_photo);
        }
        // All three delete buttons lead to the same deleteFile callback, which takes no slot id.
        // No image is reset here, so clearing the slot is up to the listener.
        if (v.getId() == R.id.iv_id_front_delete || v.getId() == R.id.iv_id_back_delete
                || v.getId() == R.id.iv_second_delete) {
            mListener.deleteFile();
        }
        if (v.getId() == R.id.tv_commit_upload) {
            mListener.upload();
        }
        // Cancel closes the popup without calling the listener.
        if (v.getId() == R.id.tv_cancel_upload) {
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_upload_photo;
    }

    @Override
    public int getHeight() {
        return (int) (DensityUtil.getScreenHeight(mContext) * 0.5);
    }

    @Override
    public int getWeight() {
        // On a 1080 px wide screen this gives 864 px; the cast drops any fraction.
        return (int) (DensityUtil.getScreenWidth(mContext) * 0.8);
    }

    public interface UploadFileListener {
        void upload();

        void deleteFile();

        void showFile();

        void openIdFrontPhoto(int id);

        void openIdBackPhoto(int id);

        void openOtherPhoto(int id);
    }

    public interface ShowSelectPhotoListener {
        void showSelectPhoto();
    }

    /**
     * If commonApply is true the second section is hidden, and if false it is shown. A null or
     * empty secondTitle keeps the title text already shown. If isCompany is true the first slot
     * gets a new label and the generic add image, and the back slot is hidden, so only one photo
     * is asked for. If false, the ID card front image comes back and the back slot is shown.
     */
    public void init(String secondTitle, boolean commonApply, boolean isCompany) {
        if (commonApply){
            ll_upload2.setVisibility(View.GONE);
        }else {
            ll_upload2.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(secondTitle)) {
            tv_second_title.setText(secondTitle);
        }
        if (!isCompany) {
            tv_first_photo.setText("上传身份证照片");
            iv_id_card_front.setImageResource(R.mipmap.icon_id_card_front);
            iv_id_card_back.setVisibility(View.VISIBLE);
        } else {
            tv_first_photo.setText("上传营业执照");
            iv_id_card_front.setImageResource(R.mipmap.add_image);
            iv_id_card_back.setVisibility(View.GONE);
        }
    }

    public void setShowSelectPhotoListener(ShowSelectPhotoListener showSelectPhotoListener) {
        this.showSelectPhotoListener = showSelectPhotoListener;
    }
}
