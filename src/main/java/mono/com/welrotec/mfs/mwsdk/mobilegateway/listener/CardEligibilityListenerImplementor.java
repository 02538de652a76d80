/*
 * Hands the outcome of a card eligibility check to managed Mono code. A failure arrives as a
 * gateway error, and a success arrives as terms and conditions plus issuer data. Both callbacks go
 * through native methods listed in a table that is registered when the class loads. The
 * constructor gives each direct instance a managed peer, and the reference list keeps objects
 * reachable for that peer.
 */
package mono.com.welrotec.mfs.mwsdk.mobilegateway.listener;

public class CardEligibilityListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.mobilegateway.listener.CardEligibilityListener
{
	public static final String __md_methods;
	// Registers the native callbacks with the Mono runtime.
	static {
		// The success entry's JNI signature lists the terms object first and the issuer data
		// second. The native method below must keep that order.
		__md_methods = 
			"n_onError:(Lcom/welrotec/mfs/mwsdk/mobilegateway/MobileGatewayError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_mobilegateway_MobileGatewayError_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardEligibilityListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:(Lcom/welrotec/mfs/mwsdk/mobilegateway/enrollment/TermsAndConditions;Lcom/welrotec/mfs/mwsdk/mobilegateway/enrollment/IssuerData;)V:GetOnSuccess_Lcom_welrotec_mfs_mwsdk_mobilegateway_enrollment_TermsAndConditions_Lcom_welrotec_mfs_mwsdk_mobilegateway_enrollment_IssuerData_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardEligibilityListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardEligibilityListenerImplementor, Welrotec.Cps", CardEligibilityListenerImplementor.class, __md_methods);
	}


	public CardEligibilityListenerImplementor ()
	{
		super ();
		// Activation passes no constructor arguments, matching the empty signature string given to
		// the type manager.
		if (this.getClass () == CardEligibilityListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardEligibilityListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0);


	public void onSuccess (com.welrotec.mfs.mwsdk.mobilegateway.enrollment.TermsAndConditions p0, com.welrotec.mfs.mwsdk.mobilegateway.enrollment.IssuerData p1)
	{
		// Both success values go across in one native call rather than two, so the managed side
		// sees them together.
		n_onSuccess (p0, p1);
	}

	private native void n_onSuccess (com.welrotec.mfs.mwsdk.mobilegateway.enrollment.TermsAndConditions p0, com.welrotec.mfs.mwsdk.mobilegateway.enrollment.IssuerData p1);

	/**
	 * This list stays null until the runtime first adds a reference. Clearing it before then does
	 * nothing.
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
