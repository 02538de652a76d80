/*
 * Passes the two WalletSecureEnrollmentListener callbacks, error and progress, from Java to
 * managed code through the mono.android runtime. The static block registers them. Constructing a
 * direct instance activates its managed peer, and each callback forwards its argument to a native
 * method.
 */
package mono.com.welrotec.mfs.mwsdk.provisioning.listener;

public class WalletSecureEnrollmentListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.provisioning.listener.WalletSecureEnrollmentListener
{
	public static final String __md_methods;
	static {
		// Two entries, each giving the native name, JNI signature, handler name and invoker type,
		// separated by colons. The signatures must match the two native declarations below.
		__md_methods = 
			"n_onError:(Lcom/welrotec/mfs/mwsdk/provisioning/model/WalletSecureEnrollmentError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_provisioning_model_WalletSecureEnrollmentError_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IWalletSecureEnrollmentListenerInvoker, Welrotec.Cps\n" +
			"n_onProgressUpdate:(Lcom/welrotec/mfs/mwsdk/provisioning/model/WalletSecureEnrollmentState;)V:GetOnProgressUpdate_Lcom_welrotec_mfs_mwsdk_provisioning_model_WalletSecureEnrollmentState_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IWalletSecureEnrollmentListenerInvoker, Welrotec.Cps\n" +
			"";
		// Done in the static initializer, so binding happens once per class load, before any
		// callback.
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IWalletSecureEnrollmentListenerImplementor, Welrotec.Cps", WalletSecureEnrollmentListenerImplementor.class, __md_methods);
	}


	public WalletSecureEnrollmentListenerImplementor () { super (); 
		// The getClass comparison limits activation to direct instances; a subclass handles its
		// own.
		if (getClass () == WalletSecureEnrollmentListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IWalletSecureEnrollmentListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.welrotec.mfs.mwsdk.provisioning.model.WalletSecureEnrollmentError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.provisioning.model.WalletSecureEnrollmentError p0);


	/**
	 * Forwards the state object unchanged; no null or value check happens here.
	 */
	public void onProgressUpdate (com.welrotec.mfs.mwsdk.provisioning.model.WalletSecureEnrollmentState p0)
	{
		n_onProgressUpdate (p0);
	}

	private native void n_onProgressUpdate (com.welrotec.mfs.mwsdk.provisioning.model.WalletSecureEnrollmentState p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Lazily created on the first call, then appended to on every call.
		refList.add (obj);
	}

	/**
	 * Clears the held references but keeps the list; it is a no-op while refList is still null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
