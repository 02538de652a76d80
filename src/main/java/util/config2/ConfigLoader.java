package util.config2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.mfs.mwsdk.exception.InternalComponentException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import util.app.AppContext;
import util.decode.DecodeBuffer;
import util.decode.DecodeState3;
import util.setup.Setup;
import util.setup.SetupState;

// 配置工具

public abstract class ConfigLoader
{

    public static final String className;
    public static char charTable[];
    public static short shortTable[];
    public static byte byteTable[];
    public static int charBias;
    public static int keyShift;
    public static int tableOffset;
    public static String serverHost;
    public static int serverPort = -1;
    public static int timeoutMillis = -1;
    // obfuscation counters; their parity selects branches
    public static int X = 1;
    public static int Y;

    public ConfigLoader()
    {
    }

    public static String getHost()
    {
        int step = X + 33;
        Y = step % 128;
        if (step % 2 != 0)
        {
            int trap = 57 / 0;
        }
        if(serverHost == null)
        {
			try {
				init(AppContext.getInstance().getContext());
			}catch(Exception e) {
				e.printStackTrace();
			}          
        }
        String host = serverHost;
        step = Y + 105;
        X = step % 128;
        if (step % 2 == 0)
        {
            int trap = 51 / 0;
        }
        return host;
    }

