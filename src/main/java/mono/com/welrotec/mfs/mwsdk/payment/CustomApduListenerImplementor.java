/*
 * Passes APDU byte arrays from the CustomApduListener interface to managed code and returns the
 * managed reply array as it comes back. The class registers its single native method when it
 * loads, and the constructor binds each plain instance to a managed peer.
 */
package mono.com.welrotec.mfs.mwsdk.payment;

public class CustomApduListenerImplementor
	extends java.lang.Object
	implements
		com.welrotec.mfs.mwsdk.payment.CustomApduListener,
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onProcessApdu:([B)[B:GetOnProcessApdu_arrayBHandler:Com.Welrotec.Mfs.Mwsdk.Payment.ICustomApduListenerInvoker, Welrotec.Cps\n" +
			"";
		mono.android.Runtime.register ("Com.Welrotec.Mfs.Mwsdk.Payment.ICustomApduListenerImplementor, Welrotec.Cps", CustomApduListenerImplementor.class, __md_methods);
	}
	
	
	public CustomApduListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class is activated, with an empty constructor signature
		// and no arguments; a subclass instance skips the call.
		if (getClass () == CustomApduListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Welrotec.Mfs.Mwsdk.Payment.ICustomApduListenerImplementor, Welrotec.Cps", "", this, new java.lang.Object[] {  });
	}


	public byte[] onProcessApdu (byte[] p0)
	{
		return n_onProcessApdu (p0);
	}

	private native byte[] n_onProcessApdu (byte[] p0);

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
