/*
 * ServiceException subtype whose only constructor is protected and passes null upward.
 */
package com.welrotec.mfs.mwsdk.payment.exception;

import util.h.xy.runtime.ServiceException;

public class ServiceAlreadyActivatedException extends ServiceException {

	private static final long serialVersionUID = -7902620038479726326L;

	protected ServiceAlreadyActivatedException() {
		super(null);
	}

}
