// Adapter: material.DropdownMenuKt, the Java callers' shrunk forms of material3's DropdownMenu and
// DropdownMenuItem. In them a null or 0 argument stands for the default, and DropdownMenuItem's
// boolean is not `enabled`: the menu's items are always enabled.
package material;

import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DropdownMenuKt {
    private DropdownMenuKt() {
    }

    public static void DropdownMenu(boolean expanded, Function0 onDismissRequest, Object modifier, long offset, Object scrollState,
            Object properties, Object shape, long containerColor, float tonalElevation, float shadowElevation, Function3 content,
            Composer composer, int changed) {
        DropdownMenus.Dropdown(expanded, onDismissRequest, content, composer, 0);
    }

    public static void DropdownMenuItem(Function2 text, Function0 onClick, Object modifier, boolean unused, Object leadingIcon,
            Object trailingIcon, Composer composer, int changed) {
        AndroidMenu_androidKt.DropdownMenuItem(text, onClick, null, null, null, true, null, null, null, composer, changed, 508);
    }
}
