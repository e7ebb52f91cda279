package app.view;

import functions.a_2;

import util.collection.f_2;

public final class SafeLinkMovementMethodFactory extends f_2 implements a_2 {
    public static final SafeLinkMovementMethodFactory instance = new SafeLinkMovementMethodFactory();

    public SafeLinkMovementMethodFactory() {
        super(0);
    }

    @Override // ed.a_2
    public Object b() {
        // Each call builds a new SafeLinkMovementMethod; nothing is cached here.
        return new SafeLinkMovementMethod();
    }
}
