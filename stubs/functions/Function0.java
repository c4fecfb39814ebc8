// Adapter: the invented name functions.Function0 is kotlin.jvm.functions.Function0; a class that
// implements it is a Kotlin function of no parameters.
package functions;

public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
