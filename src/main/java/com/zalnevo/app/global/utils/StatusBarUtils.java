/*
 * Controls status bar transparency and whether its icons draw dark. applyStatusBarLightMode tries
 * two reflection paths into hidden window APIs and then the standard light-status flag, returning
 * 1, 2 or 3 for whichever succeeded or -1 for none. setStatusBarLightMode and
 * clearStatusBarLightMode take that code to reapply or undo the same path, while
 * resetStatusBarLightMode works without one. The reflection helpers report success as a boolean
 * instead of throwing, which lets callers fall through to the next approach.
 */
package com.zalnevo.app.global.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏颜色设置
 *
 */

public class StatusBarUtils {

    /**
     * 设置状态栏透明
     *
     * @param activity
     */
    @TargetApi(19)
    public static void setTranslucent(Activity activity) {
        // On API 21 and above the window is laid out under the status bar and painted transparent;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect. API 19 and
        // 20 only get the translucent flag, and older versions are left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上修改状态栏颜色
            Window window = activity.getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设置为可绘制模式
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 设置状态栏字体图标
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        // Reads a hidden static bit and a hidden per-window flag word from LayoutParams by
        // reflection; if either field is missing, the exception leaves result false. Example: flag
        // word 0b0100 with bit 0b0010 becomes 0b0110 when dark and returns to 0b0100 when not.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited LayoutParams must be set back on the window for the change to apply.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }

        }
        return result;

    }

    /**
     * 设置状态栏字体图标
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMiuiDarkMode(Window window, boolean dark) {
        // Looks up a hidden LayoutParams class and a setExtraFlags(value, mask) method on the
        // window; dark passes the flag as both value and mask to set it, otherwise 0 with the flag
        // as mask clears just that bit.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                /**这里主要动态反射MIUI的深色模式代码*/
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }

                if (dark) {


                    if (RomUtils.isMiui()) {
                        if (android.os.Build.VERSION.SDK_INT == 23) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        }
                    }
                    // This replaces the whole visibility mask with only the light-status flag,
                    // whereas the else branch clears that one bit and keeps the others.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                } else {

                    int flags = window.getDecorView().getSystemUiVisibility();
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    window.getDecorView().setSystemUiVisibility(flags);
                }
                result = true;
            } catch (Exception e) {

            }

        }
        return result;
    }

    /**
     * Tries each path in order and stops at the first that works; the returned code tells
     * setStatusBarLightMode and clearStatusBarLightMode which path to use later. Path 3 replaces
     * the visibility mask with light-status plus layout-fullscreen.
     */
    public static int applyStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //修改状态栏字体及图标的颜色

            if (setMiuiDarkMode(activity.getWindow(), true)) {
                return 1;
            }
            if (setMeizuDarkIcon(activity.getWindow(), true)) {
                return 2;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                return 3;
            } return -1;
        }
        return -1;
    }

    public static void setStatusBarLightMode(Activity activity, int v)
    {
        if(v==1){
            setMiuiDarkMode(activity.getWindow(),true);
        }else if(v==2){
            setMeizuDarkIcon(activity.getWindow(),true);
        }else if(v==3){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Code 3 sets the visibility to 0, clearing every system UI flag including layout flags set by
     * setTranslucent; -1 and other codes change nothing.
     */
    public static void clearStatusBarLightMode(Activity activity, int v)
    {
        if(v==1){
            setMiuiDarkMode(activity.getWindow(),false);
        }else if(v==2){
            setMeizuDarkIcon(activity.getWindow(),false);
        }else if(v==3){
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    public static void resetStatusBarLightMode(Activity activity) {
        // Short-circuits: the second reflection path runs only if the first fails, and the
        // visibility mask is zeroed only when both fail.
        if (!setMiuiDarkMode(activity.getWindow(), false) && !setMeizuDarkIcon(activity.getWindow(), false)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }

    }
}
