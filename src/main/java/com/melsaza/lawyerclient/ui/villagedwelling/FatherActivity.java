/*
 * Base activity that places each screen inside a shared frame of title bar, content container and
 * refresh control, and runs a fixed setup sequence. onCreate inflates the subclass layout into the
 * container and wires the refresh control to updata. It then calls createPresenter, getParams_2,
 * initView and doOperate in that order. If initView set mListView to an XRecyclerView, refresh and
 * load-more are routed to this activity. Being abstract, it leaves onRefresh and onLoadMore to
 * subclasses. The initTitleBar overloads show and style the bar and send side taps to
 * onTitleLeftClick and onTitleRightClick. onDestroy detaches the presenter and releases the media
 * player.
 */
package com.melsaza.lawyerclient.ui.villagedwelling;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.BasePresenter;
import com.melsaza.lawyerclient.ui.villagedwelling.view.BaseView;
import com.melsaza.lawyerclient.ui.villagedwelling.view.XTitleBar;

import java.io.Serializable;

public abstract class FatherActivity<P extends BasePresenter> extends BaseOldActivity
        implements BaseView, XRecyclerView.LoadingListener {
    //默认左侧样式
    private static final int DEFAULT_BAR_LEFT = R.drawable.icon_back;
    //默认背景颜色
    private static final int DEFAULT_BAR_BG = R.color.white;
    //默认右侧样式
    private static final int DEFAULT_BAR_RIGHT = R.drawable.ic_total_del;

    protected final String TAG = "张三";
    protected XTitleBar mXTitleBar;
    protected RecyclerView mListView;
    protected P mPresenter;
    /**
     * Zero-based paging window 0..9, unlike BaseOldFragment's 1..10. Nothing in this class moves
     * it, so subclass paging code owns these values.
     */
    public int mBegin = 0;
    public int mEnd = 9;
    String strbase64Code;

    @Override
    public void loadFail(String errorMsg, int type) {

    }

    @Override
    public void showData(Object object, int type) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_father);
        mXTitleBar = (XTitleBar) findViewById(R.id.x_title_bar);
        rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
        // Using rlContainer as root attaches the subclass layout inside the container, so initView
        // can find its views with findViewById.
        LayoutInflater.from(this).inflate(getLayoutId(), rlContainer);
        findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updata();
            }
        });
        // getParams_2 and initView run after the presenter exists. doOperate runs last, after the
        // list listener is set, so subclasses can start loading there.
        mPresenter = createPresenter();
        getParams_2();
        initView();
        if (null != mListView && mListView instanceof XRecyclerView) {
            ((XRecyclerView) mListView).setLoadingListener(this);
        }
        doOperate();
    }

    RelativeLayout rlContainer;

    protected abstract void getParams_2();

    protected abstract void initView();

    public abstract int getLayoutId();

    protected abstract void doOperate();

    protected abstract P createPresenter();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Stopping and releasing frees the native player; nulling it makes the check skip it on
        // any later pass.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Created together with the activity and freed in onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Makes the bar visible and, from API 19 up, adds the status bar height so its content sits
     * below the status bar. Then it applies the default back icon and white background, sets the
     * title from strRes and hooks both side containers. Only the visibility call is null-guarded,
     * so activity_father must contain x_title_bar. Each call adds the status bar height again.
     */
    protected void initTitleBar(int strRes) {
        if (null != mXTitleBar)
            mXTitleBar.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                mXTitleBar.setFitsSystemWindows(true);
                mXTitleBar.setClipToPadding(true);
                ViewGroup.LayoutParams layoutParams = mXTitleBar.getLayoutParams();
                int height = getResources().getDimensionPixelSize(identifier);
                layoutParams.height += height;
                mXTitleBar.setLayoutParams(layoutParams);
            }
        }

        mXTitleBar.getTvLeft().setBackgroundResource(DEFAULT_BAR_LEFT);
        mXTitleBar.setBackgroundResource(DEFAULT_BAR_BG);
        mXTitleBar.getTvCenter().setText(getString(strRes));
        mXTitleBar.getLeftContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleLeftClick();
            }
        });
        mXTitleBar.getRightContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightClick();
            }
        });

    }

    /**
     * Same steps as the resource overload, but takes the title text directly.
     */
    protected void initTitleBar(String string) {
        if (null != mXTitleBar)
            mXTitleBar.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                mXTitleBar.setFitsSystemWindows(true);
                mXTitleBar.setClipToPadding(true);
                ViewGroup.LayoutParams layoutParams = mXTitleBar.getLayoutParams();
                int height = getResources().getDimensionPixelSize(identifier);
                layoutParams.height += height;
                mXTitleBar.setLayoutParams(layoutParams);
            }
        }
        mXTitleBar.getTvLeft().setBackgroundResource(DEFAULT_BAR_LEFT);
        mXTitleBar.setBackgroundResource(DEFAULT_BAR_BG);
        mXTitleBar.getTvCenter().setText(string);
        mXTitleBar.getLeftContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleLeftClick();
            }
        });
        mXTitleBar.getRightContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightClick();
            }
        });
    }

    /**
     * Skips the status-bar height adjustment. The boolean is never read; it only selects this
     * overload.
     */
    protected void initTitleBar(String string, boolean isSeting) {
        if (null != mXTitleBar)
            mXTitleBar.setVisibility(View.VISIBLE);
        mXTitleBar.getTvLeft().setBackgroundResource(DEFAULT_BAR_LEFT);
        mXTitleBar.setBackgroundResource(DEFAULT_BAR_BG);
        mXTitleBar.getTvCenter().setText(string);
        mXTitleBar.getLeftContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleLeftClick();
            }
        });
        mXTitleBar.getRightContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightClick();
            }
        });
    }

    /**
     * Same status-bar growth as the title bar overloads, applied to any group. Example: 48px plus
     * a 72px status bar gives 120px.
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

    /**
     * 响应标题左侧点击事件,子类可重写
     */
    protected void onTitleLeftClick() {
        finish();
    }

    /**
     * No-op by default, so the right side does nothing until a subclass overrides this.
     */
    protected void onTitleRightClick() {
    }

    public void hideBack() {
        mXTitleBar.hideBack();
    }

    public void setTitle(String str) {
        mXTitleBar.getTvCenter().setText(str);
    }

    @Override
    public void loadFinish() {
        // Ends both refresh and load-more indicators and attaches view_error from the activity
        // layout as the empty view.
        if (null != mListView && mListView instanceof XRecyclerView) {
            ((XRecyclerView) mListView).refreshComplete();
            ((XRecyclerView) mListView).loadMoreComplete();
            ((XRecyclerView) mListView).setEmptyView(findViewById(R.id.view_error));
        }
    }


    @Override
    public void loadFinish(int type) {
        // The type argument is not used; the work is the same as the overload above.
        if (null != mListView && mListView instanceof XRecyclerView) {
            ((XRecyclerView) mListView).refreshComplete();
            ((XRecyclerView) mListView).loadMoreComplete();
            ((XRecyclerView) mListView).setEmptyView(findViewById(R.id.view_error));
        }
    }

    protected void hideTitleBar() {
        if (null != mXTitleBar)
            mXTitleBar.setVisibility(View.GONE);
    }

    /**
     * Reads the Data extra set by BaseOldFragment.lauchWay(String, Class); returns null when the
     * extra is absent.
     */
    protected String getInentData() {
        return getIntent().getStringExtra("Data");
    }

    protected int getInentDataInt() {
        // Returns -1 when Data is missing or is not an int, for example when it was sent as a
        // String.
        return getIntent().getIntExtra("Data", -1);
    }

    /**
     * Reads the key_object extra written by BaseOldActivity.lauchWay(Serializable, Class).
     */
    protected Serializable getObjectData() {
        return getIntent().getSerializableExtra("key_object");
    }

    protected void setRightVisable() {
        mXTitleBar.setRightSecondVisAble();
    }

    /**
     * Shows the second right item first, then sets its image and the right text from resources.
     */
    protected void setRightTextAndImg(int strRes, int imgRes) {
        setRightVisable();
        mXTitleBar.setRightSecondImg(imgRes);
        mXTitleBar.setRightText(getString(strRes));
    }

    /**
     * Runs when the tv_refresh control is tapped, and acts only on an XRecyclerView list.
     */
    public void updata() {
        if (null != mListView && mListView instanceof XRecyclerView) {
            ((XRecyclerView) mListView).refresh();
        }

    }
}
