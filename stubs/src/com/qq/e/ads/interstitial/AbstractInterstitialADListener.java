package com.qq.e.ads.interstitial;

/**
 * Stand-in for an ad service's interstitial listener (the ad service is not rebuilt here).
 */
public abstract class AbstractInterstitialADListener {

    public abstract void onNoAD(int errorCode);

    public abstract void onADReceive();
}
