/*
 * Turns a remote map-ready notification into a call on the app's OnMapReadyCallback, wrapping the
 * incoming IGoogleMapDelegate in a new GoogleMap.
 */
package util.map;

import java.util.Objects;

import util.mapsinternal.AbstractOnMapReadyCallbackStub;
import util.maps.IGoogleMapDelegate;

public final class MapReadyWrapper extends AbstractOnMapReadyCallbackStub {
    public final OnMapReadyCallback mCallback;

    public MapReadyWrapper(MapFragmentDelegate delegate, OnMapReadyCallback callback) {
        // Throws NullPointerException when delegate is null; the delegate is not kept, and
        // callback is stored without a check.
        Objects.requireNonNull(delegate);
        this.mCallback = callback;
    }

    @Override
    public final void onMapReady(IGoogleMapDelegate iGoogleMapDelegate) {
        this.mCallback.onMapReady(new GoogleMap(iGoogleMapDelegate));
    }
}
