/*
 * Keeps one shared Toast in static state and reuses it for plain messages, so each message resets
 * the text of the same toast object. init must run first for the methods without a context,
 * because they do nothing while the shared toast is null. The methods that take a context create
 * the shared toast on demand. The two custom-layout methods build separate toasts, using the
 * context that init saved.
 */
package com.melsaza.basecomponent.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melsaza.basecomponent.R;

public class XToast {

    /**
     * Set only by init, and only on the call that creates the toast.
     */
    private static Context context;
    private static Toast toast;

    public static String consultationOrTenderTitle = "" ;
    public static boolean consultationOrTender = false;
    /**
     * @param context 上下文
     */
    public static void init(Context context) {
        // Later calls are ignored once the toast exists, so the first context passed wins.
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            XToast.context = context;
        }
    }

    public static void showShort(String text) {
        if (toast != null) {
            toast.setText(text);
            toast.show();
        }
    }

    /**
     * text is a string resource id, which setText(int) resolves.
     */
    public static void showShort(int text) {
        if (toast != null) {
            toast.setText(text);
            toast.show();
        }
    }

    public static void showShort(Context context, CharSequence text) {
        // Unlike init, creating the toast here sets no gravity and stores no context.
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
    }

    public static void showShort(Context context, int text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * 使用toast_service布局显示
     * @param text
     */
    public static void showShortService(String text) {
        // Does nothing until the shared toast exists, even though only the saved context is used
        // to build the view.
        if (toast != null) {
            View layout = View.inflate(context, R.layout.toast_service, null);
            TextView textView = layout.findViewById(R.id.tv_content);
            textView.setText(text);

            // The custom layout goes on a toast of its own: the shared toast's setText would throw
            // on a view without the system message text.
            Toast serviceToast = new Toast(context);
            serviceToast.setGravity(Gravity.CENTER, 0, 0);
            serviceToast.setView(layout);
            serviceToast.show();
        }
    }

    /**
     * 使用toast_service_success布局显示
     * @param text
     */
    public static void showShortSuccess(String text) {
        if (toast != null) {
            View layout = View.inflate(context, R.layout.toast_service_success, null);
            TextView textView = layout.findViewById(R.id.tv_content);
            textView.setText(text);
            Toast successToast = new Toast(context);
            successToast.setGravity(Gravity.CENTER, 0, 0);
            successToast.setView(layout);
            successToast.show();
        }
    }

    /**
     * The LONG duration applies only when this call creates the toast; otherwise the shared toast
     * keeps the duration it was made with, for example SHORT after init.
     */
    public static void showLong(Context context, CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showLong(Context context, int text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * The same rule holds here: duration is used only when the toast is first created.
     */
    public static void show(Context context, CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void show(Context context, int text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Cancels only the shared toast, not the separate custom-layout toasts.
     */
    public static void hideToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 检测是否为空
     *
     * @param txt
     * @param hintRes
     * @return
     */
    public static boolean checkEmpty(String txt, int hintRes) {
        // Null or empty text counts as empty; the hint shows only if init has already created the
        // toast.
        boolean isEmpty = TextUtils.isEmpty(txt);
        if (isEmpty) {
            showShort(hintRes);
        }
        return isEmpty;
    }

}
