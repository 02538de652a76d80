/*
 * Exception that carries a DataModel.IdemiaErrorType plus optional details: an extra message, a
 * remaining-attempt count, a locked-until value and an invalidate flag. Every constructor runs
 * through the three-argument one, which fixes getMessage() at construction time. The details stay
 * mutable through setters.
 */
package com.ixdebex.eq.idemia;

import com.ixdebex.eq.idemia.models.DataModel;

public final class IdemiaException extends Exception {

	public static final Companion Companion = new Companion();

	/**
	 * Stays 0 unless one of the int constructors or the setter assigns it; the same holds for
	 * lockedUntil.
	 */
	private int remainAttempt;

	private int lockedUntil;

	private final DataModel.IdemiaErrorType errorType;

	/**
	 * Also passed to super, so getCause() and getCauses() return the same throwable.
	 */
	private final Throwable causes;

	private String additionalMessage;

	private boolean invalidateRequired;

	public IdemiaException(DataModel.IdemiaErrorType errorType, Throwable causes, String additionalMessage) {
		// With no additional message, the text is errorType.toString(). A null errorType then
		// throws a NullPointerException inside getErrorMessage.
		super(additionalMessage == null ? Companion.getErrorMessage(errorType) : additionalMessage, causes);
		this.errorType = errorType;
		this.causes = causes;
		this.additionalMessage = additionalMessage;
	}

	/**
	 * additionalMessage is left null here, so getAdditionalMessage() returns null even though
	 * getMessage() returns the type's text.
	 */
	public IdemiaException(DataModel.IdemiaErrorType errorType, Throwable cause, boolean invalidateRequired) {
		this(errorType, cause, null);
		this.invalidateRequired = invalidateRequired;
	}

	/**
	 * Chosen over the boolean overload by the argument type: passing 3 sets remainAttempt, while
	 * passing true sets invalidateRequired.
	 */
	public IdemiaException(DataModel.IdemiaErrorType errorType, Throwable cause, int remainAttempt) {
		this(errorType, cause, null);
		this.remainAttempt = remainAttempt;
	}

	public IdemiaException(DataModel.IdemiaErrorType errorType, Throwable cause, int remainAttempt, int lockedUntil) {
		this(errorType, cause, null);
		this.remainAttempt = remainAttempt;
		this.lockedUntil = lockedUntil;
	}

	public final String getAdditionalMessage() {
		return additionalMessage;
	}

	public final Throwable getCauses() {
		return causes;
	}

	public final DataModel.IdemiaErrorType getErrorType() {
		return errorType;
	}

	public final boolean getInvalidateRequired() {
		return invalidateRequired;
	}

	public final int getLockedUntil() {
		return lockedUntil;
	}

	public final int getRemainAttempt() {
		return remainAttempt;
	}

	/**
	 * Changes only this field; getMessage() keeps the text chosen when the exception was built.
	 */
	public final void setAdditionalMessage(String additionalMessage) {
		this.additionalMessage = additionalMessage;
	}

	public final void setInvalidateRequired(boolean invalidateRequired) {
		this.invalidateRequired = invalidateRequired;
	}

	public final void setLockedUntil(int lockedUntil) {
		this.lockedUntil = lockedUntil;
	}

	public final void setRemainAttempt(int remainAttempt) {
		this.remainAttempt = remainAttempt;
	}

	public static final class Companion {

		private Companion() {
		}

		public final String getErrorMessage(DataModel.IdemiaErrorType errorType) {
			return errorType.toString();
		}
	}
}
