// Adapter: the compiled-form name I7.d_2 is kotlin.reflect.KProperty.
package I7;

import kotlin.reflect.KProperty;

public interface d_2 extends KProperty {
}
