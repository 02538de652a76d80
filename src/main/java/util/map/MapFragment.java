/*
 * Creates a map view delegate on demand and holds map-ready callbacks until that delegate exists.
 * onDelegateCreated stores the lifecycle listener and triggers createMap. createMap initializes
 * maps, asks CreatorLoader for an IMapViewDelegate built from the context and options, puts it
 * with the container into a MapFragmentDelegate, and reports that to the listener. getMapAsync
 * forwards a callback straight to the delegate when one exists; otherwise it queues the callback
 * in mPendingCallbacks, which createMap drains after creation.
 */
package util.map;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

import util.dynamic.LifecycleFragment;
import util.dynamic.ObjectWrapper;
import util.dynamic.OnDelegateCreatedListener;
import util.mapsinternal.CreatorLoader;
import util.maps.IMapViewDelegate;

public final class MapFragment extends LifecycleFragment {
    public final ViewGroup mContainer;
    public final Context mContext;
    public final GoogleMapOptions mOptions;
    /**
     * Holds callbacks requested before a delegate exists, in arrival order; the list is emptied
     * once they are delivered.
     */
    public final List mPendingCallbacks = new ArrayList();
    public OnDelegateCreatedListener mOnMapReadyListener;

    public MapFragment(ViewGroup parent, Context context, GoogleMapOptions options) {
        this.mContainer = parent;
        this.mContext = context;
        this.mOptions = options;
    }

    @Override
    public final void onDelegateCreated(OnDelegateCreatedListener onDelegateCreateListener) {
        this.mOnMapReadyListener = onDelegateCreateListener;
        this.createMap();
    }

    public final void getMapAsync(OnMapReadyCallback callback) {
        if (this.getDelegate() != null) {
            ((MapFragmentDelegate) this.getDelegate()).getMapAsync(callback);
        } else {
            this.mPendingCallbacks.add(callback);
        }
    }

    public final void createMap() {
        // Does nothing until a listener has been set, and nothing while a delegate already exists,
        // so a call made after creation is a no-op.
        if (this.mOnMapReadyListener != null && this.getDelegate() == null) {
            try {
                Context context = this.mContext;
                // Maps initialization runs before the creator is asked for a delegate.
                MapsInitializer.initialize(context);
                IMapViewDelegate mapViewDelegate = CreatorLoader.create(context, null)
                        .createMapViewDelegate(ObjectWrapper.wrap(context), this.mOptions);
                // A null delegate leaves the listener unnotified and the queued callbacks in
                // place.
                if (mapViewDelegate != null) {
                    OnDelegateCreatedListener onDelegateCreateListener = this.mOnMapReadyListener;
                    MapFragmentDelegate delegate = new MapFragmentDelegate(this.mContainer, mapViewDelegate);
                    onDelegateCreateListener.onDelegateCreated(delegate);
                    // Deliver callbacks queued before the delegate existed.
                    List list = this.mPendingCallbacks;
                    for (Object obj : list) {
                        ((MapFragmentDelegate) this.getDelegate()).getMapAsync((OnMapReadyCallback) obj);
                    }
                    // Clearing the list keeps queued callbacks from being forwarded a second time.
                    list.clear();
                }
            } catch (RemoteException e) {
                // Remote failures surface as the unchecked RuntimeRemoteException.
                throw new RuntimeRemoteException(e);
            } catch (GooglePlayServicesNotAvailableException e) {
                // Without Play services the map is left uncreated.
            }
        }
    }
}
