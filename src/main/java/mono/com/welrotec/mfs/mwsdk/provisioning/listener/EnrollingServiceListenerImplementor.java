/*
 * Bridges the four EnrollingServiceListener callbacks from Java into managed code run by the
 * mono.android runtime. Loading the class registers the method table. Constructing an instance of
 * exactly this class activates its managed peer. Each callback then hands its arguments to a
 * matching native method.
 */
package mono.com.welrotec.mfs.mwsdk.provisioning.listener;

public class EnrollingServiceListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.provisioning.listener.EnrollingServiceListener
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry has colon-separated fields: the native method name, its JNI
		// signature, the handler name, and the managed invoker type with its assembly. For
		// n_onCodeRequired, "(L...CHCodeVerifier;)V" means one CHCodeVerifier argument and a void
		// return, matching the declaration below.
		__md_methods = 
			"n_onCodeRequired:(Lcom/welrotec/mfs/mwsdk/utils/chcodeverifier/CHCodeVerifier;)V:GetOnCodeRequired_Lcom_welrotec_mfs_mwsdk_utils_chcodeverifier_CHCodeVerifier_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IEnrollingServiceListenerInvoker, Welrotec.Cps\n" +
			"n_onComplete:()V:GetOnCompleteHandler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IEnrollingServiceListenerInvoker, Welrotec.Cps\n" +
			"n_onError:(Lcom/welrotec/mfs/mwsdk/provisioning/model/ProvisioningServiceError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_provisioning_model_ProvisioningServiceError_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IEnrollingServiceListenerInvoker, Welrotec.Cps\n" +
			"n_onStarted:()V:GetOnStartedHandler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IEnrollingServiceListenerInvoker, Welrotec.Cps\n" +
			"";
		// Runs once at class load, so registration happens before any constructor or callback
		// runs.
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IEnrollingServiceListenerImplementor, Welrotec.Cps", EnrollingServiceListenerImplementor.class, __md_methods);
	}


	public EnrollingServiceListenerImplementor () { super (); 
		// Only an instance of exactly this class activates here; a subclass skips it, leaving
		// activation of the right managed type to its own constructor.
		if (getClass () == EnrollingServiceListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IEnrollingServiceListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Passes p0 through unchanged, null included, with no checks of its own.
	 */
	public void onCodeRequired (com.welrotec.mfs.mwsdk.utils.chcodeverifier.CHCodeVerifier p0)
	{
		n_onCodeRequired (p0);
	}

	private native void n_onCodeRequired (com.welrotec.mfs.mwsdk.utils.chcodeverifier.CHCodeVerifier p0);


	public void onComplete ()
	{
		n_onComplete ();
	}

	private native void n_onComplete ();


	public void onError (com.welrotec.mfs.mwsdk.provisioning.model.ProvisioningServiceError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.provisioning.model.ProvisioningServiceError p0);


	public void onStarted ()
	{
		n_onStarted ();
	}

	private native void n_onStarted ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list is created on first use and keeps every object added, duplicates too, until it
		// is cleared.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
