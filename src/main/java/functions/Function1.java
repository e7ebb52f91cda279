/*
 * Declares a one-parameter function type whose invoke maps P1 to R.
 */
package functions;

import kotlin.Function;

public abstract interface Function1<P1, R> extends Function
{
    public abstract R invoke(P1 t1);
}
