package morpho.ccmid.android.sdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This class extends NetworkFile for image data management.
 *
 */
public class NetworkImageFile extends NetworkFile {

	public final static String TAG = "NetworkImageFile";

	/**
	 * Field containing this image.
	 */
	public Bitmap image = null;

	/**
	 * Constructs a new NetworkImageFile (empty path, "image" file type).
	 */
	public NetworkImageFile() {
		this("");
	}

	/**
	 * Constructs a new NetworkImageFile with "image" file type.
	 *
	 * @param path The image file path.
	 */
	public NetworkImageFile(String path) {
		// Defaults the file type to IMAGE.
		super(path, FILE_TYPE.IMAGE);
	}

	/**
	 * Constructs a new NetworkImageFile.
	 *
	 * @param path     The image file path.
	 * @param fileType The file type.
	 */
	public NetworkImageFile(String path, FILE_TYPE fileType) {
		super(path, fileType);
	}

	/**
	 * Return the image data (byte array) contained in this NetworkImageFile.
	 *
	 * @return the data.
	 * @throws IOException
	 */
	public byte[] getImageBytes() throws IOException {
		byte[] data = null;
		if (image != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Re-encodes the bitmap as JPEG at quality 100. The bytes are a fresh encoding with no
			// alpha, not the originally downloaded bytes.
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			data = baos.toByteArray();
			baos.close();
		}
		return data;
	}

	/**
	 * Decodes the given data into the image.
	 */
	public void setImageBytes(byte[] data) {
		// Null data throws. Undecodable data leaves image null, because decodeByteArray returns
		// null.
		if (data != null) {
			image = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		else {
			throw new IllegalArgumentException("The data is null");
		}
	}

	/**
	 * Parcelable accessor.
	 */
	public static final Parcelable.Creator<INetworkFile> CREATOR =
			new Parcelable.Creator<INetworkFile>() {
				public INetworkFile createFromParcel(Parcel in) {
					return new NetworkImageFile(in);
				}

				public INetworkFile[] newArray(int size) {
					return new NetworkImageFile[size];
				}
			};

	/**
	 * Write object data in a parcel.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		try {
			// data is replaced by the encoded bitmap before the parent writes it, so the parcel
			// carries the current image. With no image, null is written.
			data = this.getImageBytes();
		}
		catch (Exception e) {
			Log.e(TAG, "", e);
		}
		super.writeToParcel(out, flags);
	}

	/**
	 * Constructs a NetworkImageFile from the given parcel.
	 */
	public NetworkImageFile(Parcel in) {
		// The parent constructor has already filled data. A null data makes setImageBytes throw;
		// this is logged and image stays null.
		super(in);
		try {
			setImageBytes(this.data);
		}
		catch (Exception e) {
			Log.e(TAG, "", e);
		}
	}
}
