/*
 * One function-reference class that serves several targets: h chooses its body from switchIndex.
 * Indexes 0, 2 and 4 pass a String and a second argument to ConvertWorker.setProgressMessage2, and
 * 1, 3 and 5 pass them to appendDebugMessage. Index 6 acts only when the boolean from a() differs
 * between its two arguments. Every other index forwards both arguments to z0.s_2.i with b as
 * receiver.
 */
package app.convert;

import M7.c0_2;

import jp.quasatro.videocutter.convert.ConvertWorker;

import x.G_2;
import x.H_2;
import x.I;

// Shared function reference; switchIndex selects the target
public final class ConvertWorkerDelegate extends C7.h implements B7.e_2 {
    /**
     * Set once per instance, so a given instance takes the same branch of h on every call.
     */
    public final int switchIndex;
    
    public ConvertWorkerDelegate(int arity, Object receiver, Class owner, String name, String signature, int flags, int switchIndex) {
        // The superclass takes these values in a different order from this constructor: arity,
        // flags, owner, receiver, name, signature.
        super(arity, flags, owner, receiver, name, signature);
        this.switchIndex = switchIndex;
    }

    @Override
    public final Object h(Object p0, Object p1) {
        switch (this.switchIndex) {
            case 0:
                // Written with locals, but this has the same effect as cases 2 and 4.
                String p = (String) p0;
                ConvertWorker receiver = (ConvertWorker) this.b;
                return receiver.setProgressMessage2(p, (s7.c_2) p1);
            case 1:
                return ((ConvertWorker) this.b).appendDebugMessage((String) p0, (s7.c_2) p1);
            case 2:
                return ((ConvertWorker) this.b).setProgressMessage2((String) p0, (s7.c_2) p1);
            case 3:
                return ((ConvertWorker) this.b).appendDebugMessage((String) p0, (s7.c_2) p1);
            case 4:
                return ((ConvertWorker) this.b).setProgressMessage2((String) p0, (s7.c_2) p1);
            case 5:
                return ((ConvertWorker) this.b).appendDebugMessage((String) p0, (s7.c_2) p1);
            case 6:
                {
                    e0.o_2 prev = (e0.o_2) p0;
                    e0.o_2 it = (e0.o_2) p1;
                    H_2 node = (H_2) this.b;
                    // Unless node.K_3 is true and a() gives different values for prev and it,
                    // nothing runs and o7.o_2.a is returned directly.
                    if (node.K_3) {
                        boolean isFocused = it.a();
                        if (isFocused != prev.a()) {
                            c0_2 callback = node.O;
                            // When O is null, the remaining steps still run; only this call is
                            // skipped.
                            if (callback != null) {
                                callback.a(isFocused);
                            }
                            if (isFocused) {
                                M7.x_2.u(node.p0(), null, null, new G_2(node, null), 3);
                                C7.t_2 ref = new C7.t_2();
                                y0.f_2.q(node, new C0.b_2(9, ref, node));
                                if (ref.a != null) {
                                    throw new ClassCastException();
                                }
                                y0.c0_2 coordinates = node.Q;
                                // E0() receives node.Q only when Q is non-null and its F0().K_3 is
                                // true. On the other branch it receives null.
                                if (coordinates != null && coordinates.F0().K_3) {
                                    I i = node.E0();
                                    if (i != null) {
                                        i.A0(node.Q);
                                    }
                                }
                            } else {
                                I i2 = node.E0();
                                if (i2 != null) {
                                    i2.A0(null);
                                }
                            }
                            // Runs on both branches, after the E0 update and before the
                            // interaction-source steps.
                            y0.f_2.m(node);
                            z.j_2 interactionSource = node.N;
                            if (interactionSource != null) {
                                if (isFocused) {
                                    // Any earlier P is wrapped in a z.f_2 and sent through D0
                                    // before a new value is recorded, so P is never replaced
                                    // without its matching z.f_2.
                                    z.e_2 oldFocus = node.P;
                                    if (oldFocus != null) {
                                        node.D0(interactionSource, new z.f_2(oldFocus));
                                        node.P = null;
                                    }
                                    z.e_2 newFocus = new z.e_2();
                                    node.D0(interactionSource, newFocus);
                                    // P keeps the value just sent so that a later call can send
                                    // its matching z.f_2.
                                    node.P = newFocus;
                                } else {
                                    // If P is already null, nothing is sent on this branch.
                                    z.e_2 oldFocus = node.P;
                                    if (oldFocus != null) {
                                        node.D0(interactionSource, new z.f_2(oldFocus));
                                        node.P = null;
                                    }
                                }
                            }
                        }
                    }
                    return o7.o_2.a;
                }
            default:
                // Reached for any index above 6 and for any negative one.
                return z0.s_2.i((z0.s_2) this.b, (e0.c_2) p0, (f0.c_2) p1);
        }
    }
}
