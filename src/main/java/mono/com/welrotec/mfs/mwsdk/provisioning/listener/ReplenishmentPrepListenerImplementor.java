/*
 * Relays the three ReplenishmentPrepListener callbacks (complete, failed and progress) from Java
 * into managed code through the mono.android runtime. Class loading registers their native
 * bindings. The constructor activates the managed peer for direct instances. Each callback then
 * forwards to its native method, while refList keeps added objects reachable.
 */
package mono.com.welrotec.mfs.mwsdk.provisioning.listener;

public class ReplenishmentPrepListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.provisioning.listener.ReplenishmentPrepListener
{
	public static final String __md_methods;
	static {
		// Three entries, each newline-terminated, give the native name, JNI signature, handler and
		// invoker type. onPreparationFailed takes an SDKError, unlike the other listeners'
		// onError.
		__md_methods = 
			"n_onPreparationComplete:()V:GetOnPreparationCompleteHandler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IReplenishmentPrepListenerInvoker, Welrotec.Cps\n" +
			"n_onPreparationFailed:(Lcom/welrotec/mfs/mwsdk/sdkconfig/SDKError;)V:GetOnPreparationFailed_Lcom_welrotec_mfs_mwsdk_sdkconfig_SDKError_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IReplenishmentPrepListenerInvoker, Welrotec.Cps\n" +
			"n_onPreparationProgressUpdate:(Lcom/welrotec/mfs/mwsdk/provisioning/model/ReplenishmentPrepStatus;Ljava/lang/String;)V:GetOnPreparationProgressUpdate_Lcom_welrotec_mfs_mwsdk_provisioning_model_ReplenishmentPrepStatus_Ljava_lang_String_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IReplenishmentPrepListenerInvoker, Welrotec.Cps\n" +
			"";
		// Executed once when the class loads, so the three native methods are bound before any
		// callback can reach them.
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IReplenishmentPrepListenerImplementor, Welrotec.Cps", ReplenishmentPrepListenerImplementor.class, __md_methods);
	}


	public ReplenishmentPrepListenerImplementor () { super (); 
		// Runs only when the runtime class is exactly this one; subclasses skip it.
		if (getClass () == ReplenishmentPrepListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IReplenishmentPrepListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onPreparationComplete ()
	{
		n_onPreparationComplete ();
	}

	private native void n_onPreparationComplete ();


	public void onPreparationFailed (com.welrotec.mfs.mwsdk.sdkconfig.SDKError p0)
	{
		n_onPreparationFailed (p0);
	}

	private native void n_onPreparationFailed (com.welrotec.mfs.mwsdk.sdkconfig.SDKError p0);


	/**
	 * Forwards the status and the String in the order declared in the table entry; both may be
	 * null.
	 */
	public void onPreparationProgressUpdate (com.welrotec.mfs.mwsdk.provisioning.model.ReplenishmentPrepStatus p0, java.lang.String p1)
	{
		n_onPreparationProgressUpdate (p0, p1);
	}

	private native void n_onPreparationProgressUpdate (com.welrotec.mfs.mwsdk.provisioning.model.ReplenishmentPrepStatus p0, java.lang.String p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each call appends, so adding the same object twice stores it twice.
		refList.add (obj);
	}

	/**
	 * Keeps the list object for later adds and does nothing if none was ever made.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
