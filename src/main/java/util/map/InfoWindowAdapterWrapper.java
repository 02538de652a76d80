/*
 * Adapts the app's GoogleMap.OnInfoWindowAdapter to the info window stub, turning each incoming
 * marker delegate into a Marker and each returned view into an IObjectWrapper.
 */
package util.map;

import com.google.android.gms.internal.maps.zzaj;

import java.util.Objects;

import util.dynamic.IObjectWrapper;
import util.dynamic.ObjectWrapper;
import util.maps.AbstractInfoWindowAdapterStub;
import util.mapsmodel.Marker;

public final class InfoWindowAdapterWrapper extends AbstractInfoWindowAdapterStub {
    public final GoogleMap.OnInfoWindowAdapter mListener;

    public InfoWindowAdapterWrapper(GoogleMap map, GoogleMap.OnInfoWindowAdapter listener) {
        Objects.requireNonNull(map);
        this.mListener = listener;
    }

    @Override
    public final IObjectWrapper getInfoWindow(zzaj marker) {
        // Both methods build a fresh Marker around the delegate and wrap whatever the listener
        // returns with ObjectWrapper.wrap, including a null result.
        return ObjectWrapper.wrap(this.mListener.getInfoWindow(new Marker(marker)));
    }

    @Override
    public final IObjectWrapper getInfoContents(zzaj marker) {
        return ObjectWrapper.wrap(this.mListener.getInfoContents(new Marker(marker)));
    }
}
