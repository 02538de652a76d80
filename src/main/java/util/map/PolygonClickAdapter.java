/*
 * Passes polygon clicks from the listener stub on to the app's GoogleMap.OnPolygonClickListener,
 * wrapping each polygon delegate in a new Polygon first.
 */
package util.map;

import com.google.android.gms.internal.maps.zzao;

import java.util.Objects;

import util.mapsinternal.AbstractOnPolygonClickListenerStub;
import util.mapsmodel.Polygon;

public final class PolygonClickAdapter extends AbstractOnPolygonClickListenerStub {
    public final GoogleMap.OnPolygonClickListener mListener;

    /**
     * Throws NullPointerException when map is null; the map is not kept, and listener is stored
     * without a check.
     */
    public PolygonClickAdapter(GoogleMap map, GoogleMap.OnPolygonClickListener listener) {
        Objects.requireNonNull(map);
        this.mListener = listener;
    }

    @Override
    public final void onPolygonClick(zzao polygonDelegate) {
        this.mListener.onPolygonClick(new Polygon(polygonDelegate));
    }
}
