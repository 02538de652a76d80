/*
 * Forwards AccessTokenListener results to managed code. Success carries two strings and an error
 * carries a string plus a ProvisioningServiceError, and each is passed unchanged to its native
 * counterpart. Registration at class load binds both natives, the constructor links a plain
 * instance to its managed peer, and the reference list keeps objects handed to it alive until it
 * is cleared.
 */
package mono.com.welrotec.mfs.mwsdk.provisioning.listener;

public class AccessTokenListenerImplementor
	extends java.lang.Object
	implements
		com.welrotec.mfs.mwsdk.provisioning.listener.AccessTokenListener,
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onError:(Ljava/lang/String;Lcom/welrotec/mfs/mwsdk/provisioning/model/ProvisioningServiceError;)V:GetOnError_Ljava_lang_String_Lcom_welrotec_mfs_mwsdk_provisioning_model_ProvisioningServiceError_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IAccessTokenListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:(Ljava/lang/String;Ljava/lang/String;)V:GetOnSuccess_Ljava_lang_String_Ljava_lang_String_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IAccessTokenListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IAccessTokenListenerImplementor, Welrotec.Cps", AccessTokenListenerImplementor.class, __md_methods);
	}
	
	
	public AccessTokenListenerImplementor ()
	{
		super ();
		if (getClass () == AccessTokenListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IAccessTokenListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onError (java.lang.String p0, com.welrotec.mfs.mwsdk.provisioning.model.ProvisioningServiceError p1)
	{
		n_onError (p0, p1);
	}

	private native void n_onError (java.lang.String p0, com.welrotec.mfs.mwsdk.provisioning.model.ProvisioningServiceError p1);


	/**
	 * No argument is checked here; nulls reach the native method as they are.
	 */
	public void onSuccess (java.lang.String p0, java.lang.String p1)
	{
		n_onSuccess (p0, p1);
	}

	private native void n_onSuccess (java.lang.String p0, java.lang.String p1);

	/**
	 * Holds strong Java references to objects added through monodroidAddReference, keeping them
	 * reachable as long as this object is, until monodroidClearReferences empties it.
	 */
	private java.util.ArrayList refList;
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
