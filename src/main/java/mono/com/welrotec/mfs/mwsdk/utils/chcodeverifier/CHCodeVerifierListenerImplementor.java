/*
 * Bridges CHCodeVerifierListener callbacks to the Mono runtime. maxRetryReached,
 * onVerificationError and onVerificationSuccess each pass their arguments unchanged to a matching
 * private native method. The static block registers those native methods with mono.android.Runtime
 * when the class loads. A reference list keeps objects handed over by the runtime reachable until
 * they are cleared.
 */
package mono.com.welrotec.mfs.mwsdk.utils.chcodeverifier;

public class CHCodeVerifierListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.utils.chcodeverifier.CHCodeVerifierListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each signature must match the native declaration below. For example,
		// (ILcom/welrotec/mfs/mwsdk/sdkconfig/SDKError;)V matches n_onVerificationError(int,
		// SDKError).
		__md_methods = 
			"n_maxRetryReached:()V:GetMaxRetryReachedHandler:Com.Welrotec.Mfs.Mwsdk.Utils.Chcodeverifier.ICHCodeVerifierListenerInvoker, Welrotec.Cps\n" +
			"n_onVerificationError:(ILcom/welrotec/mfs/mwsdk/sdkconfig/SDKError;)V:GetOnVerificationError_ILcom_welrotec_mfs_mwsdk_sdkconfig_SDKError_Handler:Com.Welrotec.Mfs.Mwsdk.Utils.Chcodeverifier.ICHCodeVerifierListenerInvoker, Welrotec.Cps\n" +
			"n_onVerificationSuccess:()V:GetOnVerificationSuccessHandler:Com.Welrotec.Mfs.Mwsdk.Utils.Chcodeverifier.ICHCodeVerifierListenerInvoker, Welrotec.Cps\n" +
			"";
		// Registration must come after __md_methods is assigned, because the string built above is
		// what binds the three native methods.
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Utils.Chcodeverifier.ICHCodeVerifierListenerImplementor, Welrotec.Cps", CHCodeVerifierListenerImplementor.class, __md_methods);
	}
	
	public CHCodeVerifierListenerImplementor ()
	{
		super ();
		// The getClass check limits activation to direct instances, so a subclass constructor does
		// not trigger it.
		if (getClass () == CHCodeVerifierListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Utils.Chcodeverifier.ICHCodeVerifierListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}
	

	public void maxRetryReached ()
	{
		n_maxRetryReached ();
	}

	private native void n_maxRetryReached ();


	public void onVerificationError (int p0, com.welrotec.mfs.mwsdk.sdkconfig.SDKError p1)
	{
		// The int and the SDKError are forwarded in the order the (ILcom/...;)V signature lists
		// them.
		n_onVerificationError (p0, p1);
	}

	private native void n_onVerificationError (int p0, com.welrotec.mfs.mwsdk.sdkconfig.SDKError p1);


	public void onVerificationSuccess ()
	{
		n_onVerificationSuccess ();
	}

	private native void n_onVerificationSuccess ();

	/**
	 * Stays null until monodroidAddReference first runs, so monodroidClearReferences on a fresh
	 * instance does nothing.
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
