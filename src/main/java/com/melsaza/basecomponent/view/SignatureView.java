/*
 * Collects finger strokes into an offscreen bitmap the size of the view and draws that bitmap with
 * the stroke in progress on top. onTouchEvent builds the current stroke as a Path. On lift it
 * paints the stroke into ink, widens inkBounds by its outline and resets the path. save writes
 * ink, cropped to inkBounds when asked. ink exists only after onSizeChanged with a positive size,
 * so save before layout throws.
 */
package com.melsaza.basecomponent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad to sign on with a finger; save writes the strokes as a PNG on a transparent background.
 */
public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path stroke = new Path();
    private final RectF inkBounds = new RectF();
    private Bitmap ink;
    private Canvas inkCanvas;
    private boolean touched;
    private float lastX;
    private float lastY;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Four dp wide, so the line has the same apparent thickness on every screen density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size starts an empty bitmap: earlier ink is dropped and touched goes back to
        // false.
        if (w > 0 && h > 0) {
            ink = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            inkCanvas = new Canvas(ink);
            touched = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Finished strokes come from the bitmap; the stroke still under the finger is drawn live
        // from the path.
        if (ink != null) canvas.drawBitmap(ink, 0, 0, null);
        canvas.drawPath(stroke, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stroke.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint to the new point is the
                // end, which smooths the line: from (0,0) to (10,4) the curve ends at (5,2).
                stroke.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                // Only movement marks the pad as signed; a tap alone leaves touched false.
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stroke.lineTo(x, y);
                if (inkCanvas != null) inkCanvas.drawPath(stroke, paint);
                RectF bounds = new RectF();
                // These are the bounds of the path's geometry without the stroke width, so up to
                // half the line width lies outside them unless blankSize covers it.
                stroke.computeBounds(bounds, true);
                // union ignores an empty rectangle, so a stroke with no width or no height does
                // not grow the bounds.
                inkBounds.union(bounds);
                stroke.reset();
                break;
            default:
                // Other actions are not consumed, and lastX and lastY keep their values.
                return false;
        }
        // Kept for every handled event, so the next MOVE curves on from this point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * Whether anything has been drawn since the pad was shown or cleared.
     */
    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        if (ink != null) ink.eraseColor(Color.TRANSPARENT);
        stroke.reset();
        inkBounds.setEmpty();
        touched = false;
        invalidate();
    }

    /**
     * Writes the signature as a PNG to path; with clearBlank, cropped to the strokes plus a
     * blankSize px margin.
     */
    public void save(String path, boolean clearBlank, int blankSize) throws IOException {
        if (ink == null) throw new IOException("the signature pad has no size yet");
        Bitmap out = ink;
        if (clearBlank && !inkBounds.isEmpty()) {
            // The margins are clamped to the bitmap: with inkBounds.left 10.7 and blankSize 20 the
            // crop starts at 0, not -10.
            int left = Math.max(0, (int) inkBounds.left - blankSize);
            int top = Math.max(0, (int) inkBounds.top - blankSize);
            int right = Math.min(ink.getWidth(), (int) inkBounds.right + blankSize);
            int bottom = Math.min(ink.getHeight(), (int) inkBounds.bottom + blankSize);
            // A cropped copy. With clearBlank false or inkBounds empty, the whole view-sized
            // bitmap is written.
            out = Bitmap.createBitmap(ink, left, top, right - left, bottom - top);
        }
        try (FileOutputStream stream = new FileOutputStream(path)) {
            // PNG is lossless, so the quality 100 has no effect, and transparency is kept.
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
