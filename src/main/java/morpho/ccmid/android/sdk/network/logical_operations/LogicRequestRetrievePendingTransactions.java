/*
 * Lists the pending transactions for a session. It requires the session identifier, runs
 * GetPendingTransactionsModule with the unchanged parameters, and returns its list.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetPendingTransactionsModule;
import morpho.ccmid.sdk.data.Transaction;

public class LogicRequestRetrievePendingTransactions extends AbstractLogicRequest<List<Transaction>> {

	@Override
	public List execute(NetworkParameter networkParameter) {
		Context context = networkParameter.getContext();
		Bundle extras = networkParameter.getExtras();

        // A missing session identifier throws IllegalArgumentException before prepare and before
        // the module is created.
        if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        prepare(context);
		GetPendingTransactionsModule module = new GetPendingTransactionsModule(context);
		List<Transaction> pendings = module.exec(networkParameter);
		// The list is returned as the module produced it, with no copy and no filtering.
		return pendings;

	}
}
