/*
 * Serves as the zero-argument initializer for SafeLinkMovementMethod.lazyInstance. Each invoke
 * builds a new SafeLinkMovementMethod, and the lazy wrapper keeps only the first.
 */
package app.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SafeLinkMovementMethodFactory extends Lambda implements Function0 {
    public static final SafeLinkMovementMethodFactory instance = new SafeLinkMovementMethodFactory();

    public SafeLinkMovementMethodFactory() {
        // Passes arity 0 to Lambda, matching Function0.
        super(0);
    }

    @Override // ed.a_2
    public Object invoke() {
        return new SafeLinkMovementMethod();
    }
}
