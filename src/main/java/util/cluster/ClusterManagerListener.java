/*
 * Listener contract with add, remove and cluster-change hooks, plus setters that install click
 * callbacks whose types are nested in CipherEngine.
 */
package util.cluster;

import java.util.Set;

import util.clustering.CipherEngine;

public interface ClusterManagerListener {
    void onAdd();

    /**
     * The Set is raw, so its element type is not checked at compile time and implementations must
     * cast elements themselves.
     */
    void onClustersChanged(Set clusters);

    void onRemove();

    void setOnClusterClickListener(CipherEngine.ClusterClickListener clusterClickListener);

    void setOnClusterInfoWindowClickListener(CipherEngine.ClusterInfoWindowClickListener clusterInfoWindowClickListener);

    void setOnClusterItemClickListener(CipherEngine.ClusterItemClickListener clusterItemClickListener);

    void setOnClusterItemInfoWindowClickListener(CipherEngine.ClusterItemInfoWindowClickListener clusterItemInfoWindowClickListener);

    /**
     * The long-click setters cover info windows of both clusters and single cluster items.
     */
    void setOnClusterInfoWindowLongClickListener(CipherEngine.ClusterInfoWindowLongClickListener clusterInfoWindowLongClickListener);

    void setOnClusterItemInfoWindowLongClickListener(CipherEngine.ClusterItemInfoWindowLongClickListener listener);
}
