package util.cipher3;

public interface Updater
{
    /**
     * @return IV length
     */
    
    public int getIvLength();
    
    /**
     * This takes the same Handle type that BlockCipher.init accepts.
     */
    public void setHandle(Handle params);

    /** Write Bytes to Updater */
    
    public void write(byte[] src, int srcLen, int off);

    /** Read Bytes from Updater */
    
    public int read(byte[] dst, int srcLen);
}
