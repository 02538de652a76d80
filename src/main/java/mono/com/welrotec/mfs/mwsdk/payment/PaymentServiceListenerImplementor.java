/*
 * Relays PaymentServiceListener callbacks to native methods implemented in managed code: an
 * authentication request carrying a service, a verification method and a long value, and an error
 * report. Loading the class registers both methods under one managed type, and the constructor
 * links a plain instance to its managed peer. After that, each callback passes its arguments
 * straight through with no checks.
 */
package mono.com.welrotec.mfs.mwsdk.payment;

public class PaymentServiceListenerImplementor
	extends java.lang.Object
	implements
		com.welrotec.mfs.mwsdk.payment.PaymentServiceListener,
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAuthenticationRequired:(Lcom/welrotec/mfs/mwsdk/payment/engine/PaymentService;Lcom/welrotec/mfs/mwsdk/payment/CHVerificationMethod;J)V:GetOnAuthenticationRequired_Lcom_welrotec_mfs_mwsdk_payment_engine_PaymentService_Lcom_welrotec_mfs_mwsdk_payment_CHVerificationMethod_JHandler:Com.Welrotec.Mfs.Mwsdk.Payment.IPaymentServiceListenerInvoker, Welrotec.Cps\n" +
			"n_onError:(Lcom/welrotec/mfs/mwsdk/sdkconfig/SDKError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_sdkconfig_SDKError_Handler:Com.Welrotec.Mfs.Mwsdk.Payment.IPaymentServiceListenerInvoker, Welrotec.Cps\n" +
			"";
		// Registration runs once per class load and must come before any call to the natives
		// below, which have no Java body.
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Payment.IPaymentServiceListenerImplementor, Welrotec.Cps", PaymentServiceListenerImplementor.class, __md_methods);
	}
	
	
	public PaymentServiceListenerImplementor ()
	{
		super ();
		if (getClass () == PaymentServiceListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Payment.IPaymentServiceListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onAuthenticationRequired (com.welrotec.mfs.mwsdk.payment.engine.PaymentService p0, com.welrotec.mfs.mwsdk.payment.CHVerificationMethod p1, long p2)
	{
		n_onAuthenticationRequired (p0, p1, p2);
	}

	private native void n_onAuthenticationRequired (com.welrotec.mfs.mwsdk.payment.engine.PaymentService p0, com.welrotec.mfs.mwsdk.payment.CHVerificationMethod p1, long p2);


	public void onError (com.welrotec.mfs.mwsdk.sdkconfig.SDKError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.sdkconfig.SDKError p0);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use, so an object that never gains a reference holds no list;
	 * duplicates are kept as separate entries.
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
