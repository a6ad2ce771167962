package com.qq.e.ads.banner;

/**
 * Stand-in for an ad service's banner listener (the ad service is not rebuilt here).
 */
public abstract class AbstractBannerADListener {

    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();
}
