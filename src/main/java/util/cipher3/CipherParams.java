package util.cipher3;

public abstract class CipherParams
{        
    public byte[] key;
    public byte[] iv;
    public int tagLength;

    /**
     * Set cipher params
     *
     * @param key
     * @param iv
     * @param tagLength
     */
    
    public void setParams(final byte[] key, final byte[] iv, final int tagLength)
    {
        // The arrays are kept by reference, so the caller's later changes show here.
        this.key=key;
        this.iv=iv;
        this.tagLength=tagLength;
    }
}
