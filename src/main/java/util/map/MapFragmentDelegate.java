/*
 * Forwards fragment lifecycle calls to a remote IMapViewDelegate and shows that delegate's view
 * inside a container. Each lifecycle method calls the matching delegate method and rethrows
 * RemoteException as the unchecked RuntimeRemoteException. onCreate is where the delegate's view
 * is fetched and placed in the container, so nothing is shown before it runs. getMapAsync wraps
 * callbacks in MapReadyWrapper so that they receive a GoogleMap.
 */
package util.map;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import util.common.Preconditions;
import util.dynamic.LifecycleDelegate;
import util.dynamic.ObjectWrapper;
import util.mapsinternal.BundleCopier;
import util.maps.IMapViewDelegate;

public final class MapFragmentDelegate implements LifecycleDelegate {
    public final IMapViewDelegate mDelegate;
    public final ViewGroup mContainer;
    public View mView;

    public MapFragmentDelegate(ViewGroup container, IMapViewDelegate delegate) {
        // Preconditions checks both constructor arguments for null before they are stored.
        this.mDelegate = (IMapViewDelegate) Preconditions.checkNotNull(delegate);
        this.mContainer = (ViewGroup) Preconditions.checkNotNull(container);
    }

    public final void getMapAsync(OnMapReadyCallback callback) {
        try {
            this.mDelegate.getMapAsync(new MapReadyWrapper(this, callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            // The delegate works on a Bundle of its own: state is copied into it from
            // savedInstanceState, then copied back after onCreate so the caller sees any changes.
            Bundle bundle = new Bundle();
            BundleCopier.copy(savedInstanceState, bundle);
            IMapViewDelegate iMapViewDelegate = this.mDelegate;
            iMapViewDelegate.onCreate(bundle);
            BundleCopier.copy(bundle, savedInstanceState);
            this.mView = (View) ObjectWrapper.unwrap(iMapViewDelegate.getView());
            // Emptying the container first makes the delegate's view its only child, even if
            // onCreate runs again.
            this.mContainer.removeAllViews();
            this.mContainer.addView(this.mView);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            this.mDelegate.onDestroy();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            this.mDelegate.onPause();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            this.mDelegate.onResume();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        try {
            // Uses the same copy-in, copy-out pattern as onCreate: the delegate writes its state
            // into a separate Bundle, which is then copied into savedInstanceState.
            Bundle bundle = new Bundle();
            BundleCopier.copy(savedInstanceState, bundle);
            this.mDelegate.onSaveInstanceState(bundle);
            BundleCopier.copy(bundle, savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            this.mDelegate.onStart();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            this.mDelegate.onStop();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
