/*
 * Delivers the card activation result, a PaymentServiceErrorCode, from the Java
 * CardActivationListener interface to managed code. It goes through one registered native method,
 * once the constructor has tied the object to its managed peer.
 */
package mono.com.welrotec.mfs.mwsdk.payment.engine;

public class CardActivationListenerImplementor
	extends java.lang.Object
	implements
		com.welrotec.mfs.mwsdk.payment.engine.CardActivationListener,
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The table holds one entry, so it is the single line for onCardActivated followed by the
		// empty terminator string.
		__md_methods = 
			"n_onCardActivated:(Lcom/welrotec/mfs/mwsdk/payment/PaymentServiceErrorCode;)V:GetOnCardActivated_Lcom_welrotec_mfs_mwsdk_payment_PaymentServiceErrorCode_Handler:Com.Welrotec.Mfs.Mwsdk.Payment.Engine.ICardActivationListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Payment.Engine.ICardActivationListenerImplementor, Welrotec.Cps", CardActivationListenerImplementor.class, __md_methods);
	}
	
	
	public CardActivationListenerImplementor ()
	{
		super ();
		if (getClass () == CardActivationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Payment.Engine.ICardActivationListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onCardActivated (com.welrotec.mfs.mwsdk.payment.PaymentServiceErrorCode p0)
	{
		n_onCardActivated (p0);
	}

	private native void n_onCardActivated (com.welrotec.mfs.mwsdk.payment.PaymentServiceErrorCode p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated, and does nothing if no reference was
		// ever added.
		if (refList != null)
			refList.clear ();
	}
}
