/*
 * Declares an eight-parameter function type with result R but no invoke.
 */
package functions;

import kotlin.Function;

public abstract interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends Function
{
    
}
