package morpho.ccmid.android.sdk.common;

import android.graphics.Bitmap;

/**
 * A listener awaiting for the results of an image download. Depending on the state of the download,
 * different methods should be called, as described below.
 */
public interface DownloadImagesListener {

	/**
	 * This method is called when the download is about to start.
	 */
	public void onStarted();

	/**
	 * This method is called when the download has been finished successfully.
	 *
	 * @param bitmap The downloaded bitmap.
	 */
	public void onSuccess(Bitmap bitmap);

	/**
	 * This method is called when the download has failed due to a caught exception ({@code e}) or
	 * when no image could be decoded.
	 */
	public void onFailure(Exception e);

	/**
	 * This method is called when the download is finished (either successful or failed).
	 */
	public void onFinished();
}
