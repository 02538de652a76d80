/*
 * Implements the SDK's CCMIDUIActions callback interface for one operation by handing each outcome
 * to the stored cont through resumeWith. Success passes the SDK value on. Cancellation and error
 * pass an exception instead, and a null SDK error is replaced by an IdemiaException.
 */
package com.ixdebex.eq.idemia;

import com.ixdebex.eq.idemia.models.DataModel;

import morpho.ccmid.android.sdk.service.async.CCMIDUIActions;
import morpho.ccmid.api.error.exceptions.CcmidException;

import util.ci.d;
import util.yh.m;
import util.yh.n;

// Bridges the SDK callbacks to a suspended continuation.
public final class IdemiaCcmidAction<ResultType> implements CCMIDUIActions<ResultType> {

	private d cont;

	public IdemiaCcmidAction(d cont) {
		this.cont = cont;
	}

	@Override
	public void onCancelled() {
		// Resume with a failed result
		cont.resumeWith(m.a(n.a(new IdemiaException(DataModel.IdemiaErrorType.UNRECOGNIZED, null, "Operation cancelled"))));
	}

	@Override
	public void onError(CcmidException e) {
		// A null e is replaced by an IdemiaException of OTHER_ERROR_TYPE, so the value handed to
		// resumeWith is never a null exception.
		cont.resumeWith(
			m.a(n.a(
				e == null
					? new IdemiaException(
						DataModel.IdemiaErrorType.OTHER_ERROR_TYPE,
						null,
						"Unexpected error from SDK"
					)
					: e
			))
		);
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onSuccess(ResultType v) {
		cont.resumeWith(m.a(v));
	}
}
