/*
 * Shows a popup, full screen width and 80% of its height, with one file slot, a delete button and
 * a commit button, and passes taps on them to an UploadFileListener. Choosing a file is left to
 * the listener: a tap on the slot calls openFile, and the caller then passes the chosen path to
 * setImagesData, which sets the slot icon and shows the delete button. Deleting and init both
 * return the slot to the placeholder icon with the delete button hidden, so the views hold the
 * only selection state.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;
import com.melsaza.basecomponent.view.AppTitleBar;

public class UploadFilePopwindow extends BasePopWindow {
    private UploadFileListener mListener;
    private final ImageView mFile;

    public UploadFilePopwindow(Context context, UploadFileListener listener) {
        super(context);
        mListener = listener;
        isOpenShade = true;
        setAnimationStyle(R.style.pop_animation_up);
        AppTitleBar bar = findView(R.id.apptitlebar);
        bar.setMainTitle(R.string.upload_the_contract);
        bar.setFinish(false, () -> dismiss());
        mFile = findView(R.id.iv_file);
        mFile.setOnClickListener(this);
        findView(R.id.iv_delete).setOnClickListener(this);
        findView(R.id.tv_commit).setOnClickListener(this);
    }

    /**
     * The icon comes from the text after the last dot, compared case-sensitively: "a/b.docx" ends
     * in "docx" and gets the word icon, while "b.PDF" matches no branch and keeps the current
     * icon. The delete button is shown in every case, and path must not be null because split is
     * called on it.
     */
    public void setImagesData(String path) {
        String[] ss = path.split("\\.");
        if (TextUtils.equals("pdf", ss[ss.length - 1])) {
            mFile.setImageResource(R.mipmap.icon_file_pdf);
        }
        if (TextUtils.equals("word", ss[ss.length - 1]) || TextUtils.equals("doc", ss[ss.length - 1])
                || TextUtils.equals("docx", ss[ss.length - 1])) {
            mFile.setImageResource(R.mipmap.icon_file_word);
        }
        findView(R.id.iv_delete).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Separate ifs rather than else-if, but each view has its own id, so only one branch runs
        // per tap.
        if (v.getId() == R.id.iv_file) {
            mListener.openFile();
        }
        // The listener is told first, and then the slot is reset to the same state init sets up.
        if (v.getId() == R.id.iv_delete) {
            mListener.deleteFile();
            mFile.setImageResource(R.mipmap.icon_open_files);
            findView(R.id.iv_delete).setVisibility(View.GONE);
        }
        if (v.getId() == R.id.tv_commit) {
            mListener.upload();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_upload_file;
    }

    @Override
    public int getHeight() {
        // On a 2000 px tall screen this gives 1600 px; the cast drops any fraction.
        return (int) (DensityUtil.getScreenHeight(mContext) * 0.8);
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    public interface UploadFileListener {
        void upload();

        void deleteFile();

        void showFile();

        void openFile();
    }

    public void init(){
        findView(R.id.iv_delete).setVisibility(View.GONE);
        mFile.setImageResource(R.mipmap.icon_open_files);
    }
}
