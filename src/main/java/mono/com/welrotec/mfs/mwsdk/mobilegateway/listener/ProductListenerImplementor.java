/*
 * Forwards product-query results from Java to a managed listener. Registration happens once in the
 * static block, and a direct instance activates its managed peer in the constructor. Each callback
 * then passes its argument to a native method bound through __md_methods.
 */
package mono.com.welrotec.mfs.mwsdk.mobilegateway.listener;

public class ProductListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.mobilegateway.listener.ProductListener
{
	public static final String __md_methods;
	// Registers the managed counterparts of the native callbacks with the Mono runtime.
	static {
		// The n_onSuccess signature (Ljava/util/List;)V shows a single raw List argument, so the
		// element type is not fixed here.
		__md_methods = 
			"n_onError:(Lcom/welrotec/mfs/mwsdk/mobilegateway/MobileGatewayError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_mobilegateway_MobileGatewayError_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IProductListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:(Ljava/util/List;)V:GetOnSuccess_Ljava_util_List_Handler:Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IProductListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IProductListenerImplementor, Welrotec.Cps", ProductListenerImplementor.class, __md_methods);
	}

	public ProductListenerImplementor ()
	{
		super ();
		if (getClass () == ProductListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Mobilegateway.Listener.IProductListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}

	public void onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.mobilegateway.MobileGatewayError p0);


	public void onSuccess (java.util.List p0)
	{
		// The raw List is passed on as received, with no null check or copy in Java.
		n_onSuccess (p0);
	}

	private native void n_onSuccess (java.util.List p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each add appends, so adding the same object twice holds it twice until the list is
		// cleared.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
