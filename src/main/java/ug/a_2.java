package ug;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import ng.o_2;
import ng.p_2;

import wf.w_2;

/**
 * Holds the shared scheduler instances. Each one is created lazily by its
 * supplier and passed through the scheduler hooks before it is handed out.
 */
public abstract class a_2 {
    /**
     * Each supplier's call() reads a static field of its own holder class, so that holder's
     * instance is only built when the supplier first runs.
     */
    static final w_2 a = sg.a_2.h(new h_2());

    static final w_2 b = sg.a_2.e(new b_2());

    static final w_2 c = sg.a_2.f(new c_2());

    /**
     * Unlike the other four, this instance comes straight from p_2.f(), with no supplier.
     */
    static final w_2 d = p_2.f();

    static final w_2 e = sg.a_2.g(new f());

    /**
     * Each getter passes its field through a hook on every call and returns the hook's result, not
     * the field itself.
     */
    public static w_2 a() {
        return sg.a_2.r(b);
    }

    /**
     * Returns a scheduler backed by the given Executor.
     *
     * @param executor
     *                 the executor to use
     * @return a new scheduler instance.
     */
    public static w_2 b(Executor executor) {
        // Builds a new instance on every call, with no caching and no hook.
        return new ng.d_2(executor, false);
    }

    public static w_2 c() {
        return sg.a_2.t(c);
    }

    public static w_2 d() {
        return sg.a_2.u(e);
    }

    public static w_2 e() {
        return sg.a_2.w(a);
    }

    static final class b_2 implements Callable {
        @Override
        public w_2 call() {
            return a_3.a;
        }
    }

    static final class h_2 implements Callable {
        @Override
        public w_2 call() {
            return g.a;
        }
    }

    static final class f implements Callable {
        @Override
        public w_2 call() {
            return e_2.a;
        }
    }

    static final class c_2 implements Callable {
        @Override
        public w_2 call() {
            return d_2.a;
        }
    }

    abstract static class e_2 {
        static final w_2 a = new ng.g();
    }

    abstract static class d_2 {
        static final w_2 a = new ng.f();
    }

    abstract static class a_3 {
        static final w_2 a = new ng.b_2();
    }

    abstract static class g {
        static final w_2 a = new o_2();
    }

}
