package cn.lannenia.peanut.module.message.singlechat;

import app.dialog.DismissListener;

import app.util.JsonParams;

import analytics2.AnalyticsReporter;

public class AiCloneCpCallback implements DismissListener {
    public final AiCloneCpImageCallback imageCallback;

    public AiCloneCpCallback(AiCloneCpImageCallback imp) {
        this.imageCallback = imp;
    }

    /**
     * Back handling (the back callback and swipe-back) is turned off on show and on again on
     * dismiss, so these two calls must stay paired.
     */
    @Override public void onShow() {
        imageCallback.fragment.setBackHandling(imageCallback.activity, true);

        JsonParams json = new JsonParams();
        json.put("to_uid", imageCallback.toUid);
        json.put("pop_type", "normal_unlock");

        AnalyticsReporter.reportViewWithExtra(imageCallback.activity,
                -400, 22, json.params.toString());
        imageCallback.fragment.showComplianceTips();
    }

    /**
     * sayHiToAgent runs after every dismissal, whether it was manual or not.
     */
    @Override public void onDismiss(boolean manually) {
        imageCallback.fragment.setBackHandling(imageCallback.activity, false);
        imageCallback.fragment.sayHiToAgent();
    }
}
