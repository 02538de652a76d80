/*
 * Passes polyline clicks from the listener stub on to the app's GoogleMap.OnPolylineClickListener,
 * wrapping each polyline delegate in a new Polyline first.
 */
package util.map;

import com.google.android.gms.internal.maps.zzar;

import java.util.Objects;

import util.mapsinternal.AbstractOnPolylineClickListenerStub;
import util.mapsmodel.Polyline;

public final class PolylineClickAdapter extends AbstractOnPolylineClickListenerStub {
    public final GoogleMap.OnPolylineClickListener mListener;

    /**
     * Throws NullPointerException when map is null; the map is not kept, and listener is stored
     * without a check.
     */
    public PolylineClickAdapter(GoogleMap map, GoogleMap.OnPolylineClickListener listener) {
        Objects.requireNonNull(map);
        this.mListener = listener;
    }

    @Override
    public final void onPolylineClick(zzar polylineDelegate) {
        this.mListener.onPolylineClick(new Polyline(polylineDelegate));
    }
}
