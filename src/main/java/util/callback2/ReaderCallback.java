/*
 * Narrows the NativeBindings reader callback base to a single method that takes a JNA Pointer and
 * returns an int.
 */
package util.callback2;

import com.sun.jna.Pointer;

import util.memory.NativeBindings;

public interface ReaderCallback extends NativeBindings.Reader.ReaderCallbackBase {
    @Override
    int callback(Pointer args);
}
