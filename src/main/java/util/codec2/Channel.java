/*
 * Moves byte arrays in and out and reports whether it is open; read may fail with
 * ProcessingException.
 */
package util.codec2;

import util.h.xy.processing.ProcessingException;

public interface Channel {

    byte[] read() throws ProcessingException;

    void write(byte[] bytes);

    boolean isOpen();
}
