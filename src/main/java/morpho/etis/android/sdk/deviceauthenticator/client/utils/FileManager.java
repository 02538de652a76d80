package morpho.etis.android.sdk.deviceauthenticator.client.utils;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;
import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;
import com.google.common.io.Closer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Utility class that allow to handle file management
 */
public class FileManager {
  private final Context ctx;

  public FileManager(Context ctx) {
    // A null context fails here instead of at the first file operation.
    Preconditions.checkNotNull(ctx);
    this.ctx = ctx;
  }

  /**
   * This methods allow to update or create a file containing the binary data from
   * {@code bytesArray}. An existing file is overwritten.
   *
   * @param bytesArray The bytes array to load.
   * @throws IOException Thrown if an error occur with the file.
   */
  public void updateFile(final byte[] bytesArray, String filename) throws IOException {
    // Closer closes the stream on every path; rethrow keeps the original failure as the one
    // thrown, with close failures added as suppressed. MODE_PRIVATE truncates any existing file.
    final Closer closer = Closer.create();
    try {
      final FileOutputStream outputStream = closer.register(ctx.openFileOutput(filename, Context.MODE_PRIVATE));
      outputStream.write(bytesArray);
      outputStream.flush();
    } catch (Throwable throwable) {
      throw closer.rethrow(throwable);
    } finally {
      closer.close();
    }
  }

  /**
   * This methods allow to update or create a file containing the data from
   * {@code str}. An existing file is overwritten.
   *
   * @param str The string to load.
   * @throws IOException Thrown if an error occur with the file.
   */
  public void updateFile(final String str, String filename) throws IOException {
    updateFile(str.getBytes(Charsets.UTF_8), filename);
  }

  /**
   * Reads the whole file into memory; a missing file throws FileNotFoundException. closeQuietly
   * accepts the null left when opening fails and ignores close errors.
   */
  public byte[] readBinaryFile(String filename) throws IOException {
    FileInputStream in = null;
    try {
      in = ctx.openFileInput(filename);
      return ByteStreams.toByteArray(in);
    } finally {
      Closeables.closeQuietly(in);
    }
  }

  public String readFile(String filename) throws IOException {
    FileInputStream in = null;
    try {
      in = ctx.openFileInput(filename);
      // Decoded as UTF-8 to match updateFile(String).
      return CharStreams.toString(new InputStreamReader(in, Charsets.UTF_8));
    } finally {
      Closeables.closeQuietly(in);
    }
  }

  /**
   * Returns false instead of throwing when the file is absent or cannot be deleted.
   */
  public boolean deleteFile(final String filename) {
    return ctx.deleteFile(filename);
  }
}
