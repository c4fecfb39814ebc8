// Adapter: the invented name lang.Unit stands for kotlin.Unit; INSTANCE is kotlin.Unit.INSTANCE.
package lang;

public final class Unit {
    private Unit() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
