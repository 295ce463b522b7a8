/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads succeed at once with a blank ad
 * whose texts name the ad unit id it was made for. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }
}
