/*
 * Draws a pill-shaped horizontal progress bar with centred text, all on a software layer.
 * onMeasure caches the size, a half-height radius and a pixels-per-percent factor. onDraw then
 * paints the background pill, the gradient fill out to progress times that factor, and the text,
 * in that order so each layer covers the one before. Setters store progress or text, re-measure
 * the text with the shared Paint and request a redraw through postInvalidate.
 */
package com.melsaza.basecomponent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.melsaza.basecomponent.R;

public class HorizontalProgressBar extends View {
    /**
     * These initial values apply only when attrs is null, for example with the one-argument
     * constructor; otherwise initColors falls back to its own defaults, such as white background
     * and text.
     */
    private int progressBgColor = Color.GREEN;
    private int progressThumStartColor = Color.RED;
    private int progressThumEndColor = Color.RED;

    private String text = " ";
    private Rect textBound;

    private int textColor = Color.YELLOW;
    private float textSize = 26f;

    private int progress;

    private float centerX;
    private float centerY;

    Paint paint;
    private int height;
    private int width;
    private float radiu;
    private float bili;
    private Path path;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context, attrs);
        init();
    }

    /**
     * 初始化颜色和字体大小
     */
    private void initColors(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.HorizontalProgressBar);
            progressBgColor = array.getColor(R.styleable.HorizontalProgressBar_progressBackground, Color.WHITE);
            progressThumStartColor = array.getColor(R.styleable.HorizontalProgressBar_progressThumbStartColor, Color.RED);
            progressThumEndColor = array.getColor(R.styleable.HorizontalProgressBar_progressThumbEndColor, Color.RED);
            textColor = array.getColor(R.styleable.HorizontalProgressBar_progressTextColor, Color.WHITE);

            // getDimension returns pixels, so a size given in sp or dp in XML is already scaled
            // here.
            textSize = array.getDimension(R.styleable.HorizontalProgressBar_progressTextSize, 26f);
            array.recycle();
        }
    }

    private void init() {
        // 使用软画布, 必须关闭硬件缓存
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);//是否抗锯齿
        paint.setStrokeWidth(0);
        paint.setDither(true);//是否防抖动
        paint.setStyle(Paint.Style.FILL);

        textBound = new Rect();
        path = new Path();
    }

    public void setProgress(int progress) {
        // Formats the label as a percentage, for example 50 becomes "50%".
        setProgress(progress, progress + "%");
    }

    public void setProgress(int progress, String text) {
        this.progress = progress;
        setText(text);
    }

    public void setText(String text) {
        this.text = text;
        resetTextBounds();
        postInvalidate();
    }

    public void setTextSize(float dimension) {
        this.textSize = dimension;
        resetTextBounds();
        postInvalidate();
    }

    private void resetTextBounds() {
        paint.setTextSize(textSize);
        // Must run after init, because it uses the paint created there.
        paint.getTextBounds(text, 0, text.length(), textBound);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        centerX = width / 2f;
        centerY = height / 2f;
        radiu = height / 2f;
        // Maps progress 0 to 100 across the width: with width 400, bili is 4, and progress 50 ends
        // at x 200.
        bili = width / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBG(canvas);
        drawProgress(canvas);
        drawableText(canvas);
    }

    /**
     * 绘制背景
     */
    private void drawBG(Canvas canvas) {
        paint.setColor(progressBgColor);
        // 画第一个圆形
        canvas.drawCircle(radiu, radiu, radiu, paint);
        // 画矩形
        canvas.drawRect(radiu, 0, width - radiu, height, paint);
        // 画第二个圆形
        canvas.drawCircle(width - radiu, radiu, radiu, paint);
    }

    /**
     * 绘制进度
     */
    private void drawProgress(Canvas canvas) {
        // With no progress only the background pill is drawn.
        if (progress == 0) {
            return;
        }
        // 路径重置
        path.reset();
        // 获取当前进度在控件宽度里面的X坐标
        float cX = progress * bili;
        // 左侧半圆边界自身所在的范围内
        if (cX - radiu <= radiu) {
            // 利用PorterDuffXfermode取两个图形交集的特性来填充捕捉到最外层的圆角边框
            canvas.drawCircle(radiu, radiu, radiu, paint);   // 画第一个圆形
            // SRC_IN keeps the gradient oval only where pixels were already painted, which trims
            // it to the rounded left end.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // Grows the oval's half-height with cX, for example cX 20 and height 40 gives 20, then
            // clamps it to half the height.
            float scaleY = (cX / (radiu*2)) * (height/2) * 2;
            if (scaleY > height/2) {
                scaleY = height/2;
            }
            path.addOval(0, (height/2)-scaleY, cX, (height/2)+scaleY, Path.Direction.CW);

        } else {
            // 左圆 中矩 右圆 构成一个路径
            path.addCircle(radiu, radiu, radiu, Path.Direction.CW);  // 画第一个圆形
            path.addRect(radiu, 0, cX - radiu, height, Path.Direction.CW); // 画矩形
            // The right circle is centred at cX minus radius, so the fill's rounded edge ends
            // exactly at cX.
            path.addCircle(cX - radiu, radiu, radiu, Path.Direction.CW);// 画第二个圆形
        }
        // 填充颜色
        Shader mShader = new LinearGradient(0,getHeight()/2,getWidth(),getHeight()/2,progressThumStartColor,progressThumEndColor, Shader.TileMode.MIRROR);
        paint.setShader(mShader);
        canvas.drawPath(path, paint);
        // Clears the xfermode and shader so the text and the next frame's background draw with a
        // plain colour.
        paint.setXfermode(null);
        paint.setShader(null);
    }

    /**
     * 绘制文本
     */
    private void drawableText(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        resetTextBounds();
        // 进行内容居中矫正
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the text vertically by moving the baseline from mid-height by half the font's
        // full height, less its descent.
        int baseline = getHeight() / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(text, centerX - textBound.width() / 2, baseline, paint);
    }
}
