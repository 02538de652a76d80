/*
 * Produces random bytes, hex strings and list shuffles from SP 800-90 hash DRBGs made by one
 * shared builder. Each method builds a new generator for its call, with no nonce and with
 * prediction resistance on. The digest is SHA-256 unless the caller supplies one.
 */
package morpho.etis.android.sdk.deviceauthenticator.client.utils;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.prng.SP800SecureRandom;
import org.spongycastle.crypto.prng.SP800SecureRandomBuilder;
import org.spongycastle.util.encoders.Hex;

public class SP800SecureRandomHelper {

  /**
   * The default output is 64 bytes, which toHexFormat turns into 128 hex characters.
   */
  private static int DEFAULT_BYTES_LENGHT = 64;
  private static SP800SecureRandomBuilder SP800_SECURE_RANDOM_BUILDER = new SP800SecureRandomBuilder();

  public static SP800SecureRandom createNewSecureRandom(){
    return SP800_SECURE_RANDOM_BUILDER.buildHash(new SHA256Digest(), null, true);
  }

  public static String generateRandomString(){
    SP800SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(new SHA256Digest(), null, true);
    byte[] randomBytes = new byte[DEFAULT_BYTES_LENGHT];
    random.nextBytes(randomBytes);
    return toHexFormat(randomBytes);
  }

  public static String generateRandomString(int requiredSize){
    SP800SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(new SHA256Digest(), null, true);
    // requiredSize counts hex characters, so half as many bytes are drawn. An odd size rounds
    // down; for example, 7 gives 3 bytes and a 6-character string.
    byte[] randomBytes = new byte[requiredSize/2];
    random.nextBytes(randomBytes);
    return toHexFormat(randomBytes);
  }

  public static String generateRandomString(Digest digest){
    SP800SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(digest, null, true);
    byte[] randomBytes = new byte[DEFAULT_BYTES_LENGHT];
    random.nextBytes(randomBytes);
    return toHexFormat(randomBytes);
  }

  public static String generateRandomString(Digest digest, int requiredSize){
    SP800SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(digest, null, true);
    byte[] randomBytes = new byte[requiredSize/2];
    random.nextBytes(randomBytes);
    return toHexFormat(randomBytes);
  }

  public static byte[] generateRandomBytes(int requiredSize){
    SP800SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(new SHA256Digest(), null, true);
    byte[] randomBytes = new byte[requiredSize];
    random.nextBytes(randomBytes);
    return randomBytes;
  }

  public static byte[] generateRandomBytes(){
    SP800SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(new SHA256Digest(), null, true);
    byte[] randomBytes = new byte[DEFAULT_BYTES_LENGHT];
    random.nextBytes(randomBytes);
    return randomBytes;
  }

  public static byte[] generateRandomBytes(Digest digest){
    SP800SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(digest, null, true);
    byte[] randomBytes = new byte[DEFAULT_BYTES_LENGHT];
    random.nextBytes(randomBytes);
    return randomBytes;
  }

  public static byte[] generateRandomBytes(Digest digest, int requiredSizeBytes){
    SP800SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(digest, null, true);
    byte[] randomBytes = new byte[requiredSizeBytes];
    random.nextBytes(randomBytes);
    return randomBytes;
  }

  /**
   * Fills the caller's array in place. A null or empty array is left alone and no generator is
   * built.
   */
  public static void nextRandomBytes(byte[] bytes) {
    if(bytes != null && bytes.length != 0) {
      SP800SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(new SHA256Digest(), null, true);
      random.nextBytes(bytes);
    }
  }

  public static void nextRandomBytes(byte[] bytes, Digest digest) {
    if(bytes != null && bytes.length != 0) {
      SP800SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(digest, null, true);
      random.nextBytes(bytes);
    }
  }

  /**
   * Moves elements one at a time, in random order, into a new list and leaves the passed list
   * empty. When one element is left, index 0 is used without a random draw. Removal is by int
   * position; for example, for [a,b,c] an index of 1 moves b first.
   */
  public static ArrayList shuffleList(ArrayList list){
    ArrayList listAux = new ArrayList();
    int index;
    SecureRandom random = SP800_SECURE_RANDOM_BUILDER.buildHash(new SHA256Digest(), null, true);
    while(list.size() > 0){
      if(list.size() == 1){
        index = 0;
      }else{
        index = random.nextInt(list.size());
      }
      listAux.add(list.get(index));
      list.remove(index);
    }
    return listAux;
  }

  protected static String toHexFormat(byte[] randomBytes) {
    Hex hex = new Hex();
    // Hex.encode gives lowercase ASCII digits, two per input byte.
    return new String(Hex.encode(randomBytes));
  }

  protected static void fillByteArrayWithBytes(byte[] dataBytes, byte[] arrayToFillBytes){
    // Copies only when both arrays are non-null, non-empty and of equal length. Otherwise it
    // returns without touching the target.
    if(dataBytes == null || arrayToFillBytes == null || dataBytes.length == 0 || arrayToFillBytes.length == 0 || dataBytes.length != arrayToFillBytes.length)
      return;

    for(int i = 0; i < dataBytes.length; i++){
      arrayToFillBytes[i] = dataBytes[i];
    }
  }

}
