/*
 * Holds a private clone of the key: getEncoded returns fresh clones of it, and wipe hands it to
 * ArrayCodec.wipeBytes, as the constructor optionally does with the caller's array.
 */
package util.crypto3;

import javax.crypto.spec.SecretKeySpec;
import util.codec4.ArrayCodec;

/**
 * 
 * A wipable {@link SecretKeySpec}
 *
 */
public final class WipeableKeySpec extends SecretKeySpec
{
    private static final long serialVersionUID = 7155901954517287060L;
    
    // Private copy of the key bytes
    private final byte[] keyCopy;

    public WipeableKeySpec(byte[] key, String algorithm, boolean wipe)
    {
        super(key, algorithm);
        // Cloned before the optional wipe, so the copy keeps the caller's original bytes.
        keyCopy = (byte[]) key.clone();
        if( wipe ) {
            ArrayCodec.wipeBytes( key );
        }
    }
    

    public void wipe()
    {
        ArrayCodec.wipeBytes(keyCopy);
    }

    @Override
    public byte[] getEncoded()
    {
        return (byte[]) keyCopy.clone();
    }
}
