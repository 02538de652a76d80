package util.crypto3;

/**
 * 
 * Provides the default {@link KeyStore2}
 *
 */

public abstract class CipherProvider
{    
    /**
     * @return default key store
     */
    
    public static KeyStore2 defaultStore()
    {
        // Defaults is initialized on first use, so every call returns the same instance.
        return Defaults.store;
    }
    
    // Holder for the lazily created default store
    public abstract static class Defaults
    {
        public static final KeyStore2 store = new DefaultKeyStore();
    }
}
