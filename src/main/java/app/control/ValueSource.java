/*
 * Declares one no-argument create method returning Object, implemented by ConfigBinder.
 */
package app.control;

public interface ValueSource
{
    Object create();
}
