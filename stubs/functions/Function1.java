// Adapter: the invented name functions.Function1 is kotlin.jvm.functions.Function1; a class that
// implements it is a Kotlin function of one parameter.
package functions;

public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
