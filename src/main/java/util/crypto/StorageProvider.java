package util.crypto;

/** A source of random bytes (RandomBytesSource; StorageProviderHolder hands one out). */
public interface StorageProvider {
    void fillBytes(byte[] array);
}
