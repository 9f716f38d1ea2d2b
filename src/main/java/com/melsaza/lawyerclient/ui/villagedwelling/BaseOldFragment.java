/*
 * Base fragment for presenter-driven list screens. It inflates its layout once and hands back the
 * same root if the view is requested again. It creates the presenter and lets subclasses bind
 * views and load data. If initView assigns mListView, change animations are turned off; for an
 * XRecyclerView, refresh and load-more are routed here, moving the mBegin/mEnd paging window.
 * loadFinish ends the list's refresh and load-more states and attaches view_error as its empty
 * view. onDestroy detaches the presenter. Permission results go back to PermissionsUtils, whose
 * callbacks reach requestSuccess and requestFail.
 */
package com.melsaza.lawyerclient.ui.villagedwelling;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.BasePresenter;
import com.melsaza.lawyerclient.ui.villagedwelling.view.BaseView;
import com.melsaza.lawyerclient.utils.PermissionsUtils;

public abstract class BaseOldFragment<P extends BasePresenter> extends Fragment implements
        BaseView, PermissionsUtils.OnPermissionListener, View.OnClickListener,
        XRecyclerView.LoadingListener {
    /**
     * Set in onAttach by casting the context, so the host must be a BaseOldActivity or the cast
     * throws ClassCastException.
     */
    protected BaseOldActivity mActivity;
    public static final int PERMISSION_CODE = 123;
    protected RecyclerView mListView;
    protected P mPresenter;
    protected View mFiltrateView;
    protected View mRoot;
    /**
     * Paging window, 1-based and ten items wide. Refresh resets it to 1..10 and each load-more
     * shifts both ends by 10, e.g. 1..10, 11..20, 21..30.
     */
    protected int mBegin = 1;
    protected int mEnd = 10;

    @Override
    public void loadFail(String errorMsg, int type) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseOldActivity) context;
    }

    @Override
    public void showData(Object object, int type) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root is built only on the first call. Later calls return the cached view without
        // running createPresenter, initView or initData again.
        if (mRoot == null) {
            mRoot = LayoutInflater.from(getActivity()).inflate(getLayoutId(), container, false);

            // The presenter exists before initView runs, and initData runs last, after the list
            // has been configured.
            mPresenter = createPresenter();
            initView();
            if (null != mListView) {
                ((SimpleItemAnimator) mListView.getItemAnimator()).setSupportsChangeAnimations(false);

                if (mListView instanceof XRecyclerView) {
                    ((XRecyclerView) mListView).setLoadingListener(this);
                }
            }
            initData(savedInstanceState);
        }
        return mRoot;
    }

    /**
     * When the platform exposes status_bar_height, the group fits system windows and grows by that
     * many pixels. For example, a 48px bar with a 72px status bar becomes 120px. Each call adds
     * the height again.
     */
    protected void initTitleBar(ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                viewGroup.setFitsSystemWindows(true);
                viewGroup.setClipToPadding(true);
                ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                int height = getResources().getDimensionPixelSize(identifier);
                layoutParams.height += height;
                viewGroup.setLayoutParams(layoutParams);
            }
        }

    }

    protected abstract void initView();


    protected abstract void initData(Bundle savedInstanceState);

    protected abstract P createPresenter();


    /**
     * Only an XRecyclerView has load-more switched off; other lists are left as they are.
     */
    protected void setloadMoreDisAable() {
        if (null != mListView && mListView instanceof XRecyclerView) {
            ((XRecyclerView) mListView).setLoadingMoreEnabled(false);
        }
    }

    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void loadFinish(int type) {
        // Both the refresh and load-more indicators are ended, since the finished load may have
        // been either. The type argument is not used.
        if (null != mListView && mListView instanceof XRecyclerView) {
            ((XRecyclerView) mListView).refreshComplete();
            ((XRecyclerView) mListView).loadMoreComplete();
            ((XRecyclerView) mListView).setEmptyView(findView(R.id.view_error));
        }
    }

    @Override
    public void loadFinish() {
        if (null != mListView && mListView instanceof XRecyclerView) {
            ((XRecyclerView) mListView).refreshComplete();
            ((XRecyclerView) mListView).loadMoreComplete();
            ((XRecyclerView) mListView).setEmptyView(findView(R.id.view_error));
        }
    }


    /**
     * Toggles the list against view_error by hand, so mListView must be set before this is called.
     */
    protected void setEmptyView(boolean isShow) {
        mListView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        findView(R.id.view_error).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result back to PermissionsUtils with this fragment as listener; its success
        // and failure callbacks below forward to requestSuccess and requestFail.
        PermissionsUtils.instance().requestPermission(this.getActivity(), permissions, requestCode, this);
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void requestSuccess(int requestCode) {

    }

    public void requestFail(int requestCode) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRequestPermissionSuccess(int requestCode) {
        requestSuccess(requestCode);
    }

    @Override
    public void onRequestPermissionFailure(int requestCode) {
        requestFail(requestCode);
    }


    /**
     * Searches within mRoot, so it works only after onCreateView has built the root.
     */
    protected <T extends View> T findView(int id) {
        return mRoot.findViewById(id);
    }

    protected <T extends View> T registClick(int id) {
        View view = findView(id);
        view.setOnClickListener(this);
        return (T) view;
    }


    protected String getEditText(int id) {
        return ((EditText) findView(id)).getText().toString().trim();
    }


    protected <T extends TextView> T setText(int id, String content) {
        TextView textView = (TextView) findView(id);
        textView.setText(content);
        return (T) textView;
    }

    protected <T extends TextView> T setText(int id, int strRes) {
        TextView textView = (TextView) findView(id);
        textView.setText(mActivity.getString(strRes));
        return (T) textView;
    }

    /**
     * Null or empty content shows 暂无. A String argument selects the String overload instead, which
     * sets the text as given with no placeholder.
     */
    protected <T extends TextView> T setText(int id, CharSequence content) {
        TextView textView = (TextView) findView(id);
        if (TextUtils.isEmpty(content)) {
            textView.setText("暂无");
        } else {
            textView.setText(content);
        }
        return (T) textView;
    }


    public void setVisibility(int id, int isVisable) {
        View view = findView(id);
        view.setVisibility(isVisable);

    }

    protected <T extends ImageView> T setImageRes(int id, int resData) {
        ImageView imageView = (ImageView) findView(id);
        imageView.setImageResource(resData);
        return (T) imageView;
    }

    public void lauchWay(Class<?> tClass) {
        Intent intent = new Intent(mActivity, tClass);
        startActivity(intent);
    }

    /**
     * Sends str under the Data extra, which FatherActivity.getInentData reads.
     */
    public void lauchWay(String str, Class<?> tClass) {
        Intent intent = new Intent(mActivity, tClass);
        intent.putExtra("Data", str);
        startActivity(intent);
    }

    public boolean isHasEmpty() {
        return false;
    }

    @Override
    public void onRefresh() {
        mBegin = 1;
        // Back to the first window, 1..10.
        mEnd = 1 + 9;
    }


    @Override
    public void onLoadMore() {
        // Example: 1..10 becomes 11..20.
        mBegin += 10;
        mEnd += 10;

    }

    public static final int REQUEST_CODE = 10086;

    public void callPhone(String phoneNum) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission granted; without it
        // startActivity throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);

    }

    /**
     * The cast is unchecked, so mListView must be an XRecyclerView when this is called.
     */
    public void updata() {
        ((XRecyclerView) mListView).refresh();
    }

    public void showPopupWindow(View view) {
        // Only stores the view; nothing is shown here.
        this.mFiltrateView = view;
    }
}
