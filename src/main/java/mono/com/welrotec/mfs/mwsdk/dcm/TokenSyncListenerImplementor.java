/*
 * Passes token sync callbacks from Java into managed Mono code. Each public listener method hands
 * its arguments unchanged to a private native method, and the managed side of that method is bound
 * when the class loads. The static block builds and registers the method table before any instance
 * exists. The constructor then attaches a managed peer, and the reference list lets the runtime
 * keep Java objects alive for that peer.
 */
package mono.com.welrotec.mfs.mwsdk.dcm;

public class TokenSyncListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.dcm.TokenSyncListener
{
	public static final String __md_methods;
	// Registers the native callbacks with the Mono runtime.
	static {
		// Each entry ends in a newline and holds four colon-separated parts: the native method
		// name, its JNI signature, the managed handler getter, and the invoker type with its
		// assembly. The final empty string adds nothing. For example, the onProgressUpdate entry
		// takes a string, a status and a card state and returns void.
		__md_methods = 
			"n_onCardDeleted:(Ljava/lang/String;)V:GetOnCardDeleted_Ljava_lang_String_Handler:Com.Welrotec.Mfs.Mwsdk.Dcm.ITokenSyncListenerInvoker, Welrotec.Cps\n" +
			"n_onCompleted:()V:GetOnCompletedHandler:Com.Welrotec.Mfs.Mwsdk.Dcm.ITokenSyncListenerInvoker, Welrotec.Cps\n" +
			"n_onError:(Lcom/welrotec/mfs/mwsdk/dcm/TokenSyncError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_dcm_TokenSyncError_Handler:Com.Welrotec.Mfs.Mwsdk.Dcm.ITokenSyncListenerInvoker, Welrotec.Cps\n" +
			"n_onProgressUpdate:(Ljava/lang/String;Lcom/welrotec/mfs/mwsdk/dcm/TokenSyncStatus;Lcom/welrotec/mfs/mwsdk/dcm/DigitalizedCardState;)V:GetOnProgressUpdate_Ljava_lang_String_Lcom_welrotec_mfs_mwsdk_dcm_TokenSyncStatus_Lcom_welrotec_mfs_mwsdk_dcm_DigitalizedCardState_Handler:Com.Welrotec.Mfs.Mwsdk.Dcm.ITokenSyncListenerInvoker, Welrotec.Cps\n" +
			"n_onStarted:()V:GetOnStartedHandler:Com.Welrotec.Mfs.Mwsdk.Dcm.ITokenSyncListenerInvoker, Welrotec.Cps\n" +
			"";
		// Registration binds the managed implementor type name to this class together with the
		// finished table, so every native method must have an entry before this call.
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Dcm.ITokenSyncListenerImplementor, Welrotec.Cps", TokenSyncListenerImplementor.class, __md_methods);
	}


	public TokenSyncListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class activates the managed implementor, with an empty
		// signature and no arguments. A subclass instance skips this call here.
		if (this.getClass () == TokenSyncListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Dcm.ITokenSyncListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onCardDeleted (java.lang.String p0)
	{
		n_onCardDeleted (p0);
	}

	private native void n_onCardDeleted (java.lang.String p0);


	public void onCompleted ()
	{
		n_onCompleted ();
	}

	private native void n_onCompleted ();


	public void onError (com.welrotec.mfs.mwsdk.dcm.TokenSyncError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.dcm.TokenSyncError p0);


	public void onProgressUpdate (java.lang.String p0, com.welrotec.mfs.mwsdk.dcm.TokenSyncStatus p1, com.welrotec.mfs.mwsdk.dcm.DigitalizedCardState p2)
	{
		// The three arguments keep their order because the native method's parameters must match
		// the JNI signature listed in the table entry.
		n_onProgressUpdate (p0, p1, p2);
	}

	private native void n_onProgressUpdate (java.lang.String p0, com.welrotec.mfs.mwsdk.dcm.TokenSyncStatus p1, com.welrotec.mfs.mwsdk.dcm.DigitalizedCardState p2);


	public void onStarted ()
	{
		n_onStarted ();
	}

	private native void n_onStarted ();

	/**
	 * The list is created on the first add and never set back to null, so a clear leaves an empty
	 * list that later adds reuse.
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
