package util.cipher3;

/**
 * 
 * Base for ciphers that buffer input for a {@link BlockCipher}
 *
 */

public abstract class BufferedCipher
{
    public byte[] buffer;

    public int position;    
    public BlockCipher delegate;

    public boolean finished;

    /**
     * Clear the buffer and reset the delegate
     */
    
    public void reset()
    {
        // Zeroing in place keeps the same array and length. Both buffer and delegate must be set
        // before reset is called.
        for(int i=0; i<buffer.length;i++)
            buffer[i]=0;
        position=0;
        delegate.reset();
    }

    /**
     * @return block size of the delegate
     */
    
    public int getLength()
    {        
        return delegate.getBlockSize();
    }
}
