/* Stand-in for the Facebook Audience Network SDK (not served by any registry): loads succeed at once
 * with a blank ad whose texts name the placement id it was made for. */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
