/*
 * Declares a generic no-argument function type whose invoke returns R.
 */
package functions;

import kotlin.Function;

public abstract interface Function0<R> extends Function
{
    public abstract R invoke();
}
