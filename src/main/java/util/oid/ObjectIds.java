package util.oid;

import util.io.ObjectIdentifier;

/**
 * Interface fields are implicitly public static final. They are built once, when the interface is
 * initialized, and each one is derived from rootOid. Changing rootOid moves every constant.
 */
public interface ObjectIds {
    ObjectIdentifier rootOid = new ObjectIdentifier("1.2.643.2.2");

    ObjectIdentifier oidNine = rootOid.branch("9");
    ObjectIdentifier oidTen = rootOid.branch("10");

    ObjectIdentifier oid130 = rootOid.branch("13.0");
    ObjectIdentifier oid131 = rootOid.branch("13.1");

    ObjectIdentifier oid21 = rootOid.branch("21");

    ObjectIdentifier oid310 = rootOid.branch("31.0");
    ObjectIdentifier oid311 = rootOid.branch("31.1");
    ObjectIdentifier oid312 = rootOid.branch("31.2");
    ObjectIdentifier oid313 = rootOid.branch("31.3");
    ObjectIdentifier oid314 = rootOid.branch("31.4");

    ObjectIdentifier oid20 = rootOid.branch("20");

    ObjectIdentifier oid19 = rootOid.branch("19");

    ObjectIdentifier oid4 = rootOid.branch("4");
    ObjectIdentifier oid3 = rootOid.branch("3");
    ObjectIdentifier oid301 = rootOid.branch("30.1");

    ObjectIdentifier oid322 = rootOid.branch("32.2");
    ObjectIdentifier oid323 = rootOid.branch("32.3");
    ObjectIdentifier oid324 = rootOid.branch("32.4");
    ObjectIdentifier oid325 = rootOid.branch("32.5");

    ObjectIdentifier oid331 = rootOid.branch("33.1");
    ObjectIdentifier oid332 = rootOid.branch("33.2");
    ObjectIdentifier oid333 = rootOid.branch("33.3");

    ObjectIdentifier oid351 = rootOid.branch("35.1");
    ObjectIdentifier oid352 = rootOid.branch("35.2");
    ObjectIdentifier oid353 = rootOid.branch("35.3");

    ObjectIdentifier oid360 = rootOid.branch("36.0");
    ObjectIdentifier oid361 = rootOid.branch("36.1");

    /**
     * These hold the same arcs as oid360 and oid361 but are separate objects.
     */
    ObjectIdentifier oid360Alt = rootOid.branch("36.0");
    ObjectIdentifier oid361Alt = rootOid.branch("36.1");

    ObjectIdentifier oid96 = rootOid.branch("96");
    ObjectIdentifier oid98 = rootOid.branch("98");

}
