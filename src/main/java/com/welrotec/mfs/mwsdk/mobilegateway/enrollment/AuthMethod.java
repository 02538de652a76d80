/*
 * Holds an authentication type and identifier as strings. Each accessor adds a constant to one of
 * two static counters shared by all instances and stores the sum modulo 128 in the other. Where
 * the parity of these sums decides between returning and throwing, results depend on earlier
 * calls.
 */
package com.welrotec.mfs.mwsdk.mobilegateway.enrollment;

public class AuthMethod {
    private static int opCounter;
    private static int opIndex = 1;
	private String authType;

	private String authId;

	public String getType()
	{
        int base = opCounter;
        // Equals opCounter + 29, so the getter returns only for an even opCounter; with 0, step is
        // 29 and opIndex ends at 13.
        int step = (base & 29) + (base | 29);
        opIndex = step % 128;

        if (step % 2 != 0) {
            String str = this.authType;
            int exitStep = (base ^ 13) + ((base & 13) << 1);
            opIndex = exitStep % 128;
            int exitParity = exitStep % 2;
            return str;
        }

        throw null;
	}

	public void setType(String str)
	{
        int base = opCounter;
        int step = (base & 53) + (base | 53);
        opIndex = step % 128;
        int stepParity = step % 2;
        this.authType = str;
        int exitStep = (base ^ 87) + ((base & 87) << 1);
        opIndex = exitStep % 128;

        if (exitStep % 2 == 0) {
            throw null;
        }
	}

	public String getId()
	{
        int base = opIndex;
        int step = (base & 85) + (base | 85);
        opCounter = step % 128;
        int stepParity = step % 2;
        String str = this.authId;
        int exitStep = base + 93;
        opCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return str;
	}

	public void setId(String str)
	{
        int base = opIndex;
        // The store always happens first. An even opIndex then throws, while an odd one such as 1
        // gives stepMod 44 and exit 157, leaving opIndex at 29.
        int step = ((base | 43) << 1) - (base ^ 43);
        int stepMod = step % 128;
        opCounter = stepMod;
        boolean odd = step % 2 != 0;
        this.authId = str;
        if (odd) {
            int trap = 92 / 0;
        }
        int exitStep = (stepMod & 113) + (stepMod | 113);
        opIndex = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
	}

}
