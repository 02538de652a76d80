/*
 * Forwards the result of a card metadata fetch into managed Mono code. Each callback calls a
 * native method that is bound through the table registered when the class loads. The constructor
 * activates a managed peer for direct instances, and the reference list keeps objects the runtime
 * adds reachable while this object lives.
 */
package mono.com.welrotec.mfs.mwsdk.mobilegateway.listener;

public class CardMetaDataFetchListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.mobilegateway.listener.CardMetaDataFetchListener
{
	public static final String __md_methods;
	// Registers the native callbacks with the Mono runtime.
	static {
		// There are two entries, error and success. Each names the same invoker type, so both
		// callbacks are handled by one managed interface invoker.
		__md_methods = 
			"n_onError:(Lcom/welrotec/mfs/mwsdk/mobilegateway/MobileGatewayError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_mobilegateway_MobileGatewayError_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardMetaDataFetchListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:(Lcom/welrotec/mfs/mwsdk/mobilegateway/enrollment/CardMetaData;)V:GetOnSuccess_Lcom_welrotec_mfs_mwsdk_mobilegateway_enrollment_CardMetaData_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardMetaDataFetchListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardMetaDataFetchListenerImplementor, Welrotec.Cps", CardMetaDataFetchListenerImplementor.class, __md_methods);
	}


	public CardMetaDataFetchListenerImplementor ()
	{
		super ();
		// The type name passed here must match the one used at registration, or the peer would not
		// be linked to the registered type.
		if (this.getClass () == CardMetaDataFetchListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ICardMetaDataFetchListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0);


	public void onSuccess (com.welrotec.mfs.mwsdk.mobilegateway.enrollment.CardMetaData p0)
	{
		// The metadata object is handed over unchanged, and any null check is left to the managed
		// handler.
		n_onSuccess (p0);
	}

	private native void n_onSuccess (com.welrotec.mfs.mwsdk.mobilegateway.enrollment.CardMetaData p0);

	/**
	 * Strong references in this list keep the added objects from being collected. Clearing them
	 * allows collection once no other reference remains.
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
