/*
 * Draws a banner page indicator as a row of rounded rectangles, one per page: the current page is
 * a wide blue bar and every other page a short black bar. onMeasure sizes the view to exactly the
 * row that onDraw lays out, and both read the page count, gap and current position from the
 * inherited config. With one page or fewer, neither method measures or draws its own row.
 */
package com.hyphenate.easeui.jveaseui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.LibraryComponent;
import com.youth.banner.indicator.BaseIndicator;

public class RectangleIndicator  extends BaseIndicator {
    /**
     * Reused for every bar in onDraw rather than allocated on each frame.
     */
    RectF rectF =new RectF();

    public RectangleIndicator(Context context) {
        this(context, null);
    }

    public RectangleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = config.getIndicatorSize();
        if (size <= 1) {
            return;
        }

        // The width is the gaps between bars, plus size-1 short bars, plus one wide bar; for
        // example, 3 pages, a gap of 10 and dimensions of 12 and 36 give 20 + 24 + 36 = 80.
        int length = config.getIndicatorSpace() * (size - 1) + (int)(LibraryComponent.instance.getResources().getDimension(R.dimen.dp_12) * (size - 1)) + (int)LibraryComponent.instance.getResources().getDimension(R.dimen.dp_36);
        int height = (int)LibraryComponent.instance.getResources().getDimension(R.dimen.dp_12);
        setMeasuredDimension(length, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int itemWidth ;
        float left = 0;
        int size = config.getIndicatorSize();
        if (size <= 1){
            return;
        }

        for (int index = 0; index < size; index++) {
            mPaint.setColor(ContextCompat.getColor(config.getCurrentPosition() == index ?LibraryComponent.instance:LibraryComponent.instance,config.getCurrentPosition() == index ? R.color.blue_229:R.color.black));
            itemWidth = (int)(config.getCurrentPosition() == index ?LibraryComponent.instance.getResources().getDimension(R.dimen.dp_36):LibraryComponent.instance.getResources().getDimension(R.dimen.dp_12));
            rectF.set(left,0, left+itemWidth,(int)(LibraryComponent.instance.getResources().getDimension(R.dimen.dp_12)));
            // Moves past the bar and its gap; the gap after the last bar falls outside the
            // measured width and is never drawn into.
            left += itemWidth + config.getIndicatorSpace();
            canvas.drawRoundRect(rectF, config.getRadius(), config.getRadius(), mPaint);
        }
    }
}
