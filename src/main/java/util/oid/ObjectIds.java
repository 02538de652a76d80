/*
 * Declares a set of ASN.1 object identifier constants under one root arc. Each constant is built
 * with branch(), which appends one or more dot-separated arcs to the root. Interface fields are
 * implicitly public static final, so the values are built once and shared by every user.
 */
package util.oid;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIds {
    /**
     * Every other identifier here is derived from this root, so changing it moves all of them.
     */
    ASN1ObjectIdentifier rootOid = new ASN1ObjectIdentifier("1.2.643.2.2");

    ASN1ObjectIdentifier oidNine = rootOid.branch("9");
    ASN1ObjectIdentifier oidTen = rootOid.branch("10");

    /**
     * A branch such as "13.0" adds two arcs, which gives the root followed by 13 and then 0.
     */
    ASN1ObjectIdentifier oid130 = rootOid.branch("13.0");
    ASN1ObjectIdentifier oid131 = rootOid.branch("13.1");

    ASN1ObjectIdentifier oid21 = rootOid.branch("21");

    ASN1ObjectIdentifier oid310 = rootOid.branch("31.0");
    ASN1ObjectIdentifier oid311 = rootOid.branch("31.1");
    ASN1ObjectIdentifier oid312 = rootOid.branch("31.2");
    ASN1ObjectIdentifier oid313 = rootOid.branch("31.3");
    ASN1ObjectIdentifier oid314 = rootOid.branch("31.4");

    ASN1ObjectIdentifier oid20 = rootOid.branch("20");

    ASN1ObjectIdentifier oid19 = rootOid.branch("19");

    ASN1ObjectIdentifier oid4 = rootOid.branch("4");
    ASN1ObjectIdentifier oid3 = rootOid.branch("3");
    ASN1ObjectIdentifier oid301 = rootOid.branch("30.1");

    ASN1ObjectIdentifier oid322 = rootOid.branch("32.2");
    ASN1ObjectIdentifier oid323 = rootOid.branch("32.3");
    ASN1ObjectIdentifier oid324 = rootOid.branch("32.4");
    ASN1ObjectIdentifier oid325 = rootOid.branch("32.5");

    ASN1ObjectIdentifier oid331 = rootOid.branch("33.1");
    ASN1ObjectIdentifier oid332 = rootOid.branch("33.2");
    ASN1ObjectIdentifier oid333 = rootOid.branch("33.3");

    ASN1ObjectIdentifier oid351 = rootOid.branch("35.1");
    ASN1ObjectIdentifier oid352 = rootOid.branch("35.2");
    ASN1ObjectIdentifier oid353 = rootOid.branch("35.3");

    ASN1ObjectIdentifier oid360 = rootOid.branch("36.0");
    ASN1ObjectIdentifier oid361 = rootOid.branch("36.1");

    /**
     * These two constants have the same arcs as oid360 and oid361, so equals() between the
     * matching pairs returns true.
     */
    ASN1ObjectIdentifier oid360Alt = rootOid.branch("36.0");
    ASN1ObjectIdentifier oid361Alt = rootOid.branch("36.1");

    ASN1ObjectIdentifier oid96 = rootOid.branch("96");
    ASN1ObjectIdentifier oid98 = rootOid.branch("98");

}
