// Adapter: the invented name functions.Function2 is kotlin.jvm.functions.Function2; a class that
// implements it is a Kotlin function of 2 parameters.
package functions;

public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
