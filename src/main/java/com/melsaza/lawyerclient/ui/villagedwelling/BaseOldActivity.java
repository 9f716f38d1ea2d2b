/*
 * Base activity that hides the soft keyboard when a touch lands outside the focused text field. It
 * also supplies small helpers for finding views, setting text, wiring clicks, reading trimmed
 * input, toasting and starting activities. dispatchTouchEvent checks each ACTION_DOWN before
 * normal delivery. If isShouldHideKeyboard reports a focused EditText touched outside its bounds,
 * the keyboard is hidden. The event is always passed on unchanged. Clicks registered through
 * registClick arrive in the subclass's onClick.
 */
package com.melsaza.lawyerclient.ui.villagedwelling;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.Serializable;

public abstract class BaseOldActivity extends RxAppCompatActivity implements View.OnClickListener {


    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // 获得当前得到焦点的View
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            // May be null when nothing has focus; isShouldHideKeyboard then returns false because
            // the instanceof test fails, so getWindowToken is never reached.
            View v = getCurrentFocus();

            if (isShouldHideKeyboard(v, me)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(me);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compares the touch point with the field's window position and size. Example: a field at
     * (100,200) sized 300x50 keeps the keyboard for 100<x<400 and 200<y<250. Touches exactly on an
     * edge count as outside and hide it. Non-EditText views never hide it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] listItemTop = {0, 0};
            v.getLocationInWindow(listItemTop);
            int leftList = listItemTop[0];
            int topList = listItemTop[1];
            int bottomList = topList + v.getHeight();
            int rightList = leftList + v.getWidth();
            return !(event.getX() > leftList && event.getX() < rightList
                    && event.getY() > topList && event.getY() < bottomList);
        }
        return false;
    }

    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * Null or empty content shows the placeholder 暂无 instead of a blank field.
     */
    protected <T extends TextView> T setText(int id, String content) {
        TextView textView = (TextView) findView(id);
        if (TextUtils.isEmpty(content))
            textView.setText("暂无");
        else
            textView.setText(content);
        return (T) textView;
    }

    /**
     * Routes the view's clicks to this activity's onClick.
     */
    protected <T extends View> T registClick(int id) {
        View view = findView(id);
        view.setOnClickListener(this);
        return (T) view;
    }


    protected String getEditText(int id) {
        return ((EditText) findView(id)).getText().toString().trim();
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts the object under the key_object extra, which FatherActivity.getObjectData reads back.
     */
    public void lauchWay(Serializable serializable, Class<?> tClass) {
        Intent intent = new Intent(this, tClass);
        intent.putExtra("key_object", serializable);
        startActivity(intent);
    }
    public void lauchWay(Class<?> tClass) {
        Intent intent = new Intent(this, tClass);
        startActivity(intent);
    }


}
