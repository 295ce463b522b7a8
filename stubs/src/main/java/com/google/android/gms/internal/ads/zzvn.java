/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads succeed at once with a blank ad
 * whose texts name the ad unit id it was made for. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** A native ad loader builder: the unit id and the listener that gets the ad. */
public class zzvn {
    public final String adUnitId;
    public zzaer listener;

    public zzvn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zza(zzaer listener) throws RemoteException {
        this.listener = listener;
    }

    public zzvn zzpd() throws RemoteException {
        return this;
    }
}
