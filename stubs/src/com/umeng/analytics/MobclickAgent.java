package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for an analytics service that is not rebuilt here: it records nothing.
 */
public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
