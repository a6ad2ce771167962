package com.qq.e.ads.banner;

/**
 * Stand-in for an ad service's banner size (the ad service is not rebuilt here).
 */
public enum ADSize {
    BANNER
}
