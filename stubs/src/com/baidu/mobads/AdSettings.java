package com.baidu.mobads;

/**
 * Stand-in for an ad service's settings (the ad service is not rebuilt here): keeps nothing.
 */
public class AdSettings {

    public static void setKey(String[] keywords) {
    }
}
