/*
 * Lets a Java-side SDKControllerListener forward each callback into the Mono runtime. Each public
 * listener method calls a private native method of the same name with an n_ prefix. The static
 * block registers those native methods with mono.android.Runtime when the class loads, before any
 * instance exists. Objects passed to monodroidAddReference stay reachable through this instance
 * until monodroidClearReferences runs.
 */
package mono.com.welrotec.mfs.mwsdk.sdkconfig;

public class SDKControllerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.sdkconfig.SDKControllerListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line pairs a native method with its JNI signature, a handler getter and a managed
		// type, and the empty string ends the list.
		__md_methods = 
			"n_onError:(Lcom/welrotec/mfs/mwsdk/sdkconfig/SDKError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_sdkconfig_SDKError_Handler:Com.Welrotec.Mfs.Mwsdk.Sdkconfig.ISDKControllerListenerInvoker, Welrotec.Cps\n" +
			"n_onSetupComplete:()V:GetOnSetupCompleteHandler:Com.Welrotec.Mfs.Mwsdk.Sdkconfig.ISDKControllerListenerInvoker, Welrotec.Cps\n" +
			"n_onSetupProgress:(Lcom/welrotec/mfs/mwsdk/sdkconfig/SDKSetupProgressState;Ljava/lang/String;)V:GetOnSetupProgress_Lcom_welrotec_mfs_mwsdk_sdkconfig_SDKSetupProgressState_Ljava_lang_String_Handler:Com.Welrotec.Mfs.Mwsdk.Sdkconfig.ISDKControllerListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Sdkconfig.ISDKControllerListenerImplementor, Welrotec.Cps", SDKControllerListenerImplementor.class, __md_methods);
	}
	
	public SDKControllerListenerImplementor ()
	{
		super ();
		// Only a direct instance of this class is activated here, so a subclass constructor skips
		// this call.
		if (getClass () == SDKControllerListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Sdkconfig.ISDKControllerListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}
	

	public void onError (com.welrotec.mfs.mwsdk.sdkconfig.SDKError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.sdkconfig.SDKError p0);


	public void onSetupComplete ()
	{
		n_onSetupComplete ();
	}

	private native void n_onSetupComplete ();


	public void onSetupProgress (com.welrotec.mfs.mwsdk.sdkconfig.SDKSetupProgressState p0, java.lang.String p1)
	{
		n_onSetupProgress (p0, p1);
	}

	private native void n_onSetupProgress (com.welrotec.mfs.mwsdk.sdkconfig.SDKSetupProgressState p0, java.lang.String p1);

	/**
	 * Created on the first added reference. Clearing empties the list but keeps it, and a
	 * duplicate is stored once for each time it is added.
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
