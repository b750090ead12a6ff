/*
 * Holds a constant key string and a shared INSTANCE; both constructors do nothing.
 */
package permission;

import nullness.NonNull2;

public final class PermissionCheck {

  @NonNull2
  public static final String NOTIFY_PERMISSION_CHECK = "NOTIFY_PERMISSION_CHECK";

  @NonNull2
  public static final PermissionCheck INSTANCE = new PermissionCheck(0);

  public PermissionCheck() {
  }

  public PermissionCheck(int i) {
  }
}
