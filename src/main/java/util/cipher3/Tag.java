package util.cipher3;

/**
 * 
 * Marker interface
 *
 */

public interface Tag
{
}
