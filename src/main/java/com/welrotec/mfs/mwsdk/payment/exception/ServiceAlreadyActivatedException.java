package com.welrotec.mfs.mwsdk.payment.exception;

import util.sdk.payment.errors.ServiceException;

public class ServiceAlreadyActivatedException extends ServiceException {

	private static final long serialVersionUID = -7902620038479726326L;

	protected ServiceAlreadyActivatedException() {
		super(null);
	}

}
