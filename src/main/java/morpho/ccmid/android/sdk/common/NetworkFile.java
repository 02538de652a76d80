package morpho.ccmid.android.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import java.util.UUID;

/**
 * Extends the INetworkFile to implement the initialization and interface calls.
 *
 */
public class NetworkFile implements INetworkFile {

	public String path = "";
	public byte[] data = null;
	public String mimeType = "text/plain";
	public FILE_TYPE fileType = FILE_TYPE.UNKNOWN;
	public boolean selected;
	public boolean hidden;
	public boolean cached = false;
	public boolean uploaded = false;
	public String uuid = "";
	public long size = 0;
	public long timestamp = 0;
	public boolean synced;

	/**
	 * Constructs a new NetworkFile ("empty" path, "unknown" file type).
	 */
	public NetworkFile() {
		this("");
	}

	/**
	 * Constructs a new NetworkFile with "unknown" file type.
	 *
	 * @param path The file path.
	 */
	public NetworkFile(String path) {
		this(path, FILE_TYPE.UNKNOWN);
	}

	/**
	 * Constructs a new NetworkFile.
	 *
	 * @param path     The file path.
	 * @param fileType The file type.
	 */
	public NetworkFile(String path, FILE_TYPE fileType) {
		// Field initializers have already set mimeType to "text/plain". setPath may replace it
		// based on the file name.
		setPath(path);
		this.fileType = fileType;
		// Each new instance gets a fresh random UUID. The parcel constructor restores the written
		// one instead.
		this.uuid = UUID.randomUUID().toString();
		this.synced = false;
	}

	/**
	 * Constructs a new NetworkFile.
	 *
	 * @param parcel The Parcelable file.
	 */
	public NetworkFile(Parcel parcel) {
		// Fields are read in exactly the order writeToParcel writes them. Changing one side means
		// changing the other.
		path = parcel.readString();
		data = parcel.createByteArray();
		// valueOf throws if the parcel holds a name that is not a FILE_TYPE constant.
		fileType = FILE_TYPE.valueOf(parcel.readString());
		uuid = parcel.readString();
		// Booleans travel as ints, 1 for true and 0 for false.
		selected = (parcel.readInt() != 0);
		hidden = (parcel.readInt() != 0);
		cached = (parcel.readInt() != 0);
		uploaded = (parcel.readInt() != 0);
		synced = (parcel.readInt() != 0);
		size = parcel.readLong();
		timestamp = parcel.readLong();
		mimeType = parcel.readString();
	}

	/**
	 * Returns the part of the path after the last separator.
	 *
	 * @return The part after the separator, or an empty string.
	 */
	public String getFileName() {
		String fileName = "";
		// A null path yields an empty file name.
		if (path != null) {
			int pos = path.lastIndexOf("/");
			if (pos > -1) {
				fileName = path.substring(pos + 1, path.length());
			}
		}
		return fileName;
	}


	/**
	 * Method to set the mime type.
	 *
	 * @param mimeType Mime Type.
	 */
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * Sets the file path and updates the mime type from it.
	 *
	 * @param path Absolute path name.
	 */
	public void setPath(String path) {
		this.path = path;
		final String fileName = getFileName();
		if (fileName != null && !fileName.equals("")) {
			String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
			// getMimeTypeFromExtension returns null for an unknown extension, and that null then
			// replaces the current mime type.
			String mimeType =
					MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			setMimeType(mimeType);
		}
	}

	@Override
	public String toString() {
		return path;
	}

	/**
	 * Used by Android to rebuild instances. Each subclass declares its own so it is not rebuilt as
	 * a plain NetworkFile.
	 */
	public static final Parcelable.Creator<INetworkFile> CREATOR =
			new Parcelable.Creator<INetworkFile>() {
				public INetworkFile createFromParcel(Parcel in) {
					return new NetworkFile(in);
				}

				public INetworkFile[] newArray(int size) {
					return new NetworkFile[size];
				}
			};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(path);
		out.writeByteArray(data);
		// fileType must not be null here. Its name is read back with FILE_TYPE.valueOf.
		out.writeString(fileType.name());
		out.writeString(uuid);
		out.writeInt((selected ? 1 : 0));
		out.writeInt((hidden ? 1 : 0));
		out.writeInt((cached ? 1 : 0));
		out.writeInt((uploaded ? 1 : 0));
		out.writeInt((synced ? 1 : 0));
		out.writeLong(size);
		out.writeLong(timestamp);
		out.writeString(mimeType);
	}
}
