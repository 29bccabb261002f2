package b.c.a.a;

import b.c.a.a.i.M;
import b.c.a.a.k.m;

public final class E {

    public static void a(D.b_2 instance, boolean value) {
    }

    public static void a(D.b_2 instance) {
    }

    public static void a(D.b_2 instance, int index) {
    }

    public static void a(D.b_2 instance, B bonusAttribute) {
    }

    /**
     * Every overload of this class has an empty body, so calling any of them has no effect on the
     * instance or its arguments.
     */
    public static void a(D.b_2 instance, P bonusCash, Object modifiers, int bonusWin) {
    }

    public static void a(D.b_2 instance, M track, m modifier) {}

    public static void a(D.b_2 instance, j_2 instance2) {}

    public static void b(D.b_2 instance, boolean value) {}
}
