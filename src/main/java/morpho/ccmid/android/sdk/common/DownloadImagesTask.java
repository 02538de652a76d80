package morpho.ccmid.android.sdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.NoSuchElementException;

/**
 *
 * AsyncTask fetching an input URL and returning the Bitmap instance
 * of this URL content.
 *
 */
public class DownloadImagesTask extends AsyncTask<URL, Void, Bitmap> {

	public final static String TAG = "DownloadImagesTask";

	/**
	 * The listener that listen the events of this downloads image task.
	 */
	public DownloadImagesListener listener;

	/**
	 * The optional exception.
	 */
	public Exception exception;

	/**
	 * Downloads the image of the first given URL.
	 */
	@Override
	public Bitmap doInBackground(URL... input) {
		// Only the first URL is downloaded and any further URLs are ignored. Calling with no URL
		// throws ArrayIndexOutOfBoundsException.
		Bitmap bitmap = downloadImage(input[0]);
		return bitmap;
	}

	/**
	 * Fetches an input stream, decodes it in a Bitmap.
	 *
	 * @param source the URL we try to download.
	 * @return the downloaded bitmap.
	 */
	public final Bitmap downloadImage(URL source) {
		Bitmap bitmap = null;
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			Log.d(TAG, "Start downloading image: " + source);
			// The cast throws ClassCastException for a non-HTTP URL. That is caught below and
			// reported as a failure.
			connection = (HttpURLConnection) source.openConnection();
			connection.setConnectTimeout(2 * 1000); // 2 seconds
			connection.setReadTimeout(5 * 1000); // 5 seconds
			in = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
		}
		catch (Exception e) {
			// Any failure leaves bitmap null. The stored exception takes precedence over the null
			// result in onPostExecute.
			exception = e;
		}
		finally {
			if (in != null) {
				try {
					in.close();
				}
				catch (IOException e) {
					Log.d(TAG, "Failed to close image stream", e);
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return bitmap;
	}

	/**
	 * Notifies the listener of the download result.
	 */
	@Override
	public void onPostExecute(Bitmap result) {
		// Notify the listener (if not null)
		if (listener != null) {
			if (exception != null) {
				listener.onFailure(exception);
			}
			else if (result == null) {
				listener.onFailure(new NoSuchElementException("The image is unavailable"));
			}
			else {
				listener.onSuccess(result);
			}
			// Called after both success and failure, so listeners can put shared cleanup here.
			listener.onFinished();
		}
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		// Notify the listener (if not null) that the download is started
		if (listener != null) {
			// Runs on the UI thread before doInBackground, so onStarted always comes before the
			// result callbacks.
			listener.onStarted();
		}
	}
}
