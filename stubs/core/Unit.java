// Adapter: the invented name core.Unit stands for kotlin.Unit; INSTANCE is kotlin.Unit.INSTANCE.
package core;

public final class Unit {
    private Unit() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
