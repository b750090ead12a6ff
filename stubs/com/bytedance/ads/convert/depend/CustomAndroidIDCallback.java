// Stand-in for ByteDance's ad conversion SDK hook for the device id (com.bytedance.ads.convert.depend).
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {

    String get();
}
