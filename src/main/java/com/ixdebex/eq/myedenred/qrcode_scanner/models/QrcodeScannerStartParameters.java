/*
 * Immutable holder for four start values: a width and height as doubles, a flash-unit flag and a
 * long id, each set once by a constructor and read through getters.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner.models;

import util.internal.DefaultConstructorMarker;

public final class QrcodeScannerStartParameters {

    private final double width;
    private final double height;
    private final boolean hasFlashUnit;
    private final long id;

    public QrcodeScannerStartParameters(double width, double height, boolean hasFlashUnit, long id) {
        this.width = width;
        this.height = height;
        this.hasFlashUnit = hasFlashUnit;
        this.id = id;
    }

    /**
     * Default-argument constructor: when bit 0 of {@code mask} is set, the width defaults to 0.
     */
    public QrcodeScannerStartParameters(double width, double height, boolean hasFlashUnit, long id, int mask,
            DefaultConstructorMarker marker) {
        // Only bit 0 of mask is tested and marker is ignored: mask 1 or 3 gives width 0.0 whatever
        // was passed, while mask 0 or 2 keeps the given width.
        this((mask & 1) != 0 ? 0.0 : width, height, hasFlashUnit, id);
    }

    /**
     * @return whether a flash unit is available.
     */
    public boolean getHasFlashUnit() {
        return hasFlashUnit;
    }

    public double getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public double getWidth() {
        return width;
    }
}
