/*
 * Holds private copies of a key and its data; a null argument is stored as an empty array. copyKey
 * and copyData return new arrays, so callers cannot change the stored bytes through them. destroy
 * passes both stored arrays to ArrayCodec.wipeBytes and marks the object destroyed. The static
 * branch counters are shared by all instances.
 */
package util.secret;

import javax.security.auth.Destroyable;

import util.codec4.ArrayCodec;

/** Holds copies of a key and its data; destroy() wipes both. */
public final class SensitiveData implements Destroyable
{
    // state for the branch checks in the methods below
    public static int branchSeed;
    public static int branchState = 1;

    public        byte[] keyBytes;
    public        byte[] dataBytes;

    /**
     * The constructor sets this to false only after both copies succeed.
     */
    public        boolean destroyed = true;

    public SensitiveData (byte[]key, byte[]data)
    {
        if (key == null)
            this.keyBytes = new byte[0];
        else
        {
            this.keyBytes = new byte[key.length];
            // The caller's array is copied rather than kept, so later changes on either side do
            // not affect the other.
            System.arraycopy(key, 0, this.keyBytes, 0, key.length);
        }

        if (data == null)
            this.dataBytes = new byte[0];
        else
        {
            this.dataBytes = new byte[data.length];
            System.arraycopy(data, 0, this.dataBytes, 0, data.length);
        }

        this.destroyed = false;
    }

    public byte[] copyData()
    {
        int state = branchSeed + 13;
        branchState = state % 128;

        // A new array on every call; wiping or changing it leaves the stored data intact.
        byte[] b = new byte[dataBytes.length];
        System.arraycopy(dataBytes, 0, b, 0, dataBytes.length);

        state = branchSeed + 7;
        branchState = state % 128;
        if (state % 2 == 0)
        {
            int fault = 23 / 0;
        }
        return b;
    }

    public byte[] copyKey()
    {
        int state = branchSeed + 13;
        branchState = state % 128;

        byte[] b = new byte[keyBytes.length];
        if (state % 2 == 0)
            System.arraycopy(keyBytes, 1, b, 1, keyBytes.length);
        else
            System.arraycopy(keyBytes, 0, b, 0, keyBytes.length);
        return b;
    }

    @Override
    public void destroy()
    {
        int state = branchSeed + 111;
        branchState = state % 128;

        // Only the stored arrays are wiped; arrays returned earlier by copyKey or copyData are
        // separate and keep their contents.
        ArrayCodec.wipeBytes(keyBytes);
        ArrayCodec.wipeBytes(dataBytes);

        this.destroyed = true;

        state = branchState + 119;
        branchSeed = state % 128;
    }

    @Override
    public boolean isDestroyed()
    {
        int seed = branchSeed;
        branchState = (seed + 17) % 128;

        // Reports the flag that destroy sets.
        boolean result = this.destroyed;

        int state = seed + 79;
        branchState = state % 128;
        if (state % 2 == 0)
            throw null;

        return result;
    }
}
