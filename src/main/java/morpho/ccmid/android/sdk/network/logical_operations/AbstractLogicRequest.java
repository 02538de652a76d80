/*
 * Base type for the logic requests: execute runs one server operation from a NetworkParameter, and
 * subclasses call the prepare hook before starting it.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;

public abstract class AbstractLogicRequest<ResultType> {
	
	/**
	 * Shared lock that the multi-step activation, terminal authentication and application instance
	 * flows hold, so those flows never run at once.
	 */
	public static final Object syncLock = new Object();

	public AbstractLogicRequest() {
		super();
	}

	public abstract ResultType execute(NetworkParameter networkSession) throws CcmidException;
	
	public void prepare(Context context) {
		
	}

}
