/*
 * Decides whether a TLS peer certificate matches the host a connection was made to. verify takes
 * the session's first peer certificate and passes it to verifyHost, which sends IP literals to
 * verifyIpAddress and all other names to verifyDnsName. Both take candidate names from the
 * certificate's subject alternative names and can fall back to the subject's "cn" value. DNS names
 * are compared by matchHostname, which accepts a single wildcard as the left-most label.
 */
package morpho.ccmid.android.sdk.network.ssl;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import util.cert.DistinguishedNameParser;

public final class CcmidHostnameVerifier implements HostnameVerifier {
    static {
        new CcmidHostnameVerifier();
    }

    public static final Pattern ipAddressPattern = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private CcmidHostnameVerifier() {
    }

    @Override
    public boolean verify(String str, SSLSession sSLSession) {
        try {
            // Only the first peer certificate is checked. A session whose peer can't be verified
            // raises SSLPeerUnverifiedException, which is an SSLException, and so gives false.
            return verifyHost(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }

    public boolean verifyHost(String str, X509Certificate x509Certificate) {
        if (isIpAddress(str)) {
            return verifyIpAddress(str, x509Certificate);
        }
        return verifyDnsName(str, x509Certificate);
    }

    public final boolean verifyIpAddress(String str, X509Certificate x509Certificate) {
        // IP addresses are compared as plain strings, ignoring case, so two differently written
        // forms of one address do not match.
        Iterator it = getSubjectAltNames(x509Certificate, 7).iterator();
        while (it.hasNext()) {
            if (str.equalsIgnoreCase((String) it.next())) {
                return true;
            }
        }
        // Unlike the DNS path, here the "cn" value is checked even when IP entries exist.
        String c = new DistinguishedNameParser(x509Certificate.getSubjectX500Principal()).findValue("cn");
        if (c == null || !str.equalsIgnoreCase(c)) {
            return false;
        }
        return true;
    }

    public final boolean verifyDnsName(String str, X509Certificate x509Certificate) {
        String lowerCase = str.toLowerCase(Locale.US);
        List subjectAltNames = getSubjectAltNames(x509Certificate, 2);
        boolean z = false;
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (matchHostname(lowerCase, (String) subjectAltNames.get(i))) {
                return true;
            }
            z = true;
        }
        // The common name is only consulted when the certificate has no DNS names
        if (!z) {
            String c = new DistinguishedNameParser(x509Certificate.getSubjectX500Principal()).findValue("cn");
            if (c != null) {
                return matchHostname(lowerCase, c);
            }
        }
        return false;
    }

    /**
     * Returns the subject alternative names of the given GeneralName type (2 = DNS name, 7 = IP address).
     */
    public static List getSubjectAltNames(X509Certificate x509Certificate, int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            // Each entry is a list of [Integer type, value]. Null entries, entries shorter than
            // two and entries of other types are skipped, and a parse failure gives an empty list.
            for (List<?> next : subjectAlternativeNames) {
                if (!(next == null || next.size() < 2)) {
                    Integer num = (Integer) next.get(0);
                    if (num != null && num.intValue() == i) {
                        String str = (String) next.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    public static boolean isIpAddress(String str) {
        return ipAddressPattern.matcher(str).matches();
    }

    public final boolean matchHostname(String str, String str2) {
        // An empty name, a leading dot or a trailing double dot on either side rejects the match
        // outright.
        if (str != null && str.length() != 0 && !str.startsWith(".") && !str.endsWith("..") && str2 != null && str2.length() != 0 && !str2.startsWith(".") && !str2.endsWith("..")) {
            // Both sides get a trailing dot, so "example.com" and "example.com." compare as equal.
            if (!str.endsWith(".")) {
                str = str + ".";
            }
            String lowerCase = (!str2.endsWith(".") ? str2 + "." : str2).toLowerCase(Locale.US);
            if (!lowerCase.contains("*")) {
                return str.equals(lowerCase);
            }
            // A wildcard is only allowed as the whole left-most label
            if (lowerCase.startsWith("*.") && lowerCase.indexOf(42, 1) == -1) {
                // Rejects a pattern that is only "*." and a host shorter than the pattern.
                if (str.length() < lowerCase.length() || "*.".equals(lowerCase)) {
                    return false;
                }
                String substring = lowerCase.substring(1);
                if (!str.endsWith(substring)) {
                    return false;
                }
                // The wildcard must not match across more than one label
                int length = str.length() - substring.length();
                // Example: the host "a.example.com." against "*.example.com." leaves length 1 with
                // no dot (46) before it, so the result is true. "a.b.example.com." leaves length 3
                // and finds a dot at index 1, so the result is false.
                return length <= 0 || str.lastIndexOf(46, length - 1) == -1;
            }
        }
        return false;
    }
}
