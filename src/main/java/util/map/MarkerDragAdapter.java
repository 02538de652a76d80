/*
 * Passes the three phases of a marker drag (start, each move, end) from the listener stub to the
 * app's GoogleMap.OnMarkerDragListener. Each callback wraps the incoming delegate in a new Marker,
 * so the listener gets a separate Marker object per event.
 */
package util.map;

import com.google.android.gms.internal.maps.zzaj;

import java.util.Objects;

import util.mapsinternal.AbstractMarkerDragListenerStub;
import util.mapsmodel.Marker;

public final class MarkerDragAdapter extends AbstractMarkerDragListenerStub {
    public final GoogleMap.OnMarkerDragListener mListener;

    /**
     * Throws NullPointerException when map is null; the map is not kept, and listener is stored
     * without a check.
     */
    public MarkerDragAdapter(GoogleMap map, GoogleMap.OnMarkerDragListener listener) {
        Objects.requireNonNull(map);
        this.mListener = listener;
    }

    @Override
    public final void onMarkerDragStart(zzaj markerDelegate) {
        this.mListener.onMarkerDragStart(new Marker(markerDelegate));
    }

    @Override
    public final void onMarkerDrag(zzaj markerDelegate) {
        this.mListener.onMarkerDrag(new Marker(markerDelegate));
    }

    @Override
    public final void onMarkerDragEnd(zzaj markerDelegate) {
        this.mListener.onMarkerDragEnd(new Marker(markerDelegate));
    }
}
