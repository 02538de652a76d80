/*
 * Java peer that implements the device CVM verify listener for a managed Mono type. Each of its
 * four callbacks (error, failed, help, success) passes its arguments unchanged to a matching
 * native method that reaches the managed implementation. Loading the class registers that method
 * table with the runtime, and constructing an exact instance activates its managed counterpart.
 * The reference list keeps Java objects reachable for the managed side until it is cleared.
 */
package mono.com.welrotec.mfs.mwsdk.cdcvm;

public class DeviceCVMVerifyListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.cdcvm.DeviceCVMVerifyListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Four newline-ended entries, one per native method, each giving its JNI signature, the
		// managed handler getter and the invoker type.
		__md_methods = 
			"n_onVerifyError:(Lcom/welrotec/mfs/mwsdk/sdkconfig/SDKError;)V:GetOnVerifyError_Lcom_welrotec_mfs_mwsdk_sdkconfig_SDKError_Handler:Com.Welrotec.Mfs.Mwsdk.Cdcvm.IDeviceCVMVerifyListenerInvoker, Welrotec.Cps\n" +
			"n_onVerifyFailed:()V:GetOnVerifyFailedHandler:Com.Welrotec.Mfs.Mwsdk.Cdcvm.IDeviceCVMVerifyListenerInvoker, Welrotec.Cps\n" +
			"n_onVerifyHelp:(ILjava/lang/CharSequence;)V:GetOnVerifyHelp_ILjava_lang_CharSequence_Handler:Com.Welrotec.Mfs.Mwsdk.Cdcvm.IDeviceCVMVerifyListenerInvoker, Welrotec.Cps\n" +
			"n_onVerifySuccess:()V:GetOnVerifySuccessHandler:Com.Welrotec.Mfs.Mwsdk.Cdcvm.IDeviceCVMVerifyListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Cdcvm.IDeviceCVMVerifyListenerImplementor, Welrotec.Cps", DeviceCVMVerifyListenerImplementor.class, __md_methods);
	}


	public DeviceCVMVerifyListenerImplementor ()
	{
		super ();
		// Subclass instances skip activation at this point.
		if (getClass () == DeviceCVMVerifyListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Cdcvm.IDeviceCVMVerifyListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onVerifyError (com.welrotec.mfs.mwsdk.sdkconfig.SDKError error)
	{
		n_onVerifyError (error);
	}

	private native void n_onVerifyError (com.welrotec.mfs.mwsdk.sdkconfig.SDKError error);


	public void onVerifyFailed ()
	{
		n_onVerifyFailed ();
	}

	private native void n_onVerifyFailed ();


	/**
	 * The help code and message are forwarded as they are, with no range or null check.
	 */
	public void onVerifyHelp (int helpCode, java.lang.CharSequence helpMessage)
	{
		n_onVerifyHelp (helpCode, helpMessage);
	}

	private native void n_onVerifyHelp (int helpCode, java.lang.CharSequence helpMessage);


	public void onVerifySuccess ()
	{
		n_onVerifySuccess ();
	}

	private native void n_onVerifySuccess ();

	/**
	 * Holds objects added through monodroidAddReference so they stay reachable; it is created on
	 * the first add and only emptied, never dropped, by monodroidClearReferences.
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
