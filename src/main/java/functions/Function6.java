/*
 * Declares a six-parameter function type with result R but no invoke.
 */
package functions;

import kotlin.Function;

public abstract interface Function6<P1, P2, P3, P4, P5, P6, R> extends Function
{
    
}
