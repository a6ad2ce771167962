package com.alibaba.sdk.android.feedback.impl;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

/**
 * Stand-in for a feedback service (not rebuilt here): it has no screen to open, and there is never
 * unread feedback.
 */
public class FeedbackAPI {

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onSuccess(0);
    }
}
