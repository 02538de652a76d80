/*
 * Supplies single bytes to SessionHolder.readByte once set with setSource.
 */
package util.session;

public interface TokenSource {

    byte readByte();

}
