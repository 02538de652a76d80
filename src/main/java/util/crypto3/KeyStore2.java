package util.crypto3;

import util.h.xy.processing.ProcessingException;

/**
 * 
 * Interface for Key Storage
 *
 */

public interface KeyStore2
{
    /**
     * Load bytes based on a label
     * 
     * @param label
     * @return loaded bytes as byte[]
     */
    
    public byte[] load(final String label);
    

    /**
     * @param password
     * @param label
     * @return true if matched
     */
    
    public boolean matches(final char[] password, final char[] label);


    /**
     * Remove label from store
     * 
     * @param label
     */
    
    public void remove(final String label);


    /**
     * Store bytes based on a label
     * 
     * @param label
     * @param bytes
     */
    
    public void store(final String label, final byte[] bytes);


    /**
     * @throws ProcessingException
     */
    
    public void clear() throws ProcessingException;

    /**
     * @param label
     * @return true if the label is contained
     */
    
    public boolean contains(final String label);

}
