package com.ss.android.dypay.activity.payflow;

import android.content.Context;

import com.ss.android.dypay.base.settings.PayRequest;
import com.ss.android.dypay.base.settings.SdkSettings;
import com.ss.android.dypay.model.PayParams;
import com.ss.android.dypay.utils.AppLauncherUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The pay info behind the cashier: the payInfo it was opened with, the merchant's settings and
 * which Douyin app can take the payment. {@link PayInfoRepository} holds it.
 */
public interface PayInfoSource {

    void init(Context context, PayInfoRepository.PayInfoData payInfoData);

    String getPayInfoStr();

    SdkSettings getPayInfo();

    PayParams getPayInfoBean();

    AppLauncherUtils.AppAvailability getAppStatus();

    /** Fetches the merchant's settings; callback gets true when they were fetched. */
    void checkPay(Context context, PayRequest reqParams, boolean forceSync, Function1<? super Boolean, Unit> callback);

    String getPayInfoValue(String key);
}
