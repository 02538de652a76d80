/*
 * Java peer that lets a managed Mono for Android type serve as the Batch messaging lifecycle
 * listener. Each callback passes its message string to a native method bound to managed code. The
 * static block registers that method table with the runtime when the class loads, and the
 * constructor activates the matching managed object.
 */
package mono.com.batch.android;

public class Batch_Messaging_LifecycleListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.batch.android.Batch.Messaging.LifecycleListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One newline-ended entry per native method: its name, JNI signature, managed handler and
		// invoker type.
		__md_methods = 
			"n_onBatchMessageClosed:(Ljava/lang/String;)V:GetOnBatchMessageClosed_Ljava_lang_String_Handler:BatchSDK.Android.Batch/Messaging/ILifecycleListenerInvoker, BatchSDK.Android\n" +
			"n_onBatchMessageShown:(Ljava/lang/String;)V:GetOnBatchMessageShown_Ljava_lang_String_Handler:BatchSDK.Android.Batch/Messaging/ILifecycleListenerInvoker, BatchSDK.Android\n" +
			"";
		mono.android.Runtime.register ("BatchSDK.Android.Batch+Messaging+ILifecycleListenerImplementor, BatchSDK.Android", Batch_Messaging_LifecycleListenerImplementor.class, __md_methods);
	}


	public Batch_Messaging_LifecycleListenerImplementor ()
	{
		super ();
		// Only an exact instance activates the managed object here; a subclass instance skips this
		// call.
		if (getClass () == Batch_Messaging_LifecycleListenerImplementor.class)
			mono.android.TypeManager.Activate ("BatchSDK.Android.Batch+Messaging+ILifecycleListenerImplementor, BatchSDK.Android", "", this, new java.lang.Object[] {  });
	}


	public void onBatchMessageClosed (java.lang.String message)
	{
		n_onBatchMessageClosed (message);
	}

	private native void n_onBatchMessageClosed (java.lang.String message);


	public void onBatchMessageShown (java.lang.String message)
	{
		n_onBatchMessageShown (message);
	}

	private native void n_onBatchMessageShown (java.lang.String message);

	/**
	 * Keeps added objects reachable from Java until monodroidClearReferences empties it; the list
	 * is created on the first add.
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
