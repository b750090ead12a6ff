package app.permission.request;

/**
 * The permission request's callback under the request package's name.
 */
public abstract class PermissionCallback extends app.callback.PermissionCallback {

    public PermissionCallback() {
    }

    public PermissionCallback(int unused) {
        super(unused);
    }
}
