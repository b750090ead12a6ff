/*
 * Routes calls aimed at a wrapped Application through a Message: what selects the Application
 * method and obj carries its argument or argument array. handleMessage passes the message to
 * runFenced, which calls a check and then, in a finally block, dispatches the call to the
 * application. For both bindService forms, the boolean result replaces msg.obj, so the caller
 * reads it back from the same Message. Because dispatchMessage is overridden to do nothing,
 * messages delivered by a Looper are dropped, and only direct handleMessage calls reach the
 * application.
 */
package com.tencent.rfix.entry;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.tencent.tinker.anno.Keep;

import java.util.concurrent.Executor;

public final class RFixProxyApplicationInlineFence extends Handler {

  @Keep
  public RFixProxyApplicationInlineFence(Application application) {
    this.application = application;
  }

  private final Application application;

  private void dispatchAppCall(Message msg) {
      switch (msg.what) {
          case 1:
              application.onCreate();
              return;
          case 2:
              application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) msg.obj);
              return;
          case 3:
              application.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) msg.obj);
              return;
          case 4:
              application.registerComponentCallbacks((ComponentCallbacks) msg.obj);
              return;
          case 5:
              application.unregisterComponentCallbacks((ComponentCallbacks) msg.obj);
              return;
          case 6:
              application.registerOnProvideAssistDataListener((Application.OnProvideAssistDataListener) msg.obj);
              return;
          case 7:
              application.unregisterOnProvideAssistDataListener((Application.OnProvideAssistDataListener) msg.obj);
              return;
          case 8:
              Object[] obj = (Object[]) msg.obj;
              // obj must be an array of Intent, ServiceConnection and Integer flags, in that
              // order; unboxing a null third element throws NullPointerException.
              msg.obj = application.bindService((Intent) obj[0], (ServiceConnection) obj[1], (Integer) obj[2]);
              return;
          case 9:
              // Below API 29 this bindService overload is not called, so msg.obj still holds the
              // argument array afterward.
              if (Build.VERSION.SDK_INT >= 29) {
                  obj = (Object[]) msg.obj;
                  msg.obj = application.bindService((Intent) obj[0], (Integer) obj[1], (Executor) obj[2], (ServiceConnection) obj[3]);
              }
              return;
          case 10:
              application.unbindService((ServiceConnection) msg.obj);
              return;
      }
      // This is reached only when what is outside 1 to 10, since every case returns.
      throw new IllegalStateException("Should not be here.");
  }

  private static void fence() {
    // A class literal is never primitive, so this never throws.
    if (RFixProxyApplicationInlineFence.class.isPrimitive()) {
        throw new RuntimeException();
    }
  }

  private void runFenced(Message msg) {
      try {
          fence();
      } finally {
          // Because this runs in finally, the dispatch would happen even if fence threw.
          dispatchAppCall(msg);
      }
  }

  @Override
  public void handleMessage(Message msg) {
    runFenced(msg);
  }

  @Override
  public void dispatchMessage(Message msg) {
    // Intentionally does nothing.
  }

}
