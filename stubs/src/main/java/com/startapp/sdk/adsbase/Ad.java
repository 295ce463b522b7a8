/* Stand-in for the StartApp SDK (an ad service, not rebuilt): a native load succeeds at once with
 * blank ads titled by their number. */
package com.startapp.sdk.adsbase;

public class Ad {
}
