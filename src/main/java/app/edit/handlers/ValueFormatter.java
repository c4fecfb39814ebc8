package app.edit.handlers;

import java.util.Map;

/**
 * Kind 0 seeks the player to a fraction of its length. The other kinds format collection or map
 * items.
 */
public final class ValueFormatter implements B7.c_2 {
    public final int kind;
    public final Object owner;

    public ValueFormatter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a(Object arg) {
        switch (this.kind) {
            case 0:
                float fraction = (Float) arg;
                Z1.N_2 player = (Z1.N_2) this.owner;
                if (player != null) {
                    // For example, 0.5 × 60000 gives 30000 ms. A null player skips the seek.
                    long positionMs = (long) (fraction * ((float) ((i2.w_2) player).I()));
                    ((C2.e_2) player).k(5, positionMs);
                }
                return o7.o_2.a;
            case 1:
                p7.a_2 collection = (p7.a_2) this.owner;
                // A collection that contains itself is printed as a label, which prevents endless
                // recursion.
                return arg == collection ? "(this Collection)" : String.valueOf(arg);
            default:
                Map.Entry entry = (Map.Entry) arg;
                C7.j_2.e(entry, "it");
                p7.e_2 map = (p7.e_2) this.owner;
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // The key and the value are each replaced when they are the map itself, for the
                // same reason.
                if (key == map) {
                    key = "(this Map)";
                }
                sb.append(key);
                sb.append('=');
                Object value = entry.getValue();
                if (value == map) {
                    value = "(this Map)";
                }
                sb.append(value);
                return sb.toString();
        }
    }
}
