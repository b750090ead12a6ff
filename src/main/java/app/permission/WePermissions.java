/*
 * Entry point for runtime permission requests made from a FragmentActivity; each call builds a new
 * ClickUtils over the activity. Every request method switches results to the Android main thread.
 * Results reach callers as a returned Observable, as one callback after the stream completes, or
 * per item through a consumer. A shared static map from permission name to PermissionGroup lets
 * callers register and look up descriptions. Both external storage permissions are keyed under a
 * single storage group name.
 */
package app.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * 权限申请方法入口
 */
@SuppressLint("CheckResult")
public class WePermissions {

    /**
     * 权限 PermissionGroup 描述映射表
     */
    public final static Map<String, PermissionGroup> groups = new HashMap<>();

    /**
     * 注册权限 - 权限组 描述映射表
     *
     * @param group 权限组
     */
    public static void register(String name, PermissionGroup group) {
        // Registration and lookup both normalize the name, so they use the same keys. For example,
        // register(WRITE_EXTERNAL_STORAGE, g) followed by findGroup(READ_EXTERNAL_STORAGE) returns
        // g.
        name = normalizeName(name);
        // Registering the same key again replaces the earlier group.
        groups.put(name, group);
    }

    @Nullable
    public static String normalizeName(String name) {
        // 读 写 外部存储权限合并为一个 group
        boolean storage = TextUtils.equals(name, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || TextUtils.equals(name, Manifest.permission.READ_EXTERNAL_STORAGE);
        // TextUtils.equals is null-tolerant, so a null name reaches this point without throwing.
        if (storage) name = "android.permission-group.STORAGE";
        // Any name other than the two storage permissions, including null, passes through
        // unchanged.
        return name;
    }

    /**
     * 根据 name 获取 PermissionGroup
     */
    @Nullable
    public static PermissionGroup findGroup(String name) {
        name = normalizeName(name);
        // Returns null when nothing was registered under the normalized name.
        return groups.get(name);
    }

    /**
     * 指定的权限是否已授权
     *
     * @param activity   上下文
     * @param permission 权限
     */
    public static boolean isPermissionGranted(FragmentActivity activity, String permission) {
        // A new ClickUtils is built for this one check; its isGranted gives the answer.
        ClickUtils perm = new ClickUtils(activity);
        return perm.isGranted(activity, permission);
    }

    /**
     * 返回结果流
     *
     * @param activity    上下文
     * @param permissions 申请权限列表
     * @return 权限请求结果流
     */
    public static Observable<Permission> requestPermissionsObservable(FragmentActivity activity,
                                                                String... permissions) {
        // Results are delivered on the io.reactivex.android.schedulers.AndroidSchedulers.mainThread() scheduler.
        return new ClickUtils(activity)
                .request(permissions)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 请求完成后一次性回调全部结果
     */
    public static void requestPermissionsWithCallback(final FragmentActivity activity,
                                                      final PermissionCallback callback, String... permissions) {

        // Filled by onNext and read in onComplete, both on the main thread, so every result is
        // collected before any callback fires.
        List<Permission> results = new ArrayList<>();

        new ClickUtils(activity)
                .request(permissions)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Permission>() {
                    // The Disposable is not kept, so this subscription runs until the stream ends.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Permission permission) {
                        results.add(permission);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so onComplete is not called and the callback
                        // receives nothing, not even results gathered so far.
                        Log.e("WePermissions", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Each result goes to onPermissionResult, then all go to onAllResults. A
                        // null callback is allowed.
                        if (null != callback) {
                            for (Permission result : results) {
                                callback.onPermissionResult(result);
                            }
                            callback.onAllResults(results);
                        }
                    }
                });
    }

    /**
     * 返回结果流
     */
    public static Observable<Permission> requestPermissionsStream(final FragmentActivity activity,
                                                            String... permissions) {
        // Uses requestStream instead of request and, like the other request methods, delivers on
        // the main thread.
        return new ClickUtils(activity)
                .requestStream(permissions)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 逐个回调结果，出错时打印异常
     */
    public static void requestPermissionsWithConsumer(final FragmentActivity activity,
                                                      final PermissionConsumer consumer, String... permissions) {

        // Each result goes to the consumer as it arrives, and a null consumer just drops it.
        // Errors go to ErrorPrinter, which prints the stack trace.
        new ClickUtils(activity)
                .requestStream(permissions)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    if (null != consumer) {
                        consumer.onPermission(permission);
                    }
                }, new ErrorPrinter(0));
    }

    public interface PermissionCallback {
        void onPermissionResult(Permission result);

        /**
         * Empty default, so implementers need only handle single results.
         */
        default void onAllResults(List<Permission> results) {
        }
    }

    public interface PermissionConsumer {
        void onPermission(Permission permission);
    }

    /**
     * Unlike the rest of this class, this is an instance method, so a WePermissions object is
     * needed to call it; it builds a new ClickUtils per call.
     */
    public boolean shouldShowRationale(FragmentActivity activity, String permission) {
        ClickUtils perm = new ClickUtils(activity);
        return perm.shouldShowRationale(activity, permission);
    }
}
