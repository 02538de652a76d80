package util.cert;

import javax.security.auth.x500.X500Principal;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x500.style.IETFUtils;

/** Reads an attribute of a certificate's distinguished name. */
public final class DistinguishedNameParser {
    private final X500Name name;

    public DistinguishedNameParser(X500Principal principal) {
        this.name = X500Name.getInstance(principal.getEncoded());
    }

    /** The value of the attribute (e.g. "cn"), the most specific one when it stands several times, or null. */
    public String findValue(String attributeType) {
        ASN1ObjectIdentifier oid = BCStyle.INSTANCE.attrNameToOID(attributeType);
        RDN[] rdns = name.getRDNs(oid);
        return rdns.length == 0 ? null : IETFUtils.valueToString(rdns[rdns.length - 1].getFirst().getValue());
    }
}
