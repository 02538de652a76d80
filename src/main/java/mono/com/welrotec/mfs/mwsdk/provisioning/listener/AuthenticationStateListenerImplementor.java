/*
 * Routes AuthenticationStateListener callbacks into managed code through two natives registered
 * when the class loads: a success with an AuthenticationState, or an error with an SDKError. The
 * constructor binds each plain instance to its managed peer, and after that each callback only
 * forwards its argument.
 */
package mono.com.welrotec.mfs.mwsdk.provisioning.listener;

public class AuthenticationStateListenerImplementor
	extends java.lang.Object
	implements
		com.welrotec.mfs.mwsdk.provisioning.listener.AuthenticationStateListener,
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onError:(Lcom/welrotec/mfs/mwsdk/sdkconfig/SDKError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_sdkconfig_SDKError_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IAuthenticationStateListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:(Lcom/welrotec/mfs/mwsdk/provisioning/model/AuthenticationState;)V:GetOnSuccess_Lcom_welrotec_mfs_mwsdk_provisioning_model_AuthenticationState_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IAuthenticationStateListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IAuthenticationStateListenerImplementor, Welrotec.Cps", AuthenticationStateListenerImplementor.class, __md_methods);
	}
	
	
	public AuthenticationStateListenerImplementor ()
	{
		super ();
		// The check compares the runtime class, so for a subclass instance this activation is
		// skipped and no managed peer is created here as this type.
		if (getClass () == AuthenticationStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IAuthenticationStateListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.welrotec.mfs.mwsdk.sdkconfig.SDKError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.sdkconfig.SDKError p0);


	public void onSuccess (com.welrotec.mfs.mwsdk.provisioning.model.AuthenticationState p0)
	{
		n_onSuccess (p0);
	}

	private native void n_onSuccess (com.welrotec.mfs.mwsdk.provisioning.model.AuthenticationState p0);

	private java.util.ArrayList refList;
	/**
	 * References are added without any check for null or duplicates, so the list only grows until
	 * it is cleared.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
