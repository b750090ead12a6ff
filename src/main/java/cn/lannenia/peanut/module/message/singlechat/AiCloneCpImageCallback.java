/*
 * Opens the AI clone soul CP dialog once an image load completes, passing the dialog data and
 * avatar URL in a Bundle and attaching an AiCloneCpCallback built from this object to handle show
 * and dismiss.
 */
package cn.lannenia.peanut.module.message.singlechat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.dialog.DialogShowForJavaKt;
import app.dialog.support.ParamsFactory;

import cn.lannenia.common.utils.WeImageHelper;
import cn.lannenia.im.bean.AiChatCpDialog;

import f41.m_2;

import analytics2.AnalyticsReporter;

public class AiCloneCpImageCallback implements WeImageHelper.OnLoadCallback {
    /**
     * fragment, activity and toUid are read back by AiCloneCpCallback; dialog and avatarUrl only
     * feed the Bundle.
     */
    public final NewSingleChatExFragment fragment;
    public final AiChatCpDialog dialog;
    public final String avatarUrl;
    public final Activity activity;
    public final String toUid;

    public AiCloneCpImageCallback(NewSingleChatExFragment fragment, AiChatCpDialog dialog,
                                  String avatar, Activity act, String toUid) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.avatarUrl = avatar;
        this.activity = act;
        this.toUid = toUid;
    }

    @Override public void onResult(@m_2 Drawable drawable) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_ai_cp_dialog_info", dialog);
        bundle.putString("key_anchor_ai_clone_avatar", avatarUrl);

        // The Runnable reports the unlock-pop click through sendUnlockPop with this target uid and
        // activity.
        DialogShowForJavaKt.showDialog(AiCloneSoulCpDialog.class, bundle,
                new AiCloneCpCallback(this),
                (Runnable) () -> sendUnlockPop(toUid, activity));
    }

    /**
     * Reports a click with the same -400 and 22 codes and to_uid and pop_type pair that
     * AiCloneCpCallback reports as a view when the dialog shows.
     */
    public static void sendUnlockPop(String uid, Activity act) {
        AnalyticsReporter.reportClickWithExtra(act, -400, 22, ParamsFactory.createParams("to_uid", uid,
                "pop_type", "normal_unlock").params.toString());
    }
}
