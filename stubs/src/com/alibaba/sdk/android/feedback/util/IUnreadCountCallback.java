package com.alibaba.sdk.android.feedback.util;

/**
 * Stand-in for a feedback service's callback (the feedback service is not rebuilt here).
 */
public interface IUnreadCountCallback {

    void onSuccess(int count);

    void onError(int code, String msg);
}
