package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for a push service (not rebuilt here): no message ever arrives.
 */
public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
