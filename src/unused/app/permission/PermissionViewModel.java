/*
 * Owns the D_2 into which PermissionFragment posts PermissionEventHolder results through d.
 */
package app.permission;

import androidx.lifecycle.D_2;
import androidx.lifecycle.c0_2;

/**
 * 権限結果イベントを保持する ViewModel
 */
public final class PermissionViewModel extends c0_2 {
    public final D_2 permissionResults = new D_2();
}
