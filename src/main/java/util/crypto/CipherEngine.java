package util.crypto;

/** Hands out a byte value (PackageNameProvider: the package name's bytes). */
public interface CipherEngine {
    byte[] getBytes();
}
