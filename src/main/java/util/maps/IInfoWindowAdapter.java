/*
 * Declares the two callbacks that turn a marker handle into a wrapped view, dispatched by
 * AbstractInfoWindowAdapterStub for codes 1 and 2.
 */
package util.maps;

import android.os.IInterface;

import com.google.android.gms.internal.maps.zzaj;

import util.dynamic.IWrappedObject;

public interface IInfoWindowAdapter extends IInterface {
    IWrappedObject getInfoContents(zzaj marker);

    IWrappedObject getInfoWindow(zzaj marker);
}
