/*
 * Pairs one PermissionState outcome with a volatile consumed flag, which starts false and is
 * visible across threads once written.
 */
package app.permission;

/**
 * 権限結果イベントと消費済みフラグを保持するホルダ
 */
public final class PermissionEventHolder {

    final PermissionState permissionState;

    // 消費済みフラグ
    public volatile boolean consumed;

    public PermissionEventHolder(PermissionState permissionState) {
        this.permissionState = permissionState;
    }

}
