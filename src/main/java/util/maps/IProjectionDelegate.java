/*
 * Declares remote conversions between screen points and map coordinates in both directions, with
 * the screen point carried as a wrapped object, plus a read of the current visible region.
 */
package util.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import util.dynamic.IWrappedObject;
import util.mapsmodel.VisibleRegionData;

public interface IProjectionDelegate extends IInterface {
    LatLng fromScreenLocation(IWrappedObject point) throws RemoteException;

    VisibleRegionData getVisibleRegion() throws RemoteException;

    IWrappedObject toScreenLocation(LatLng latLng) throws RemoteException;
}
