package util.cipher3;

/**
 * 
 * Core Transform Interface
 *
 */

public interface Transform
{
    /**
     * Return alg. type
     * 
     * @return alg. type
     */
    
    public String getAlgorithm();


    /**
     * ByteSink extends this interface and adds size() to these operations.
     */
    public int doFinal(byte[] output, int outOff);
    

    public void finish();

    public void update(byte[] input, int inOff, int len);


    /**
     * Return length of result
     * 
     * @return result length
     */

    public int getOutputSize();
    
}
