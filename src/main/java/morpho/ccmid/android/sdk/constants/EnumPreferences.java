/*
 * Lists enum-valued preferences, each tied to the enum class of its allowed values and to a
 * mandatory flag. The private constructor sets both once for each constant.
 */
package morpho.ccmid.android.sdk.constants;

import morpho.ccmid.android.sdk.ui.common.IDATA_PARAMETERS;

/**
 * Enum for platform preferences.
 */
public enum EnumPreferences implements PrefHelper<Enum> {
	/**
	 * All six constants are non-mandatory, and authentication and registration reuse the same
	 * preset and subpreset enum classes.
	 */
	PREFERENCE_MSC_PRESET_AUTHENTICATION_ENUM(IDATA_PARAMETERS.MscPreset.class, false),
	PREFERENCE_MSC_SUBPRESET_AUTHENTICATION_ENUM(IDATA_PARAMETERS.MscSubPreset.class, false),
	PREFERENCE_MSC_PRESET_REGISTRATION_ENUM(IDATA_PARAMETERS.MscPreset.class, false),
	PREFERENCE_MSC_SUBPRESET_REGISTRATION_ENUM(IDATA_PARAMETERS.MscSubPreset.class,
			false),
	PREFERENCE_AUTO_CAPTURE_ENUM(IDATA_PARAMETERS.AutoCaptureMode.class, false),
	PREFERENCE_AUTO_CAPTURE_SOUND_ENUM(IDATA_PARAMETERS.AutoCaptureSound.class, false);

	private final boolean isMandatory;
	private final Class<? extends Enum> preference;

	private EnumPreferences(Class<? extends Enum> preference, boolean isMandatory) {
		this.isMandatory = isMandatory;
		this.preference = preference;
	}
}
