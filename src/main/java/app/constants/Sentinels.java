/*
 * Holds one shared kotlinx coroutines Symbol constant, named NULL, as a marker object.
 */
package app.constants;

import kotlinx.coroutines.internal.Symbol;

public abstract class Sentinels {
    public static final Symbol nullValue = new Symbol("NULL");
}
