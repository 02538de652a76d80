/*
 * Forwards wallet PIN events from Java to managed Mono handlers through native methods that are
 * bound when the class loads. Each event method passes its arguments straight to its native
 * counterpart. The constructor links each directly created instance to a managed peer. A lazily
 * created list holds the objects the runtime asks this peer to keep alive.
 */
package mono.com.welrotec.mfs.mwsdk.dcm;

public class WalletPinEventListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.dcm.WalletPinEventListener
{
	public static final String __md_methods;
	// Registers the native callbacks with the Mono runtime.
	static {
		// This table has four entries, one per native method. Only the error entry carries
		// arguments: an error code followed by a string, in that order.
		__md_methods = 
			"n_onError:(Lcom/welrotec/mfs/mwsdk/dcm/WalletPinErrorCode;Ljava/lang/String;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_dcm_WalletPinErrorCode_Ljava_lang_String_Handler:Com.Welrotec.Mfs.Mwsdk.Dcm.IWalletPinEventListenerInvoker, Welrotec.Cps\n" +
			"n_onPinChanged:()V:GetOnPinChangedHandler:Com.Welrotec.Mfs.Mwsdk.Dcm.IWalletPinEventListenerInvoker, Welrotec.Cps\n" +
			"n_onPinSet:()V:GetOnPinSetHandler:Com.Welrotec.Mfs.Mwsdk.Dcm.IWalletPinEventListenerInvoker, Welrotec.Cps\n" +
			"n_onPinVerified:()V:GetOnPinVerifiedHandler:Com.Welrotec.Mfs.Mwsdk.Dcm.IWalletPinEventListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Dcm.IWalletPinEventListenerImplementor, Welrotec.Cps", WalletPinEventListenerImplementor.class, __md_methods);
	}


	public WalletPinEventListenerImplementor ()
	{
		super ();
		// The exact-class check stops a subclass from being activated under this class's managed
		// type name.
		if (this.getClass () == WalletPinEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Dcm.IWalletPinEventListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.welrotec.mfs.mwsdk.dcm.WalletPinErrorCode p0, java.lang.String p1)
	{
		// The error code and message go across together in a single native call, so the managed
		// handler receives both at once.
		n_onError (p0, p1);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.dcm.WalletPinErrorCode p0, java.lang.String p1);


	public void onPinChanged ()
	{
		n_onPinChanged ();
	}

	private native void n_onPinChanged ();


	public void onPinSet ()
	{
		n_onPinSet ();
	}

	private native void n_onPinSet ();


	public void onPinVerified ()
	{
		n_onPinVerified ();
	}

	private native void n_onPinVerified ();

	private java.util.ArrayList refList;
	/**
	 * The first call allocates the list, and each later call appends. Adding the same object twice
	 * stores it twice.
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
