package com.melsaza.basecomponent.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Thin helpers over SharedPreferences; each filename is a separate private preferences file.
 */
public class localStorage {


    /**
     * 存储键值对
     *
     * @param context  上下文
     * @param filename 文件名
     * @param kvObj    键值对
     */
    public static void saveSettingNote(Context context, String filename, Map<String, String> kvObj) {
        //使用getSharedPreferences获取指定文件的操作对象
        SharedPreferences spf = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // All entries go through one editor and are committed together; keys not in the map keep
        // their old values.
        SharedPreferences.Editor et = spf.edit();
        //将map遍历添加到et中
        for (Map.Entry<String, String> objEntry : kvObj.entrySet()) {
            // A null value removes that key instead of storing it.
            et.putString(objEntry.getKey(), objEntry.getValue());
        }
        //完成提交
        et.commit();
    }

    /**
     * 获得对应key的值
     *
     * @param context
     * @param filename
     * @param key
     * @return
     */
    public static String getSettingNote(Context context, String filename, String key) {
        //第一个参数是文件名,第二个参数是文件操作模式(MODE_PRIVATE);
        SharedPreferences spf = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        //使用getString方法获得value
        //第二个参数是如果不存在key对应的value时的缺省值
        return spf.getString(key, null);
    }

    /**
     * 清空指定文件中的数据
     *
     * @param context
     * @param filename
     */
    public static void delSettingNote(Context context, String filename) {
        // clear removes every key in the file, and commit writes it on the calling thread.
        SharedPreferences spf = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = spf.edit();
        et.clear();
        et.commit();
    }


}
