// Stand-in for Umeng push's callback (org.android.agoo.common).
package org.android.agoo.common;

public interface CallBack {

    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
