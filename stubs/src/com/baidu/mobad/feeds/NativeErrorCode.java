package com.baidu.mobad.feeds;

/**
 * Stand-in for an ad service's error codes (the ad service is not rebuilt here).
 */
public enum NativeErrorCode {
    LOAD_AD_FAILED
}
