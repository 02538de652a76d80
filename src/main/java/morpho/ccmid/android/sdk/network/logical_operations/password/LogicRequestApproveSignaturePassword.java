/*
 * Approves a signature with a password in three ordered steps after checking for a session id and
 * authentication data and calling prepare. The steps are an init SRP call, a verify SRP call, and
 * finally a signature creation call, all on the same parameters, and it returns null.
 */
package morpho.ccmid.android.sdk.network.logical_operations.password;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.CreateSignatureModule;
import morpho.ccmid.android.sdk.network.modules.password.InitPasswordSignatureModule;
import morpho.ccmid.android.sdk.network.modules.password.VerifyPasswordSignatureModule;

public class LogicRequestApproveSignaturePassword extends AbstractLogicRequest<Void> {
	
	@Override
	public Void execute(NetworkParameter params) {
		
		Context context = params.getContext();
		BaseBundle content = params.getBundle();
		if (!content.containsKey("APP_INSTANCE_SESSION_ID"))
		{
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		if (!content.containsKey("AUTHENTICATION_DATA"))
		{
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}
		
		prepare(context);
		
		InitPasswordSignatureModule initSigModule = new InitPasswordSignatureModule(context);
		initSigModule.initPasswordSrp(params);
		
		VerifyPasswordSignatureModule verifSigModule = new VerifyPasswordSignatureModule(context);
		verifSigModule.verifyPasswordSrp(params);
		
		// Signature creation runs only after both password steps return normally. An exception
		// from either stops execute before this module is built.
		CreateSignatureModule createSignatureModule = new CreateSignatureModule(context);
		createSignatureModule.createSignature(params);
		        
		return null;
	}
	
}
