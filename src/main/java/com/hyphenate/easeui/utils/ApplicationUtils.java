/*
 * Process-wide static holder for the Application instance, readable from any code.
 */
package com.hyphenate.easeui.utils;

import android.app.Application;

/**
 * 应用实例，在 Application.onCreate 中赋值
 */
public class ApplicationUtils {
    public static Application application;
}
