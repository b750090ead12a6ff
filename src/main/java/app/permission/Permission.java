/*
 * Immutable result of a permission request: a name, whether it was granted, and whether a
 * rationale should be shown. The list constructor folds several results into one. It joins the
 * names with commas, counts as granted only when every entry is granted, and sets the rationale
 * flag when any entry has it. Each fold runs a blocking RxJava pipeline over the list, using the
 * small mapper and predicate classes. Equality and hashing use all three fields.
 */
package app.permission;

import androidx.core.view.accessibility.g0_2;

import java.util.List;

import io.reactivex.Observable;

/**
 * 保存请求的权限列表的状态
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    /**
     * The two-argument form leaves the rationale flag false.
     */
    public Permission(final String name, final boolean granted) {
        this(name, granted, false);
    }

    public Permission(final String name, final boolean granted, final boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRequestPermissionRationale;
    }

    /**
     * Example: [(A,true,false),(B,false,true)] gives name "A, B", granted false and rationale
     * true. An empty list gives an empty name, granted true (all of nothing holds) and rationale
     * false.
     */
    public Permission(final List<Permission> permissions) {
        this.name = joinNames(permissions);
        this.granted = allGranted(permissions);
        this.shouldShowRationale = anyShouldShowRationale(permissions);
    }

    public final String joinNames(List<Permission> permissions) {
        // No scheduler is applied to fromIterable, so blockingGet runs the whole pipeline on the
        // calling thread before returning.
        return ((StringBuilder) Observable.fromIterable(permissions)
                .map(new NameExtractor(0))
               .collectInto(new StringBuilder(), new NameAppender(0)).blockingGet())
                .toString();
    }

    /**
     * The all operator stops at the first entry that is not granted.
     */
    public final Boolean allGranted(List<Permission> permissions) {
        return (Boolean)Observable.fromIterable(permissions)
                .all(new GrantedFilter(0))
                .blockingGet();
    }

    /**
     * The any operator stops at the first entry whose rationale flag is set.
     */
    public final Boolean anyShouldShowRationale(List<Permission> permissions) {
        return (Boolean)Observable.fromIterable(permissions)
                .any(new RationaleFilter(0))
                .blockingGet();
    }

    public static void appendName(StringBuilder builder, String name) {
        // The separator goes in only after something is already in the builder, so names come out
        // as "A, B, C" with no leading comma.
        if (builder.length() == 0) {
            builder.append(name);
        } else {
            builder.append(", ").append(name);
        }
    }

    /**
     * Static accessors read the public final fields directly.
     */
    public static String getName(Permission permission) {
        return permission.name;
    }

    public static boolean isGranted(Permission permission) {
        return permission.granted;
    }

    public static boolean getShouldShowRationale(Permission permission) {
        return permission.shouldShowRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison rather than instanceof, so an instance of a subclass never equals
        // a plain Permission.
        if (o != null && this.getClass() == o.getClass()) {
            final Permission that = (Permission) o;
            if (this.granted != that.granted) {
                return false;
            }
            if (this.shouldShowRationale != that.shouldShowRationale) {
                return false;
            }
            return this.name.equals(that.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier pattern over the same three fields equals compares, so equal
        // Permissions hash equally.
        int result = this.name.hashCode();
        result = result * 31 + (this.granted ? 1 : 0);
        result = result * 31 + (this.shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The builder holds the text up to the rationale label; g0_2.a receives it together with
        // the flag and the closing brace.
        return g0_2.a(new StringBuilder("Permission{name='").append(this.name).append("', granted=").append(this.granted)
                .append(", shouldShowRequestPermissionRationale="), this.shouldShowRationale, '}');
    }
}
