/*
 * Declares the info-window click callback, taking the same marker handle type addMarker returns.
 */
package util.maps;

import android.os.IInterface;

import com.google.android.gms.internal.maps.zzaj;

public interface IOnInfoWindowClickListener extends IInterface {
    void onInfoWindowClick(zzaj marker);
}
