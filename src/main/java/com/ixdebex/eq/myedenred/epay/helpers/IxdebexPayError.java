/*
 * Failure categories carried as the error code of IxdebexPayException.
 */
package com.ixdebex.eq.myedenred.epay.helpers;

public enum IxdebexPayError {
    DeviceCVMInitError,
    AndroidVersionNotSupported,
    SecureLockNotPresented,
    DeviceNotSuitable,
    UnknownError,
    DCMError
}
