/*
 * Empty interface that declares no methods or constants.
 */
package util.parcel2;

public interface ParcelMarker {
}
