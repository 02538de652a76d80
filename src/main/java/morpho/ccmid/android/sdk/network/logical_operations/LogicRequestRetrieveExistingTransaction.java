/*
 * Retrieves one existing transaction by its type and identifier. It checks that the session
 * identifier, the transaction identifier and the type are present, turns the type string into a
 * TransactionType, and sends the request to the retrieve module for that type. Each branch builds
 * a fresh module on the same context and returns that module's transaction directly, so the caller
 * gets the concrete subtype as a Transaction.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.RetrieveAuthenticationTransactionModule;
import morpho.ccmid.android.sdk.network.modules.RetrieveDeleteTransactionModule;
import morpho.ccmid.android.sdk.network.modules.RetrieveRoamingTransactionModule;
import morpho.ccmid.android.sdk.network.modules.RetrieveSignatureTransactionModule;
import morpho.ccmid.android.sdk.network.modules.RetrieveUpdateAfTransactionModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.TransactionType;

public class LogicRequestRetrieveExistingTransaction extends AbstractLogicRequest<Transaction> {

	@Override
	public Transaction execute(NetworkParameter networkParameter) throws CcmidException {
		Context context = networkParameter.getContext();

		Bundle extras = networkParameter.getExtras();
		
		// All three keys are checked before prepare runs, in this order, so the first missing one
		// names the exception message.
		if (!extras.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		if (!extras.containsKey("TRANSACTION_ID")) {
			throw new IllegalArgumentException("You must add the key: TRANSACTION_ID");
		}
		if (!extras.containsKey("TRANSACTION_TYPE")) {
			throw new IllegalArgumentException("You must add the key: TRANSACTION_TYPE");
		}
		
		prepare(context);

		// Enum.valueOf needs the exact constant name: "SIGNATURE" maps to SIGNATURE, but
		// "signature" throws IllegalArgumentException, and a null string (for example, a
		// non-String value under the key) throws NullPointerException.
		TransactionType transactionType = TransactionType.valueOf(extras.getString("TRANSACTION_TYPE"));

		// Each supported type picks one module; the transaction identifier check above is the only
		// validation done before the module reads it.
		switch (transactionType) {
		case AUTHENTICATION:
			RetrieveAuthenticationTransactionModule authModule = new RetrieveAuthenticationTransactionModule(context);
			return authModule.retrieveAuthenticationTransaction(networkParameter);
		case SIGNATURE:
			RetrieveSignatureTransactionModule signatureModule = new RetrieveSignatureTransactionModule(context);
			return signatureModule.retrieveSignatureTransaction(networkParameter);
		case ROAMING:
			RetrieveRoamingTransactionModule roamingModule = new RetrieveRoamingTransactionModule(context);
			return roamingModule.retrieveRoamingTransaction(networkParameter);
		case UPDATE_AF:
			RetrieveUpdateAfTransactionModule updateAfModule = new RetrieveUpdateAfTransactionModule(context);
			// Unlike the other branches, the update module is called through its generic execute
			// method.
			return updateAfModule.execute(networkParameter);
		case DELETE_KEYRING:
			RetrieveDeleteTransactionModule deleteModule = new RetrieveDeleteTransactionModule(context);
			return deleteModule.retrieveDeleteTransaction(networkParameter);
		default:
			// Any TransactionType constant without a case here ends in a CcmidException rather
			// than in a null result.
			throw new CcmidException("Not valid type");
		}

	}

}
