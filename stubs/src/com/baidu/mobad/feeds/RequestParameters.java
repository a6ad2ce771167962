package com.baidu.mobad.feeds;

/**
 * Stand-in for an ad service's request settings (the ad service is not rebuilt here).
 */
public class RequestParameters {

    public static class Builder {

        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
