/*
 * Extends Transform with a size query and adds no other members.
 */
package util.cipher3;

public interface ByteSink extends Transform
{
    public int size();
}
