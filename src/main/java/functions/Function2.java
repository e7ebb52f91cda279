/*
 * Declares a two-parameter function type whose invoke maps P1, P2 to R.
 */
package functions;

import kotlin.Function;

public abstract interface Function2<P1, P2, R> extends Function
{
    public abstract R invoke(P1 t1, P2 t2);
}
