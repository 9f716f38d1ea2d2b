// Stand-in for NewbieGuide (com.app.hubert.guide), which is not served here: one guide screen, a
// dimmed overlay with holes over the highlighted views and the page's own layout on top.
package com.app.hubert.guide.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;
    private boolean everywhereCancelable = true;
    private int backgroundColor = 0xB2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape) {
        return addHighLight(view, shape, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, shape, relativeGuide));
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Builds the overlay for this page; a click anywhere calls onDismiss if the page is cancelable. */
    public View createOverlay(Activity activity, View.OnClickListener onDismiss) {
        Overlay overlay = new Overlay(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (layoutRes != 0) {
            overlay.addView(inflater.inflate(layoutRes, overlay, false));
        }
        for (HighLight highLight : highLights) {
            if (highLight.relativeGuide != null) {
                View guide = inflater.inflate(highLight.relativeGuide.layoutRes, overlay, false);
                guide.setTag(highLight);
                overlay.addView(guide, new FrameLayout.LayoutParams(-2, -2));
            }
        }
        overlay.setClickable(true);
        if (everywhereCancelable) {
            overlay.setOnClickListener(onDismiss);
        }
        return overlay;
    }

    @SuppressLint("ViewConstructor")
    private final class Overlay extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] origin = new int[2];
        private final int[] location = new int[2];

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        private RectF rectOf(View view) {
            getLocationInWindow(origin);
            view.getLocationInWindow(location);
            float left = location[0] - origin[0];
            float top = location[1] - origin[1];
            return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child.getTag() instanceof HighLight)) {
                    continue;
                }
                RectF rect = rectOf(((HighLight) child.getTag()).view);
                int gravity = ((HighLight) child.getTag()).relativeGuide.gravity;
                float x = rect.left;
                float y = rect.top;
                if (gravity == Gravity.BOTTOM) {
                    y = rect.bottom;
                } else if (gravity == Gravity.TOP) {
                    y = rect.top - child.getHeight();
                } else if (gravity == Gravity.LEFT || gravity == Gravity.START) {
                    x = rect.left - child.getWidth();
                } else if (gravity == Gravity.RIGHT || gravity == Gravity.END) {
                    x = rect.right;
                }
                x = Math.max(0, Math.min(x, getWidth() - child.getWidth()));
                y = Math.max(0, Math.min(y, getHeight() - child.getHeight()));
                child.layout((int) x, (int) y, (int) x + child.getWidth(), (int) y + child.getHeight());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(backgroundColor);
            for (HighLight highLight : highLights) {
                if (highLight.view == null) {
                    continue;
                }
                RectF rect = rectOf(highLight.view);
                if (highLight.shape == HighLight.Shape.CIRCLE) {
                    float radius = Math.max(rect.width(), rect.height()) / 2;
                    canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
                } else {
                    canvas.drawRect(rect, clearPaint);
                }
            }
            canvas.restoreToCount(save);
        }
    }
}
