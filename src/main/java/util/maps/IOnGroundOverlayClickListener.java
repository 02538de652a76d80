/*
 * Declares the ground-overlay click callback, taking the handle rebuilt by its stub.
 */
package util.maps;

import android.os.IInterface;

import com.google.android.gms.internal.maps.zzx;

public interface IOnGroundOverlayClickListener extends IInterface {
    void onGroundOverlayClick(zzx groundOverlay);
}
