/*
 * Shows a draggable floating overlay window for as long as a client holds a binding. onBind
 * inflates R.layout.remoteview, adds it to the WindowManager at the top right, and attaches click
 * and touch listeners to its line1 view. The touch listener moves the window by raw-coordinate
 * deltas. A tap reopens CallAudioActivity in a new task and removes the overlay. mFloatingLayout
 * is null once the overlay is removed, which tells onDestroy whether a removal is still needed.
 */
package com.hyphenate.easeui.jveaseui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity;

public class FloatWindowServices extends Service {

    /**
     * The view inside the overlay (R.id.line1) that receives both taps and drags.
     */
    private LinearLayout linearLayout;

    private WindowManager winManager;

    /**
     * Shared by initWindow and the touch listener: a drag changes x and y here, and
     * updateViewLayout then applies them.
     */
    private WindowManager.LayoutParams wmParams;

    private LayoutInflater inflater;

    /**
     * Null after the tap handler removes the overlay, so onDestroy does not remove it a second
     * time.
     */
    private View mFloatingLayout;

    private int mTouchStartX ;//手指按下屏幕时的x坐标
    private int mTouchStartY ;//手指按下屏幕时的y坐标
    private int mTouchCurrentX;//手指移动的x坐标
    private int mTouchCurrentY;//手指移动的y坐标

    /**
     * Raw position at ACTION_DOWN, which stays fixed for the whole gesture, unlike mTouchStartX/Y,
     * which move along with each ACTION_MOVE. ACTION_UP compares it with mStopX/Y.
     */
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;

    /**
     * Returned from onTouch. A true on ACTION_UP consumes the event, so the view's onTouchEvent
     * never sees the UP and the click listener does not fire after a drag.
     */
    private boolean isMove;

    private Chronometer chronometer;

    private long rangeTime;

    public FloatWindowServices() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // initWindow must run first, because initFloating looks up line1 inside the layout that
        // initWindow inflates and attaches.
        initWindow();
        initFloating();
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Lets a client bound in the same process reach the service instance directly.
     */
    public class MyBinder extends Binder {
        public FloatWindowServices getService(){
            return FloatWindowServices.this;
        }
    }

    private void initFloating() {
        linearLayout = mFloatingLayout.findViewById(R.id.line1);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(FloatWindowServices.this, CallAudioActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                // Clearing the reference marks the overlay as already removed for onDestroy.
                winManager.removeView(mFloatingLayout);
                mFloatingLayout = null;
            }
        });
        linearLayout.setOnTouchListener(new FloatingListener());
    }

    private void initWindow() {
        winManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        wmParams = getParams_2();
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        // With LEFT gravity, an x equal to the display width starts the window at the screen's
        // right edge.
        wmParams.x = winManager.getDefaultDisplay().getWidth();
        wmParams.y = 210;
        inflater = LayoutInflater.from(getApplicationContext());
        mFloatingLayout = inflater.inflate(R.layout.remoteview, null);
        winManager.addView(mFloatingLayout, wmParams);
    }

    //设置布局显示的参数
    private WindowManager.LayoutParams getParams_2() {
        // Assigns the wmParams field as well as returning it. Overlays need
        // TYPE_APPLICATION_OVERLAY from API 26 (O) on, and TYPE_PHONE below that.
        wmParams = new WindowManager.LayoutParams();
        //总是出现在应用程序窗口之上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // FLAG_NOT_FOCUSABLE leaves key input with the window behind. FLAG_NOT_TOUCH_MODAL passes
        // touches outside the overlay through to the windows underneath.
        wmParams.flags =

                //设置可以显示在状态栏上
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        //设置显示的模式
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return wmParams;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }

    private class FloatingListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    //获取手指按下时的坐标
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The offset is applied incrementally. For example, a press at x=100 and a
                    // move to 130 shifts the window by +30 and resets the start to 130, so a next
                    // move to 135 adds only +5.
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    //偏移移动
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    //偏移移动
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    //更新悬浮窗
                    winManager.updateViewLayout(mFloatingLayout, wmParams);
                    //更新 按下时的 手指坐标
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;

                case MotionEvent.ACTION_UP:
                    // Any nonzero change in raw position between down and up marks the gesture as
                    // a drag.
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // A screen offset of at least 1 px between down and up counts as a drag.
                    if (Math.abs(mStartX - mStopX) >= 1
                            || Math.abs(mStartY - mStopY) >= 1) {
                        isMove = true;
                    }
                    break;
            }
            return isMove;
        }
    }

    @Override
    public void onDestroy() {
        // Skipped when the tap handler has already removed the overlay and cleared the reference.
        if (mFloatingLayout != null) {
            winManager.removeView(mFloatingLayout);
            mFloatingLayout = null;
        }
        super.onDestroy();
    }
}
