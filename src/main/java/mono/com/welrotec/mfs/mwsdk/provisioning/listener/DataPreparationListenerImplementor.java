/*
 * Passes DataPreparationListener outcomes to managed code: success delivers a string and a
 * DataPreparationResponse, and failure delivers a string and a ProvisioningServiceError. The
 * static initializer registers both natives with the managed invoker type before any instance
 * exists. The constructor then activates a managed peer for plain instances, and each interface
 * method calls its native twin with the same arguments and returns nothing.
 */
package mono.com.welrotec.mfs.mwsdk.provisioning.listener;

public class DataPreparationListenerImplementor
	extends java.lang.Object
	implements
		com.welrotec.mfs.mwsdk.provisioning.listener.DataPreparationListener,
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry pairs a native method with its JNI signature so the runtime can bind it; the
		// signatures here match the two-argument natives declared below.
		__md_methods = 
			"n_onError:(Ljava/lang/String;Lcom/welrotec/mfs/mwsdk/provisioning/model/ProvisioningServiceError;)V:GetOnError_Ljava_lang_String_Lcom_welrotec_mfs_mwsdk_provisioning_model_ProvisioningServiceError_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IDataPreparationListenerInvoker, Welrotec.Cps\n" +
			"n_onSuccess:(Ljava/lang/String;Lcom/welrotec/mfs/mwsdk/provisioning/model/DataPreparationResponse;)V:GetOnSuccess_Ljava_lang_String_Lcom_welrotec_mfs_mwsdk_provisioning_model_DataPreparationResponse_Handler:Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IDataPreparationListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IDataPreparationListenerImplementor, Welrotec.Cps", DataPreparationListenerImplementor.class, __md_methods);
	}
	
	
	public DataPreparationListenerImplementor ()
	{
		super ();
		if (getClass () == DataPreparationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Provisioning.Listener.IDataPreparationListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public void onError (java.lang.String p0, com.welrotec.mfs.mwsdk.provisioning.model.ProvisioningServiceError p1)
	{
		n_onError (p0, p1);
	}

	private native void n_onError (java.lang.String p0, com.welrotec.mfs.mwsdk.provisioning.model.ProvisioningServiceError p1);


	public void onSuccess (java.lang.String p0, com.welrotec.mfs.mwsdk.provisioning.model.DataPreparationResponse p1)
	{
		n_onSuccess (p0, p1);
	}

	private native void n_onSuccess (java.lang.String p0, com.welrotec.mfs.mwsdk.provisioning.model.DataPreparationResponse p1);

	/**
	 * The list starts null and is created by the first added reference; clearing keeps the empty
	 * list rather than dropping it.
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
