package util.payment3;

import util.config4.ConnectionSettings;
import util.config4.LicenseMode;
import util.settings.Config;

/**
 * Factory methods for {@link ConnectionSettings}
 * 
 *
 */

public abstract class TaskFactory
{    
    public static final ConnectionSettings create(final int maxLength, final int minLength,final LicenseMode handler,final int offset,  final int tag, int flags)
    {
        // The first argument is always 0 here and 1 in createSuspended. The state is always
        // Config.SUSPENDED, with the flag true.
        return new ConnectionSettings(0,maxLength,minLength, Config.SUSPENDED,true, handler, offset, 1, 0, 1, tag, flags);
    }

    /**
     * Create settings in the given state.
     *
     * @param display
     * @return new instance in the given state
     */
    
    public static final ConnectionSettings createSuspended(final Config display)
    {
        // There is no handler and offset is -1. Lengths, tag and flags are all 0, and the flag is
        // false.
        return new ConnectionSettings(1,0, 0,display,false, null, -1, 1, 0, 1, 0, 0);
    }
    
    // Copy of the given settings with the flag set to true
    public static final ConnectionSettings copy(final ConnectionSettings src)
    {
        // A new instance is built instead of changing src, so src keeps its own flag value.
        return new ConnectionSettings(src.getMaxLength(), src.getOffset(), src.getTag(), src.getConfig(), true, src.getHandler(), src.getFlags(),src.getCount(),src.getIndex(),src.getLength(), src.getMinLength(), src.getShift() );
    }

}