    public static int getPort()
    {
        int step = X + 113;
        Y = step % 128;
        if (step % 2 != 0)
        {
            int trap = 22 / 0;
        }
        if(serverPort == -1)
        {
            step = Y + 43;
            X = step % 128;
			try {
				init(AppContext.getInstance().getContext());
				if (step % 2 == 0)
				{
					throw null;
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
        }
        return serverPort;
    }

    public static int getTimeout()
    {
        int step = Y + 21;
        X = step % 128;
        if(timeoutMillis == -1)
        {
            step = Y + 3;
            X = step % 128;
            try
            {
				init(AppContext.getInstance().getContext());
				if (step % 2 == 0)
				{
					throw null;
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
        }
        return timeoutMillis;
    }

    public static int getMaxRetries()
    {
    	Y = (X + 27) % 128;
        final int keyBase = 2106146958 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        final byte keyXor = (byte) (KeyEvent.keyCodeFromString("") + 80);
        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        final Integer number = decodeInteger(decodeChars(keyBase, keyXor,
                (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                TextUtils.getCapsMode("", 0, 0) - 88, View.resolveSizeAndState(0, 0, 0) - 1796515028).intern());
        if(number != null)
        {
            int step = X + 83;
            Y = step % 128;
            int value = number.intValue();
            if (step % 2 != 0)
            {
                int trap = 75 / 0;
            }
            return value;
        }
        return 2;
    }

    public static int getDefaultTimeout()
    {
        final Integer number = decodeInteger(decodeChars(2106146958 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (byte) (TextUtils.indexOf("", "") + 34), (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                -85 - View.resolveSize(0, 0), -1796515003 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))
                .intern());
        if(number != null)
        {
            int step = Y + 121;
            X = step % 128;
            if (step % 2 == 0)
            {
                number.intValue();
                throw null;
            }
            return number.intValue();
        }
        int step = Y + 85;
        X = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
        return 10000;
    }

    public static void setConfig(String host, int port, int timeout)
    {
    	Y = (X + 1) % 128;
        serverHost = host;
        serverPort = port;
        timeoutMillis = timeout;
        X = (Y + 17) % 128;
    }
    
	public static void init(Context context) {
		if (context == null)
			throw new IllegalArgumentException(decodeString("", new int[]{}, false).intern());
		if (!SetupState.isComplete()) {
			Setup.prepare();
			Setup.apply();
			X = (Y + 71) % 128;
		}
		loadProperties(context);
		int step = X + 97;
		Y = step % 128;
		if (step % 2 != 0)
			throw null;
	}
	
    public static void loadProperties(Context context)
    {
        InputStream is = null;
        try
        {
            try
            {
                final AssetManager assetsManager = context.getAssets();
                final Properties prop = new Properties();
                is = assetsManager.open(decodeString("", new int[]{}, true).intern());
                prop.load(is);
                String host = prop.getProperty(decodeString("", new int[]{}, true).intern()).trim();
                final int portKeyBase = View.MeasureSpec.makeMeasureSpec(0, 0) + 2106146958;
                final byte portKeyXor = (byte) (TextUtils.indexOf("", "", 0, 0) + 54);
                final short portKeyAddend = (short) Color.argb(0, 0, 0, 0);
                final float maxVolume = AudioTrack.getMaxVolume();
                final String portStr = prop.getProperty(decodeChars(portKeyBase, portKeyXor, portKeyAddend,
                        -91 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        View.resolveSize(0, 0) - 1796515064).intern()).trim();
                final String timeoutStr = prop.getProperty(decodeChars(TextUtils.indexOf("", "", 0) + 2106146958,
                        (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 111),
                        (short) TextUtils.getTrimmedLength(""),
                        (ViewConfiguration.getTapTimeout() >> 16) - 98,
                        TextUtils.indexOf("", '0') - 1796515042).intern()).trim();
                if(host == null || host.isEmpty() || portStr == null || timeoutStr == null)
                {
                    throw new InternalComponentException(decodeString("", new int[]{}, true).intern());
                }
                final int hostLen = host.length();
                if(host.charAt(hostLen - 1) == '/')
                {
                	X = (Y + 69) % 128;
                    host = X % 2 == 0 ? host.substring(1, hostLen - 1) : host.substring(0, hostLen - 1);
                }
                setConfig(host, Integer.parseInt(portStr.trim()), Integer.parseInt(timeoutStr.trim()));
            }
            catch(FileNotFoundException e)
            {
                throw new InternalComponentException(decodeString("", new int[]{}, false).intern(), e);
            }
            catch(IOException e)
            {
                throw new InternalComponentException(decodeString("", new int[]{}, true).intern(), e);
            }
        }
        catch(Throwable e)
        {
            // close the stream, then pass the original failure on
            if(is != null)
            {
                try
                {
                    is.close();
                }
                catch(IOException closeError)
                {
                    throw sneakyThrow(e);
                }
                X = (Y + 85) % 128;
            }
            Y = (X + 57) % 128;
            throw sneakyThrow(e);
        }
        if(is != null)
        {
            try
            {
                is.close();
            }
            catch(IOException iOException) { }
        }
    }

    public static Integer decodeInteger(String key)
    {
        Y = (X + 57) % 128;
    	String value = AssetProps.readAssetProperty(decodeString("", new int[]{}, true).intern(), key);
        if(TextUtils.isEmpty(value))
            return null;
        Integer.parseInt(value.trim());
        final Integer number = Integer.parseInt(value);
        int step = X + 87;
        Y = step % 128;
        if (step % 2 != 0)
        {
            int trap = 26 / 0;
        }
        return number;
    }

    public static void initTables(){
		charTable = new char[] {  };
		charBias = -2106146891;
		tableOffset = 1796515064;
		keyShift = 114;
		byteTable = new byte[] {  };
    }
    
	// decodes a string from the char table
	public static String decodeString(String str, int[] x, boolean decode) {
		final byte[] bytes;
		try {
			bytes = str != null ? str.getBytes("") : null;
		} catch (UnsupportedEncodingException e) {
			throw sneakyThrow(e);
		}
		char[] chars;
		synchronized (DecodeState3.lock) {
			chars = new char[x[1]];
			System.arraycopy(charTable, x[0], chars, 0, x[1]);
			if (bytes != null) {
				char[] shifted = new char[x[1]];
				char previous = '\0';
				for (DecodeState3.index = 0; DecodeState3.index < x[1]; DecodeState3.index++) {
					if (bytes[DecodeState3.index] == 1) {
						shifted[DecodeState3.index] = (char) (((chars[DecodeState3.index] << '\u0001') + 1) - previous);
					} else {
						shifted[DecodeState3.index] = (char) ((chars[DecodeState3.index] << '\u0001') - previous);
					}
					previous = shifted[DecodeState3.index];
				}
				chars = shifted;
			}
			if (x[3] > 0) {
				char[] copy = new char[x[1]];
				System.arraycopy(chars, 0, copy, 0, x[1]);
				System.arraycopy(copy, 0, chars, x[1] - x[3], x[3]);
				System.arraycopy(copy, x[3], chars, 0, x[1] - x[3]);
			}
			if (decode) {
				char[] reversed = new char[x[1]];
				for (DecodeState3.index = 0; DecodeState3.index < x[1]; DecodeState3.index++) {
					reversed[DecodeState3.index] = chars[(x[1] - DecodeState3.index) - 1];
				}
				chars = reversed;
			}
			if (x[2] > 0) {
				for (DecodeState3.index = 0; DecodeState3.index < x[1]; DecodeState3.index++) {
					chars[DecodeState3.index] = (char) (chars[DecodeState3.index] - x[2]);
				}
			}
		}
		return new String(chars);
	}
    
	// decodes a string from the byte or short table
	public static String decodeChars(int first, byte xorKey, short addend, int length, int position) {
		String sb;
		synchronized (DecodeBuffer.lock) {
			StringBuilder stringBuilder = new StringBuilder();
			int size = length + keyShift;
			int fromTable = size == -1 ? 1 : 0;
			if (fromTable != 0) {
				if (byteTable != null) {
					size = (byte) (byteTable[tableOffset + position] + keyShift);
				} else {
					size = (short) (shortTable[tableOffset + position] + keyShift);
				}
			}
			if (size > 0) {
				DecodeBuffer.position = fromTable + (((position + size) - 2) + tableOffset);
				DecodeBuffer.current = (char) (first + charBias);
				DecodeBuffer.previous = DecodeBuffer.current;
				stringBuilder.append(DecodeBuffer.current);
				for (DecodeBuffer.count = 1; DecodeBuffer.count < size; DecodeBuffer.count++) {
					if (byteTable != null) {
						DecodeBuffer.current = (char) ((byte) (byteTable[DecodeBuffer.position] + addend) ^ xorKey);
						DecodeBuffer.position--;
					} else {
						DecodeBuffer.current = (char) ((short) (shortTable[DecodeBuffer.position] + addend) ^ xorKey);
						DecodeBuffer.position--;
					}
					DecodeBuffer.current = (char) (DecodeBuffer.current + DecodeBuffer.previous);
					stringBuilder.append(DecodeBuffer.current);
					DecodeBuffer.previous = DecodeBuffer.current;
				}
			}
			sb = stringBuilder.toString();
		}
		return sb;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
    static {
    	initTables();
        className = ConfigLoader.class.getName();
        int step = X + 39;
        Y = step % 128;
        if (step % 2 != 0)
        {
            int trap = 9 / 0;
        }
    }

}
