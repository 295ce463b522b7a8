/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads succeed at once with a blank ad
 * whose texts name the ad unit id it was made for. */
package com.google.android.gms.internal.ads;

/** The mediation adapter a loader is built with; the stand-in has none. */
public class zzakz {
}
