/*
 * Declares a four-parameter function type whose invoke takes P1 to P4.
 */
package functions;

import kotlin.Function;

public abstract interface Function4<P1, P2, P3, P4, R> extends Function
{
    public abstract R invoke(P1 t1, P2 t2, P3 t3, P4 t4);
}
