package morpho.ccmid.android.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * This class extends NetworkFile for text file management.
 *
 */
public class NetworkTextFile extends NetworkFile {

	public final static String TAG = "NetworkTextFile";

	public String text = "";

	/**
	 * Constructs a new NetworkTextFile (empty path, "text document" file type).
	 */
	public NetworkTextFile() {
		this("");
	}

	/**
	 * Constructs a new NetworkTextFile with "text document" file type.
	 *
	 * @param path The text file path.
	 */
	public NetworkTextFile(String path) {
		// Defaults the file type to TEXT_DOCUMENT.
		this(path, FILE_TYPE.TEXT_DOCUMENT);
	}

	/**
	 * Constructs a new NetworkTextFile.
	 *
	 * @param path     The text file path.
	 * @param fileType The file type.
	 */
	public NetworkTextFile(String path, FILE_TYPE fileType) {
		super(path, fileType);
	}

	/**
	 * Return the text data (byte array) contained in this NetworkTextFile.
	 *
	 * @return the data.
	 */
	public byte[] getTextBytes() {
		byte[] data = null;
		if (text != null) {
			// getBytes and new String(data) both use the platform default charset, so the round
			// trip relies on the same charset at both ends.
			data = text.getBytes();
		}
		return data;
	}

	/**
	 * Sets the text from the given data.
	 */
	public void setTextBytes(byte[] data) {
		if (data != null) {
			text = new String(data);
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
					return new NetworkTextFile(in);
				}

				public INetworkFile[] newArray(int size) {
					return new NetworkTextFile[size];
				}
			};

	/**
	 * Write object data in a parcel.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		try {
			// Refreshes data from text so the parent writes the current text into the parcel.
			data = this.getTextBytes();
		}
		catch (Exception e) {
			Log.e(TAG, "", e);
		}
		super.writeToParcel(out, flags);
	}

	/**
	 * Constructs a NetworkTextFile from the given parcel.
	 */
	public NetworkTextFile(Parcel in) {
		super(in);
		try {
			// A null data from the parcel throws here; this is logged and text keeps its initial
			// "".
			setTextBytes(this.data);
		}
		catch (Exception e) {
			Log.e(TAG, "", e);
		}
	}
}
