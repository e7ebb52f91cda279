/*
 * Declares a three-parameter function type with result R but no invoke.
 */
package functions;

import kotlin.Function;

public abstract interface Function3<P1, P2, P3, R> extends Function
{
    
}
