/*
 * Single-method callback interface that receives a byte array.
 */
package util.download2;

public interface ByteCallback {
  void onBytes(byte[] data);
}
