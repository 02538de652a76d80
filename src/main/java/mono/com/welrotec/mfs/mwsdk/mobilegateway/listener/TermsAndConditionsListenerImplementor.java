/*
 * Carries terms-and-conditions results from Java into managed code. The static block registers the
 * native error and success methods, and the constructor links each direct instance to its managed
 * peer. The two interface methods do no work beyond forwarding their arguments to those native
 * methods.
 */
package mono.com.welrotec.mfs.mwsdk.mobilegateway.listener;

public class TermsAndConditionsListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.mobilegateway.listener.TermsAndConditionsListener
{
	public static final String __md_methods;
	// Registers the managed counterparts of the native callbacks with the Mono runtime.
	static {
		// In the success entry, the signature lists a String followed by a TermsAndConditions and
		// returns void, so the managed handler receives them in that order.
		__md_methods = 
			"n_onError:(Lcom/welrotec/mfs/mwsdk/mobilegateway/MobileGatewayError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_mobilegateway_MobileGatewayError_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ITermsAndConditionsListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:(Ljava/lang/String;Lcom/welrotec/mfs/mwsdk/mobilegateway/enrollment/TermsAndConditions;)V:GetOnSuccess_Ljava_lang_String_Lcom_welrotec_mfs_mwsdk_mobilegateway_enrollment_TermsAndConditions_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ITermsAndConditionsListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ITermsAndConditionsListenerImplementor, Welrotec.Cps", TermsAndConditionsListenerImplementor.class, __md_methods);
	}

	public TermsAndConditionsListenerImplementor ()
	{
		super ();
		// Because getClass() is compared to this exact class, a subclass instance skips this
		// Activate call.
		if (getClass () == TermsAndConditionsListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ITermsAndConditionsListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}

	public void onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0);


	public void onSuccess (java.lang.String p0, com.welrotec.mfs.mwsdk.mobilegateway.enrollment.TermsAndConditions p1)
	{
		// Both arguments pass through unchanged, in their declared order, to the matching native
		// method.
		n_onSuccess (p0, p1);
	}

	private native void n_onSuccess (java.lang.String p0, com.welrotec.mfs.mwsdk.mobilegateway.enrollment.TermsAndConditions p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list only grows until monodroidClearReferences runs, so every added object stays
		// reachable until then.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
