/*
 * Base for popup windows that inflate a subclass layout, take their size from subclass values and
 * can dim the host Activity window while shown. The constructor sets the private mLayoutInScreen
 * flag by reflection, then inflates getLayoutId, applies getHeight and getWeight, and calls
 * initView. All of this happens before any subclass constructor body runs, so those overrides may
 * rely only on mContext. When isOpenShade is true, the show methods set the window alpha to 0.4
 * and onDismiss restores it to 1. The protected helpers look up views in the inflated layout and
 * set text, color, size and images.
 */
package com.melsaza.basecomponent.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * @Description 关于 PopWindow 的一些通用封装
 */
public abstract class BasePopWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    public Context mContext;
    public View mView;
    /**
     * 判断当前是否需要遮罩
     */
    protected boolean isOpenShade;

    public BasePopWindow(Context context) {
        super(context);
        // If the field is missing or cannot be accessed, the exception is only printed and
        // construction carries on with the default layout behaviour.
        try {
            // 通过反射将 PopupWindow 的 mLayoutInScreen 设为 true
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }


        mContext = context;
        // mContext must be assigned first, because subclass getHeight and getWeight
        // implementations read it. Both are called just below, before subclass fields are
        // initialized.
        mView = View.inflate(context, getLayoutId(), null);
        setHeight(getHeight());
        setWidth(getWeight());
        setContentView(mView);
        setFocusable(false);
        // The background is a transparent ColorDrawable, so only the inflated layout's own
        // background shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is its own dismiss listener, and that is how onDismiss restores the dimming.
        // A caller that replaces this listener also drops that restore.
        setOnDismissListener(this);

        // initView runs last, after setContentView, so overrides can use findView. It still runs
        // before the subclass constructor body.
        initView();
    }

    /*设置背景阴影*/
    private void setWindowBackgroundAlpha(float alpha) {
        // Nothing happens when mContext is null or is not an Activity, for example an application
        // context. In that case no dimming takes place and there is nothing to restore.
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = alpha;
            window.setAttributes(layoutParams);
        }

    }

    public abstract int getLayoutId();

    /**
     * This overrides PopupWindow.getHeight, so calls on this window return the subclass value
     * rather than what was passed to setHeight.
     */
    public abstract int getHeight();

    /**
     * Supplies the width passed to setWidth in the constructor. mContext is already set when it is
     * called.
     */
    public abstract int getWeight();

    /**
     * 初始化View
     */
    protected void initView() {
    }

    /**
     * Shows at the given gravity with zero offsets. It goes through the overridden four-argument
     * version, so the shade is applied.
     */
    public void showAtLocation(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
    }

    /**
     * This field is static, so the 1000 ms window is shared by every popup and every caller of
     * isClickAllowed.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Returns true only if at least 1000 ms have passed since the previous call. Every call,
     * allowed or not, resets the timestamp, so taps 600 ms apart keep returning false. The first
     * call returns true because lastClickTime starts at 0.
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (isOpenShade) {
            // Here the dimming happens before the popup is shown; in the showAsDropDown overrides
            // it happens after. Either way, onDismiss sets alpha back to 1.
            setWindowBackgroundAlpha(0.4f);
        }

        super.showAtLocation(parent, gravity, x, y);
    }

    public void showUp(View parent, int x, int y) {
        if (isOpenShade) {
            setWindowBackgroundAlpha(0.4f);
        }

        // This calls super directly with START and TOP gravity, so x and y are offsets from the
        // top-left corner.
        super.showAtLocation(parent, Gravity.START | Gravity.TOP, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // This four-argument form never dims, even when isOpenShade is true. onDismiss still sets
        // alpha to 1 afterwards.
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }


    /**
     * Places the popup so that its top edge sits popupHeight pixels above v's top. For example,
     * with v at screen y 900 and popupHeight 300, the y offset is 600. It passes gravity 0 and x 0
     * to the overridden showAtLocation, so the shade applies.
     */
    public void showUp(View v, int popupHeight) {
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        showAtLocation(v, 0, 0, locations[1] - popupHeight);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (isOpenShade) {
            setWindowBackgroundAlpha(0.4f);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        if (isOpenShade) {
            setWindowBackgroundAlpha(0.4f);
        }
    }


    @Override
    public void onDismiss() {
        // This reads the current isOpenShade, the same flag the show methods check.
        if (isOpenShade) {
            setWindowBackgroundAlpha(1f);
        }

    }

    /**
     * An empty default. Subclasses that register this window as a click listener override it.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * Searches only the inflated mView. The result is cast unchecked to whatever type the caller
     * assigns, so a mismatched type throws ClassCastException at that assignment.
     */
    protected <T extends View> T findView(int id) {
        return mView.findViewById(id);
    }

    /**
     * Each of these helpers returns the view, cast to the caller's type, so the result can be kept
     * or chained.
     */
    protected <T extends TextView> T setText(int id, String text) {
        TextView tv = findView(id);
        tv.setText(text);
        return (T) tv;
    }

    protected <T extends TextView> T setText(int id, int res) {
        TextView tv = findView(id);
        // Resolves the string resource through mContext's resources before setting it.
        tv.setText(mContext.getResources().getString(res));
        return (T) tv;
    }

    protected <T extends TextView> T setTextColor(int id, int colorRes) {
        TextView tv = findView(id);
        // colorRes is a color resource id, resolved through mContext, not a raw color value.
        tv.setTextColor(mContext.getResources().getColor(colorRes));
        return (T) tv;
    }

    protected <T extends TextView> T setTextSize(int id, int textSize) {
        TextView tv = findView(id);
        // Passed to TextView.setTextSize, which treats the number as scaled pixels (sp).
        tv.setTextSize(textSize);
        return (T) tv;
    }

    protected <T extends ImageView> T setImageRes(int id, String url, boolean isHead) {
        ImageView iv = findView(id);
        return (T) iv;
    }

    protected <T extends ImageView> T setImageRes(int id, int res) {
        ImageView iv = findView(id);
        iv.setImageResource(res);
        return (T) iv;
    }
}
