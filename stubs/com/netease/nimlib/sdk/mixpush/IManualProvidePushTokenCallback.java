// Stand-in for the NIM chat SDK's hook for a push token that the app fetches itself
// (com.netease.nimlib.sdk.mixpush).
package com.netease.nimlib.sdk.mixpush;

import android.util.Pair;

import com.netease.nimlib.sdk.mixpush.model.MixPushTypeEnum;

public interface IManualProvidePushTokenCallback {

    Pair<MixPushTypeEnum, String> onToken(MixPushTypeEnum type);
}
