/*
 * Block cipher contract: init with a direction and Handle, then process fixed-size blocks.
 */
package util.cipher3;

public interface BlockCipher
{
    int getBlockSize();
    
    int processBlock(byte[] input, int inOff, byte[] output, int outOff);
    
    void init(boolean forEncryption, Handle params);

    void reset();
}
