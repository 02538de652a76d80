/*
 * Sends the result of a card list fetch to managed Mono code, either as a gateway error or as a
 * collection of cards. Native methods are registered from a method table in the static block. Each
 * public callback forwards to its native counterpart without change.
 */
package mono.com.welrotec.mfs.mwsdk.mobilegateway.listener;

public class CardListFetchListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.mobilegateway.listener.CardListFetchListener
{
	public static final String __md_methods;
	// Registers the native callbacks with the Mono runtime.
	static {
		// The success signature uses a raw Collection, so the element type is not fixed on the
		// Java side.
		__md_methods = 
			"n_onError:(Lcom/welrotec/mfs/mwsdk/mobilegateway/MobileGatewayError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_mobilegateway_MobileGatewayError_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardListFetchListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:(Ljava/util/Collection;)V:GetOnSuccess_Ljava_util_Collection_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardListFetchListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardListFetchListenerImplementor, Welrotec.Cps", CardListFetchListenerImplementor.class, __md_methods);
	}


	public CardListFetchListenerImplementor ()
	{
		super ();
		// Only a direct instance of this class is activated here. Subclasses bypass this
		// activation.
		if (this.getClass () == CardListFetchListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardListFetchListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0);


	public void onSuccess (java.util.Collection p0)
	{
		// The collection is passed as the same reference, with no copying or checks. A null
		// collection reaches the managed handler as null.
		n_onSuccess (p0);
	}

	private native void n_onSuccess (java.util.Collection p0);

	/**
	 * This list holds Java references for the managed peer until the runtime clears it.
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
