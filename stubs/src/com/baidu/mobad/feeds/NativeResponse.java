package com.baidu.mobad.feeds;

/**
 * Stand-in for an ad service's native ad (the ad service is not rebuilt here); none is ever made.
 */
public interface NativeResponse {
}
