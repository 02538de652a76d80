/*
 * Connects the PushServiceListener callbacks on the Java side to managed handlers through the
 * mono.android runtime. The static block registers a table that binds four native methods. The
 * constructor ties each direct instance to a managed peer. Each public callback forwards to its
 * native twin, and refList holds objects handed over by monodroidAddReference.
 */
package mono.com.welrotec.mfs.mwsdk.provisioning.listener;

public class PushServiceListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.welrotec.mfs.mwsdk.provisioning.listener.PushServiceListener
{
	public static final String __md_methods;
	static {
		// Each entry is the native name, the JNI descriptor, the handler name, and the invoker
		// type with its assembly, joined by colons. The n_onServerMessage descriptor lists a
		// String and then a ProvisioningServiceMessage, so its declaration must keep that
		// parameter order.
		__md_methods = 
			"n_onComplete:()V:GetOnCompleteHandler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IPushServiceListenerInvoker, Welrotec.Cps\n" +
			"n_onError:(Lcom/welrotec/mfs/mwsdk/provisioning/model/ProvisioningServiceError;)V:GetOnError_Lcom_welrotec_mfs_mwsdk_provisioning_model_ProvisioningServiceError_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IPushServiceListenerInvoker, Welrotec.Cps\n" +
			"n_onServerMessage:(Ljava/lang/String;Lcom/welrotec/mfs/mwsdk/provisioning/model/ProvisioningServiceMessage;)V:GetOnServerMessage_Ljava_lang_String_Lcom_welrotec_mfs_mwsdk_provisioning_model_ProvisioningServiceMessage_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IPushServiceListenerInvoker, Welrotec.Cps\n" +
			"n_onUnsupportedPushContent:(Landroid/os/Bundle;)V:GetOnUnsupportedPushContent_Landroid_os_Bundle_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IPushServiceListenerInvoker, Welrotec.Cps\n" +
			"";
		// Registration sits in the static initializer, so the native methods are bound before the
		// first instance exists.
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IPushServiceListenerImplementor, Welrotec.Cps", PushServiceListenerImplementor.class, __md_methods);
	}


	public PushServiceListenerImplementor () { super (); 
		// The exact-class test stops this activation for subclasses, so no instance is activated
		// under this base type in place of its own.
		if (getClass () == PushServiceListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IPushServiceListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onComplete ()
	{
		n_onComplete ();
	}

	private native void n_onComplete ();


	public void onError (com.welrotec.mfs.mwsdk.provisioning.model.ProvisioningServiceError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.welrotec.mfs.mwsdk.provisioning.model.ProvisioningServiceError p0);


	/**
	 * Both arguments reach the native side in order and unchanged; neither is checked for null.
	 */
	public void onServerMessage (java.lang.String p0, com.welrotec.mfs.mwsdk.provisioning.model.ProvisioningServiceMessage p1)
	{
		n_onServerMessage (p0, p1);
	}

	private native void n_onServerMessage (java.lang.String p0, com.welrotec.mfs.mwsdk.provisioning.model.ProvisioningServiceMessage p1);


	/**
	 * The Bundle is forwarded as given and is not read or copied here.
	 */
	public void onUnsupportedPushContent (android.os.Bundle p0)
	{
		n_onUnsupportedPushContent (p0);
	}

	private native void n_onUnsupportedPushContent (android.os.Bundle p0);

	private java.util.ArrayList refList;
	/**
	 * The list is allocated lazily, so an instance that never receives a reference keeps refList
	 * null.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list without dropping it; the null check makes this a no-op before the first
	 * add.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
