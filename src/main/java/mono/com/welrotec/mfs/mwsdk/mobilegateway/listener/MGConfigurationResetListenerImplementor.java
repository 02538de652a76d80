/*
 * Bridges configuration-reset callbacks from Java into the Mono runtime. Loading the class runs
 * the static block, which registers it before any instance exists. The constructor then binds each
 * new object to its managed peer, and onError and onSuccess pass their arguments straight to
 * native methods that the runtime routes to managed handlers.
 */
package mono.com.welrotec.mfs.mwsdk.mobilegateway.listener;

public class MGConfigurationResetListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.mobilegateway.listener.MGConfigurationResetListener
{
	/**
	 * Each newline-terminated entry has four colon-separated parts: native method, JNI signature,
	 * handler getter and invoker type. For example, n_onSuccess with ()V takes no arguments and
	 * returns void.
	 */
	public static final String __md_methods;
	// Registers the managed counterparts of the native callbacks with the Mono runtime.
	static {
		__md_methods = 
			"n_onError:(Lcom/welrotec/mfs/mwsdk/mobilegateway/MobileGatewayError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_mobilegateway_MobileGatewayError_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGConfigurationResetListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:()V:GetOnSuccessHandler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGConfigurationResetListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGConfigurationResetListenerImplementor, Welrotec.Cps", MGConfigurationResetListenerImplementor.class, __md_methods);
	}

	public MGConfigurationResetListenerImplementor ()
	{
		super ();
		// Only a direct instance of this exact class triggers activation here, so a subclass
		// instance skips this call.
		if (getClass () == MGConfigurationResetListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGConfigurationResetListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}

	public void onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0);


	public void onSuccess ()
	{
		n_onSuccess ();
	}

	private native void n_onSuccess ();

	/**
	 * Created on the first add, this list keeps each added object reachable while this instance
	 * is, until monodroidClearReferences empties it.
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
