/* Stand-in for the Facebook Audience Network SDK (not served by any registry): loads succeed at once
 * with a blank ad whose texts name the placement id it was made for. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
