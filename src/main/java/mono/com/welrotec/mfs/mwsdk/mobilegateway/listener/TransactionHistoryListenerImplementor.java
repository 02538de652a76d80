/*
 * Passes transaction-history outcomes from Java to managed code. After the static block registers
 * the two native methods, a direct instance activates its managed peer. Each callback forwards its
 * arguments to the matching native method for the runtime to dispatch.
 */
package mono.com.welrotec.mfs.mwsdk.mobilegateway.listener;

public class TransactionHistoryListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.mobilegateway.listener.TransactionHistoryListener
{
	public static final String __md_methods;
	// Registers the managed counterparts of the native callbacks with the Mono runtime.
	static {
		__md_methods = 
			"n_onError:(Ljava/lang/String;Lcom/welrotec/mfs/mwsdk/mobilegateway/MobileGatewayError;)V:GetOnError_Ljava_lang_String_Lcom_welrotec_mfs_mwsdk_mobilegateway_MobileGatewayError_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ITransactionHistoryListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:(Ljava/util/List;Ljava/lang/String;Ljava/lang/String;)V:GetOnSuccess_Ljava_util_List_Ljava_lang_String_Ljava_lang_String_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ITransactionHistoryListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ITransactionHistoryListenerImplementor, Welrotec.Cps", TransactionHistoryListenerImplementor.class, __md_methods);
	}

	public TransactionHistoryListenerImplementor ()
	{
		super ();
		if (getClass () == TransactionHistoryListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.ITransactionHistoryListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}

	public void onError (java.lang.String p0, com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p1)
	{
		n_onError (p0, p1);
	}

	private native void n_onError (java.lang.String p0, com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p1);


	public void onSuccess (java.util.List p0, java.lang.String p1, java.lang.String p2)
	{
		// The List and both Strings are handed over in the order p0, p1, p2 with no checks, so a
		// null reaches the native method as null.
		n_onSuccess (p0, p1, p2);
	}

	private native void n_onSuccess (java.util.List p0, java.lang.String p1, java.lang.String p2);

	/**
	 * The list is allocated on the first add and never set back to null, because clearing only
	 * empties it.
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
