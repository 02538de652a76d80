/*
 * Declares the circle-click callback, taking the circle handle rebuilt by
 * AbstractOnCircleClickListenerStub.
 */
package util.maps;

import android.os.IInterface;

import com.google.android.gms.internal.maps.zzn;

public interface IOnCircleClickListener extends IInterface {
    void onCircleClick(zzn circle);
}
