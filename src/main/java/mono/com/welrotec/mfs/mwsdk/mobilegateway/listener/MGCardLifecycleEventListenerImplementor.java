/*
 * Reports the result of a card lifecycle operation to managed Mono code. Both success and error
 * carry a string first, and an error also carries a gateway error object. Native methods declared
 * here are bound through the table registered when the class loads. Each public callback forwards
 * its arguments to the matching native method.
 */
package mono.com.welrotec.mfs.mwsdk.mobilegateway.listener;

public class MGCardLifecycleEventListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.mobilegateway.listener.MGCardLifecycleEventListener
{
	public static final String __md_methods;
	// Registers the native callbacks with the Mono runtime.
	static {
		// In the error entry the signature puts the string before the gateway error, and both the
		// Java and native methods follow that order.
		__md_methods = 
			"n_onError:(Ljava/lang/String;Lcom/welrotec/mfs/mwsdk/mobilegateway/MobileGatewayError;)V:GetOnError_Ljava_lang_String_Lcom_welrotec_mfs_mwsdk_mobilegateway_MobileGatewayError_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGCardLifecycleEventListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:(Ljava/lang/String;)V:GetOnSuccess_Ljava_lang_String_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGCardLifecycleEventListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGCardLifecycleEventListenerImplementor, Welrotec.Cps", MGCardLifecycleEventListenerImplementor.class, __md_methods);
	}


	public MGCardLifecycleEventListenerImplementor ()
	{
		super ();
		// Activation happens only for an instance of exactly this class, with no arguments passed
		// to the managed constructor.
		if (this.getClass () == MGCardLifecycleEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGCardLifecycleEventListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onError (java.lang.String p0, com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p1)
	{
		// The string and error go across together so the managed side can tie the failure to that
		// string.
		n_onError (p0, p1);
	}

	private native void n_onError (java.lang.String p0, com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p1);


	public void onSuccess (java.lang.String p0)
	{
		n_onSuccess (p0);
	}

	private native void n_onSuccess (java.lang.String p0);

	/**
	 * Allocated on first use. Only clearing empties it, so entries build up until the runtime
	 * clears them.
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
