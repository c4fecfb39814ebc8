// Adapter: the invented name functions.Function3 is kotlin.jvm.functions.Function3; a class that
// implements it is a Kotlin function of 3 parameters.
package functions;

public interface Function3<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
