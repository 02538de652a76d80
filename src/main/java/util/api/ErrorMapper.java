package util.api;

import util.wallet2.ConnectionState;
import util.wallet2.ErrorCode2;
import util.messaging.MessagingEvents;

/**
 * Converts the message object to an error instance
 */
public abstract class ErrorMapper {

	// Counters
	public static int				classIndex	= 1;

	/**
	 * The tag name
	 */
	public static final String		tagName		= MessagingEvents.class.getName();

	public static int				lastIndex	= 0;

	static {
		lastIndex = ((2 * (classIndex | 7)) - (classIndex ^ 7)) % 128;
	}

	/**
	 * Maps the error code of a message to an error object
	 *
	 * @param message The message object
	 * @return The error object
	 */
	public static ConnectionState mapError(BaseProvider message) {
		int code = message.getCode();
		ErrorCode2 errorCode = ErrorCode2.COMMON_NO_INTERNET;
		if (code == 523) {
			errorCode = ErrorCode2.ENROLLMENT_REQUIRED;
		} else if (code == 524) {
			errorCode = ErrorCode2.CARD_NOT_ENROLLED;
		} else if (code == 597) {
			errorCode = ErrorCode2.ENROLLMENT_CREDENTIAL_EXPIRED;
		} else if (code == 555) {
			errorCode = ErrorCode2.ENROLLMENT_TRY_LIMIT_EXCEEDED;
		} else if (code == 554) {
			errorCode = ErrorCode2.ENROLLMENT_WRONG_ACTIVATION_CODE;
		} else if (code == 561) {
			errorCode = ErrorCode2.CARD_STATE_DESYNCHRO;
		} else if (code == 581 || (code >= 671 && code <= 678)) {
			errorCode = ErrorCode2.COMMON_SERVER_ERROR;
		} else if (code == 603) {
			errorCode = ErrorCode2.SDK_NEED_TO_BE_UPGRADED;
		} else if (code == 599) {
			errorCode = ErrorCode2.DEVICE_STATE_NOT_OK;
		} else {
			errorCode = ErrorCode2.COMMON_SERVER_ERROR;
		}
		return new ConnectionState(errorCode, message.getDetail(), code, null,
				message.getText() == null ? errorCode.name() : message.getText(), message.getExtra());
	}

}
