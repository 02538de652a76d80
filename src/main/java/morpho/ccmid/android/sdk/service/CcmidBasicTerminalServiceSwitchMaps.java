/*
 * Builds three public lookup tables that translate constants of the WorkflowStatus, STATUS and
 * TYPE enums into small case numbers, indexed by each constant's ordinal. Each table is sized to
 * its enum's full value count, so every listed constant gets a fixed number from 1 upward in
 * listed order, while any constant not listed keeps the array default of 0. All three arrays are
 * filled once, in the static initializer, when the class is first loaded; the array references are
 * final but their contents stay writable.
 */
package morpho.ccmid.android.sdk.service;

import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;

public abstract class CcmidBasicTerminalServiceSwitchMaps
{
	/**
	 * Sized and allocated in its declaration, which runs before the static block; for example
	 * AUTHENTICATING maps to 1 and VERIFYING to 6, and any other WorkflowStatus constant reads as
	 * 0.
	 */
	public static final int[] $SwitchMap$morpho$ccmid$sdk$data$Transaction$WorkflowStatus = new int[Transaction.WorkflowStatus.values().length];
	public static final int[] $SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$STATUS;
	public static final int[] $SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE;

	static
	{
		// Each assignment sits in its own try so that a NoSuchFieldError, raised when the enum
		// loaded at run time lacks that constant, skips only that entry instead of failing class
		// initialization and leaving the later entries unset.
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$Transaction$WorkflowStatus[Transaction.WorkflowStatus.AUTHENTICATING.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$Transaction$WorkflowStatus[Transaction.WorkflowStatus.AUTHENTICATING_OTP.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$Transaction$WorkflowStatus[Transaction.WorkflowStatus.AUTHENTICATING_RESET.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$Transaction$WorkflowStatus[Transaction.WorkflowStatus.AUTHENTICATING_ROAMING.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$Transaction$WorkflowStatus[Transaction.WorkflowStatus.SYNCHRONIZING_AF.ordinal()] = 5;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$Transaction$WorkflowStatus[Transaction.WorkflowStatus.VERIFYING.ordinal()] = 6;
		}
		catch (NoSuchFieldError e)
		{
		}
		// Allocated here rather than at its declaration, so it must come before the assignments
		// below; only VALID (1) and SUSPENDED (2) receive numbers.
		$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$STATUS = new int[IAuthenticatorFactor.STATUS.values().length];
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$STATUS[IAuthenticatorFactor.STATUS.VALID.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$STATUS[IAuthenticatorFactor.STATUS.SUSPENDED.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		// Nine TYPE constants get the numbers 1 to 9 in the order below, from PIN_SRP as 1 to
		// EDOC_DEVICE as 9.
		$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE = new int[IAuthenticatorFactor.TYPE.values().length];
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE[IAuthenticatorFactor.TYPE.PIN_SRP.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE[IAuthenticatorFactor.TYPE.FACE_DEVICE.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE[IAuthenticatorFactor.TYPE.PASSWORD_SRP.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE[IAuthenticatorFactor.TYPE.PUK_SRP.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE[IAuthenticatorFactor.TYPE.OTP.ordinal()] = 5;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE[IAuthenticatorFactor.TYPE.FINGER_DEVICE.ordinal()] = 6;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE[IAuthenticatorFactor.TYPE.SENSOR_DEVICE.ordinal()] = 7;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE[IAuthenticatorFactor.TYPE.DEVICE_ONLY.ordinal()] = 8;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$morpho$ccmid$sdk$data$authenticators$IAuthenticatorFactor$TYPE[IAuthenticatorFactor.TYPE.EDOC_DEVICE.ordinal()] = 9;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
