/*
 * Opens a Handle from a uid-or-alias string and a member-less Request.
 */
package util.resolve;

public interface Resolver {
    Handle open(String uidOrAlias, Request req);
    public interface Request {}
    public interface Handle {}
}
