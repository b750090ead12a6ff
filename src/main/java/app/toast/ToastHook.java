/*
 * Works around toast failures on API 28 and below by reflection. installToastProxy replaces
 * Toast's static service with a dynamic proxy that forwards each call to the real notification
 * manager and rewrites the first argument of the enqueue calls. replaceTnHandler wraps a toast's
 * internal handler so that a BadTokenException raised while handling a message is dropped.
 * removeDetachedViews prunes parentless views, with their roots, from the window manager's global
 * lists. These methods are independent, so callers pick what they need.
 */
package app.toast;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

public final class ToastHook {
  /**
   * Wraps the handler held in the given field.
   */
  public static void replaceHandler(Object tn, Field mHandlerField) {
    // Delegates to replaceTnHandler, so the same declared-type check applies.
    replaceTnHandler(tn, mHandlerField);
  }

  public static void removeDetachedViews(Context context) {
    try {
      // "window" is the value of Context.WINDOW_SERVICE.
      WindowManager windowManager = (WindowManager) context.getSystemService("window");
      // The field names must match the platform's private fields; a NoSuchFieldException ends up
      // in the catch below, and nothing is changed.
      Field mGlobalField = windowManager.getClass().getDeclaredField("mGlobal");
      mGlobalField.setAccessible(true);
      Field mViewsField = mGlobalField.getType().getDeclaredField("mViews");
      Field mRootsField = mGlobalField.getType().getDeclaredField("mRoots");
      mViewsField.setAccessible(true);
      mRootsField.setAccessible(true);
      // mViews and mRoots are parallel lists, and the loop below depends on index i naming the
      // same window in both.
      ArrayList<View> mViews = (ArrayList<View>) mViewsField.get(mGlobalField.get(windowManager));
      ArrayList mRoots = (ArrayList) mRootsField.get(mGlobalField.get(windowManager));
      // drop views that have no parent, together with their roots
      if (mViews != null && !mViews.isEmpty()) {
        // Keeps only pairs whose view still has a parent; for example, views [A, B without parent,
        // C] become [A, C], with the roots at indexes 0 and 2.
        ArrayList<View> aliveViews = new ArrayList<View>(mViews.size());
        ArrayList aliveRoots = new ArrayList(mViews.size());
        for (int i = 0; i < mViews.size(); i++) {
          if (mViews.get(i).getParent() != null) {
            aliveViews.add(mViews.get(i));
            aliveRoots.add(mRoots.get(i));
          }
        }
        // Writes back only when something was dropped, replacing both lists with new ones instead
        // of editing them in place.
        if (mViews.size() != aliveViews.size()) {
          mViewsField.set(mGlobalField.get(windowManager), aliveViews);
          mRootsField.set(mGlobalField.get(windowManager), aliveRoots);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void installToastProxy(final Context context) {
    ApplicationInfo appInfo = context.getApplicationInfo();

    // Above minimum SDK 28 this always throws; for non-debuggable builds it first disables the
    // component named by ToastHook, without killing the app.
    if (appInfo.minSdkVersion > 28) {
      if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, ToastHook.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
      }
      throw new UnsupportedOperationException("ToastReflect is no longer useful after API Level 28! Please remove the library.");
    }
    // Devices on API 29 or later return without any hooking, even when the minimum SDK allowed
    // installation.
    if (Build.VERSION.SDK_INT >= 29) {
      return;
    }

    try {
      Method getServiceMethod = Toast.class.getDeclaredMethod("getService");
      getServiceMethod.setAccessible(true);
      //Hook INotificationManager
      final Object iNotificationManager = getServiceMethod.invoke(null);

      // The proxy implements INotificationManager, loaded by name through the thread's context
      // class loader, and keeps the real manager captured above as its target.
      Object iNotificationManagerProxy = Proxy.newProxyInstance(
          Thread.currentThread().getContextClassLoader(),
          new Class[]{Class.forName("android.app.INotificationManager")},
          new InvocationHandler() {
              public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                  String methodName = method.getName();
                  if (args != null) {
                    StringBuilder sb = new StringBuilder();
                    for (Object arg : args) {
                      sb.append(arg).append(",");
                    }
                  }

                  // Only the two enqueue methods are altered; args is copied first because args[0]
                  // is overwritten, and if the call with "android" throws, it is retried once with
                  // the original arguments.
                  if ("enqueueToast".equals(methodName) || "enqueueToastEx".equals(methodName)) {
                    Object[] origin = Arrays.copyOf(args, args.length);
                    try {
                      args[0] = "android";
                      //Invoke iNotificationManager method
                      return method.invoke(iNotificationManager, args);
                    } catch (Exception e) {
                      e.printStackTrace();
                      return method.invoke(iNotificationManager, origin);
                    }
                  }
                  //Invoke iNotificationManager method
                  return (method.invoke(iNotificationManager, args));
                }
            });

      // replace the sService
      Field sServiceField = Toast.class.getDeclaredField("sService");
      sServiceField.setAccessible(true);
      // The null target sets the static field, so later Toast calls that read sService reach the
      // proxy.
      sServiceField.set(null, iNotificationManagerProxy);
    } catch (Throwable e) {
      e.printStackTrace();
      // Any Throwable from the reflection steps is logged, and toasts keep using the original
      // service.
      Log.e(TAG, "install", e);
    }
  }

  /**
   * Wraps the handler held in the given field, unless the field is already of the wrapper type.
   */
  public static void replaceTnHandler(Object tn, Field mHandlerField) {
    try {
      // Compares the field's declared type, not the object it holds, so a field declared as
      // Handler is wrapped on every call.
      if (mHandlerField.getType() != ToastHandlerWrapper.class) {
        // Only IllegalAccessException is caught, so a ClassCastException from this cast reaches
        // the caller; the field must already be accessible.
        Handler originalTNHandler = (Handler) mHandlerField.get(tn);
        ToastHandlerWrapper toastHandlerWrapper = new ToastHandlerWrapper(originalTNHandler);
        mHandlerField.set(tn, toastHandlerWrapper);
      }
    } catch (IllegalAccessException e) {
      Log.e(TAG, "replaceTnHandler", e);
    }
  }

  /**
   * Tag shared by both Log.e calls in this class.
   */
  public static final String TAG = "ToastReflect";

  /**
   * Made with the no-argument Handler constructor, so it binds to the creating thread's Looper and
   * throws if that thread has none; messages run there and go straight to delegate.handleMessage.
   */
  public static final class ToastHandlerWrapper extends Handler {
    public final Handler delegate;

    public ToastHandlerWrapper(Handler delegate) {
      this.delegate = delegate;
    }

    /**
     * Maps 0, 1 and 2 to show, hide and cancel; any other value, such as 7, becomes "7".
     */
    public static String whatToName(int what) {
      switch (what) {
        case 0:
          return "show";
        case 1:
          return "hide";
        case 2:
          return "cancel";
        default:
          return Integer.toString(what);
      }
    }

    @Override
    public void handleMessage(Message msg) {
      whatToName(msg.what);
      try {
        // Only BadTokenException is swallowed; any other exception from the delegate still
        // propagates.
        delegate.handleMessage(msg);
      } catch (WindowManager.BadTokenException e) {
        // an invalid window token is ignored
      }
    }
  }
}
