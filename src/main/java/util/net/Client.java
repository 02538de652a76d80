/*
 * Gathers the fields of a record and turns it into a Token for a sink. The constructors load
 * issuer, number, start and end times, filter and snap state into a RecordBuilder. configure adds
 * entries to a Session, and send takes the sink's config and those entries, builds the record and
 * hands it to TokenSupport.
 */
package util.net;

import java.math.BigInteger;
import java.util.Date;
import java.util.Locale;

import util.io.IntegerValue;
import util.io.Node;
import util.io.ObjectIdentifier;
import util.model.Session;
import util.model.LocalizedTime;
import util.model.RecordBuilder;
import util.model.SnapState;
import util.query.Query;
import util.output.Sink;

public final class Client {
    public Session session;
    public RecordBuilder builder;

    public Client(Query query,
                  BigInteger bigInteger,
                  Date start,
                  Date end,
                  Locale locale,
                  Query filter,
                  SnapState snapState) {
        // Pairs each Date with the same Locale, then delegates to the main constructor.
        this(query,
                bigInteger,
                new LocalizedTime(start, locale),
                new LocalizedTime(end, locale),
                filter,
                snapState);
    }

    public Token send(Sink sink) {
        builder.setConfig(sink.getConfig());

        // Entries are copied only when the session holds some, so with no configure calls
        // setEntries is never called.
        if (!session.isEmpty()) {
            builder.setEntries(session.getEntries());
        }
        return TokenSupport.createToken(sink, builder.build());
    }

    public Client configure(ObjectIdentifier objectIdentifier,
                            boolean plugged,
                            Node node) {
        // Returns this so several entries can be added in a chain.
        TokenSupport.addEntry(session, objectIdentifier, plugged, node);
        return this;
    }

    public Client(Query issuer,
                  BigInteger accessToken,
                  LocalizedTime id,
                  LocalizedTime createdAt,
                  Query paramKeys,
                  SnapState snapState) {
        this.builder = new RecordBuilder();

        // The BigInteger is wrapped as an IntegerValue to become the record number.
        this.builder.setNumber(new IntegerValue(accessToken));
        this.builder.setIssuer(issuer);
        this.builder.setStart(id);
        this.builder.setEnd(createdAt);
        this.builder.setFilter(paramKeys);
        this.builder.setSnapState(snapState);
        this.session = new Session();
    }
}
