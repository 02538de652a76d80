/*
 * Relays card digitization events from Java to managed code. Class loading runs the static block,
 * which registers every callback entry with the runtime, and constructing a direct instance then
 * activates its managed peer. Each public callback hands its arguments unchanged to a private
 * native method. The runtime dispatches that native method to the handler named for it in
 * __md_methods.
 */
package mono.com.welrotec.mfs.mwsdk.mobilegateway.listener;

public class MGDigitizationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.mobilegateway.listener.MGDigitizationListener
{
	/**
	 * Entries are separated by newlines, and each has four colon-separated parts. In the
	 * n_onCPSActivationCodeAcquired entry, the signature (Ljava/lang/String;[B)V means a String
	 * and a byte array in and void out, and the handler name encodes the same types.
	 */
	public static final String __md_methods;
	// Registers the managed counterparts of the native callbacks with the Mono runtime.
	static {
		__md_methods = 
			"n_onActivationRequired:(Lcom/welrotec/mfs/mwsdk/mobilegateway/enrollment/PendingCardActivation;)V:GetOnActivationRequired_Lcom_welrotec_mfs_mwsdk_mobilegateway_enrollment_PendingCardActivation_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGDigitizationListenerInvoker, Welrotec.Cps\n" +
			"n_onCPSActivationCodeAcquired:(Ljava/lang/String;[B)V:GetOnCPSActivationCodeAcquired_Ljava_lang_String_arrayBHandler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGDigitizationListenerInvoker, Welrotec.Cps\n" +
			"n_onComplete:(Ljava/lang/String;)V:GetOnComplete_Ljava_lang_String_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGDigitizationListenerInvoker, Welrotec.Cps\n" +
			"n_onError:(Ljava/lang/String;Lcom/welrotec/mfs/mwsdk/mobilegateway/MobileGatewayError;)V:GetOnError_Ljava_lang_String_Lcom_welrotec_mfs_mwsdk_mobilegateway_MobileGatewayError_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGDigitizationListenerInvoker, Welrotec.Cps\n" +
			"n_onSelectIDVMethod:(Lcom/welrotec/mfs/mwsdk/mobilegateway/enrollment/IDVMethodSelector;)V:GetOnSelectIDVMethod_Lcom_welrotec_mfs_mwsdk_mobilegateway_enrollment_IDVMethodSelector_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGDigitizationListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGDigitizationListenerImplementor, Welrotec.Cps", MGDigitizationListenerImplementor.class, __md_methods);
	}

	public MGDigitizationListenerImplementor ()
	{
		super ();
		// The exact-class test keeps subclasses from activating through this constructor, and the
		// empty Object array matches a constructor with no arguments.
		if (getClass () == MGDigitizationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IMGDigitizationListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}

	public void onActivationRequired (com.welrotec.mfs.mwsdk.mobilegateway.enrollment.PendingCardActivation p0)
	{
		n_onActivationRequired (p0);
	}

	private native void n_onActivationRequired (com.welrotec.mfs.mwsdk.mobilegateway.enrollment.PendingCardActivation p0);


	public void onCPSActivationCodeAcquired (java.lang.String p0, byte[] p1)
	{
		// The String and the byte array go to the native method with no checks, and any null
		// passes through as it is.
		n_onCPSActivationCodeAcquired (p0, p1);
	}

	private native void n_onCPSActivationCodeAcquired (java.lang.String p0, byte[] p1);


	public void onComplete (java.lang.String p0)
	{
		n_onComplete (p0);
	}

	private native void n_onComplete (java.lang.String p0);


	public void onError (java.lang.String p0, com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p1)
	{
		// The String comes first and the error second, the same order as the registered signature
		// (Ljava/lang/String;Lcom/.../MobileGatewayError;)V.
		n_onError (p0, p1);
	}

	private native void n_onError (java.lang.String p0, com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p1);


	public void onSelectIDVMethod (com.welrotec.mfs.mwsdk.mobilegateway.enrollment.IDVMethodSelector p0)
	{
		n_onSelectIDVMethod (p0);
	}

	private native void n_onSelectIDVMethod (com.welrotec.mfs.mwsdk.mobilegateway.enrollment.IDVMethodSelector p0);

	/**
	 * Lazily allocated holder for objects this peer is asked to keep reachable; a null list means
	 * nothing has been added yet.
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
		// Clearing keeps the list allocated for later adds, and calling this before any add does
		// nothing.
		if (refList != null)
			refList.clear ();
	}
}
