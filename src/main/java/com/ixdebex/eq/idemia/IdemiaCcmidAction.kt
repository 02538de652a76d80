package com.ixdebex.eq.idemia

import com.ixdebex.eq.idemia.models.DataModel
import morpho.ccmid.android.sdk.service.async.CCMIDUIActions
import morpho.ccmid.api.error.exceptions.CcmidException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Each callback resumes the continuation, so the SDK may call only one of onError, onCancelled and
 * onSuccess per instance; a second resume throws IllegalStateException.
 */
class IdemiaCcmidAction<ResultType>(private var cont: Continuation<ResultType>) : CCMIDUIActions<ResultType> {
    override fun onPreExecute() {
    }

    /**
     * A null error is replaced, so the caller always receives an exception.
     */
    override fun onError(t: CcmidException?) {
        cont.resumeWithException(
                t ?: IdemiaException(
                        DataModel.IdemiaErrorType.OTHER_ERROR_TYPE,
                        null,
                        "Unexpected error from SDK"
                ),
        )
    }

    /**
     * Cancellation resumes with an exception, not a value.
     */
    override fun onCancelled() {
        cont.resumeWithException(
                IdemiaException(
                        DataModel.IdemiaErrorType.UNRECOGNIZED,
                        null,
                        "Operation cancelled"
                ),
        )
    }

    override fun onSuccess(v: ResultType) {
        cont.resume(v)
    }

}
