/*
 * Three one-argument callbacks chosen by kind. Kind 0 seeks a Player to a fraction of its
 * duration. Kind 1 renders a collection element as text. Any other kind renders a map entry as
 * key=value. In kinds 1 and 2, an element, key or value that is the owner itself is printed as a
 * placeholder instead of being formatted.
 */
package app.edit.handlers;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class ValueFormatter implements Function1 {
    public final int kind;
    public final Object owner;

    public ValueFormatter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                float fraction = (Float) arg;
                androidx.media3.common.Player player = (androidx.media3.common.Player) this.owner;
                // A null player turns the call into a no-op; for example, fraction 0.25 with a
                // 40000 ms duration seeks to 10000 ms.
                if (player != null) {
                    long positionMs = (long) (fraction * ((float) player.getDuration()));
                    player.seekTo(positionMs);
                }
                return Unit.INSTANCE;
            case 1:
                kotlin.collections.AbstractCollection collection = (kotlin.collections.AbstractCollection) this.owner;
                // Only identity with the owner is checked, so the placeholder stops a collection
                // that contains itself from formatting itself again.
                return arg == collection ? "(this Collection)" : String.valueOf(arg);
            default:
                Map.Entry entry = (Map.Entry) arg;
                Intrinsics.checkNotNullParameter(entry, "it");
                kotlin.collections.AbstractMap map = (kotlin.collections.AbstractMap) this.owner;
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // Key and value are checked separately, so an entry whose value is the map prints
                // as its key followed by =(this Map).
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
