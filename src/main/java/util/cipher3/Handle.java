package util.cipher3;

/**
 * 
 * Core Parameter handle
 *
 */

public interface Handle
{
}
