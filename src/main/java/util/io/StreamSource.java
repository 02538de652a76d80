/*
 * Joins Node and ClosableSource into one type and declares no members of its own.
 */
package util.io;

public interface StreamSource extends Node, ClosableSource {
}
