/*
 * Bridges the CVMResetTimeoutListener callbacks into the Mono runtime. Each interface method
 * forwards its arguments unchanged to a private native method, and that method's implementation is
 * bound when the class loads. The static initializer registers the managed type and the method
 * table before any instance exists, so the natives are linked by the time the constructor or a
 * callback runs. The constructor then ties the new Java object to a managed peer, and the
 * reference list keeps objects added to it reachable from this one.
 */
package mono.com.welrotec.mfs.mwsdk.payment;

public class CVMResetTimeoutListenerImplementor
	extends java.lang.Object
	implements
		com.welrotec.mfs.mwsdk.payment.CVMResetTimeoutListener,
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives the native method name, its JNI signature, the handler
		// getter, and the managed invoker type with its assembly; the empty final string closes
		// the list.
		__md_methods = 
			"n_onCredentialsTimeout:(Lcom/welrotec/mfs/mwsdk/payment/engine/PaymentService;Lcom/welrotec/mfs/mwsdk/payment/CHVerificationMethod;J)V:GetOnCredentialsTimeout_Lcom_welrotec_mfs_mwsdk_payment_engine_PaymentService_Lcom_welrotec_mfs_mwsdk_payment_CHVerificationMethod_JHandler:Com.Welrotec.Mfs.Mwsdk.Payment.ICVMResetTimeoutListenerInvoker, Welrotec.Cps\n" +
			"n_onCredentialsTimeoutCountDown:(I)V:GetOnCredentialsTimeoutCountDown_IHandler:Com.Welrotec.Mfs.Mwsdk.Payment.ICVMResetTimeoutListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Payment.ICVMResetTimeoutListenerImplementor, Welrotec.Cps", CVMResetTimeoutListenerImplementor.class, __md_methods);
	}
	
	
	public CVMResetTimeoutListenerImplementor ()
	{
		super ();
		if (getClass () == CVMResetTimeoutListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Payment.ICVMResetTimeoutListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onCredentialsTimeout (com.welrotec.mfs.mwsdk.payment.engine.PaymentService p0, com.welrotec.mfs.mwsdk.payment.CHVerificationMethod p1, long p2)
	{
		n_onCredentialsTimeout (p0, p1, p2);
	}

	private native void n_onCredentialsTimeout (com.welrotec.mfs.mwsdk.payment.engine.PaymentService p0, com.welrotec.mfs.mwsdk.payment.CHVerificationMethod p1, long p2);


	public void onCredentialsTimeoutCountDown (int p0)
	{
		n_onCredentialsTimeoutCountDown (p0);
	}

	private native void n_onCredentialsTimeoutCountDown (int p0);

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
