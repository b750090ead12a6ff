/*
 * A report form dialog whose window is stretched to full width and pinned to the bottom. The
 * static showReportDialog overloads put the target's uid, type, key and optional ids into an
 * argument bundle and hand the dialog to the given manager. Once its view exists, reason tags from
 * VoiceTextProvider fill a flex layout where only one tag is selected at a time, the text box is
 * capped at 40 characters with a live counter, and a photo picker attaches images. Submitting
 * builds a ReportBody for ReportManager; if photos are still uploading, the picker's success
 * callback retries the submit.
 */
package cn.lannenia.peanut.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.k.a.b_2;
import b.k.a.g_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.ReportBody;
import cn.lannenia.sweet.R;

import com.google.android.flexbox.FlexboxLayout;

import app.base.common.DpUtils;
import app.base.common.toast.ToastUtils;
import app.base.main.config.VoiceTextProvider;
import app.base.main.photo.PhotoPickHelper;
import app.base.main.report.ReportManager;
import app.base.main.upload.callback.UploadCallback;

import java.util.List;

public class ReportDialog extends b_2 {
    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(R.id.list_photo)
    public RecyclerView mListPhoto;
    @BindView(R.id.tv_ok)
    public TextView mTvOk;
    @BindView(R.id.tv_letter_count)
    public TextView mTvLetterHint;
    @BindView(R.id.edit_view)
    public View mEditView;
    @BindView(R.id.flex_reason_layout)
    public FlexboxLayout mFlexReasonLayout;
    /**
     * Passed to PhotoPickHelper as the last count argument in initPhotoPicker.
     */
    private static final int MAX_COUNT = 3;
    public ReportCallback listener;
    /**
     * Read from the "key" argument in c(...). It keys ReportManager's report and cancel calls,
     * while showReportDialog passes the same key straight to onShow.
     */
    public long targetKey = 0;
    //已点击提交，图片上传完成后会再次提交
    public boolean submitting = false;
    public PhotoPickHelper photoPicker;

    public DialogInterface.OnDismissListener dismissListener;

    /**
     * onSubmit fires just before the report is handed to ReportManager. onDismiss fires only when
     * the close icon is tapped, not on every dismissal.
     */
    public interface ReportCallback {

        void onDismiss();

        void onSubmit();
    }

    /**
     * Shorthand with no trend, live or voice id. Each is passed on as 0, and submitReport leaves
     * ids of 0 unset.
     */
    public static ReportDialog showReportDialog(final long key, g_2 fragmentManager, String uid,
                                                String feedbackType, ReportCallback listener) {
        return showReportDialog(key, fragmentManager, uid, feedbackType, 0, listener);
    }

    /**
     * Adds a trend id and passes 0 for the live and voice ids.
     */
    public static ReportDialog showReportDialog(final long key, g_2 fragmentManager,
                                                String uid, String feedbackType, long trendId, ReportCallback listener) {
        return showReportDialog(key, fragmentManager, uid, feedbackType, trendId, 0, 0, listener);
    }

    /**
     * 显示举报框
     *
     * @param uid             举报对象的uid
     * @param feedbackType    举报对象的类型
     */
    public static ReportDialog showReportDialog(final long key, g_2 fragmentManager,
                                                String uid, String feedbackType, long shotId, long liveId, long voiceId, ReportCallback listener) {
        // submitReport reads these values back by the same keys: shotId travels as "trend_id",
        // liveId as "image_list" and voiceId as "room_id". Renaming a key means changing both
        // places.
        ReportDialog dialog = new ReportDialog();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("type", feedbackType);
        bundle.putLong("key", key);
        bundle.putLong("trend_id", shotId);
        bundle.putLong("image_list", liveId);
        bundle.putLong("room_id", voiceId);
        dialog.m(bundle);
        dialog.setListener(listener);
        // If showing throws, the exception is printed and the dialog is still returned, but
        // ReportManager.onShow is skipped for this key.
        try {
            dialog.a(fragmentManager, ReportDialog.class.getName());
            ReportManager.getInstance().onShow(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    @Override
    public void E0() {
        super.E0();
        // Both Y0() and its window are checked for null, so this step is skipped when either is
        // missing. Otherwise the window becomes full width, content height and gravity bottom.
        if (Y0() != null && Y0().getWindow() != null) {
            Window window = Y0().getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        c(2, R.style.dialog_bottom_anim);
        // Only targetKey is cached here. The uid, type and ids are re-read from the bundle each
        // time submitReport runs.
        Bundle bundle = O();
        if (bundle != null) {
            targetKey = bundle.getLong("key");
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_report, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Binding must come before initViews. Its steps dereference mFlexReasonLayout, mEtContent,
        // mTvLetterHint and mListPhoto without null checks.
        ButterKnife.bind(this, view);
        initViews();
    }

    public final void submitReport() {
        Bundle bundle = O();
        // A missing bundle, or an empty uid or type, calls W0() and returns without reporting.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("uid"))
                || TextUtils.isEmpty(bundle.getString("type"))) {
            W0();
            return;
        }

        final String uid = bundle.getString("uid");
        final String feedbackType = bundle.getString("type");
        final long shortId = bundle.getLong("trend_id");
        final long liveId = bundle.getLong("image_list");
        final long voiceId = bundle.getLong("room_id");
        final long reportType = getSelectedReasonId();
        final String content;
        List<String> shots = null;

        // 0 is getSelectedReasonId's result when no tag is selected. A toast is shown and the
        // method returns before submitting is set.
        if (reportType == 0) {
            ToastUtils.show(Q(), "");
            return;
        }
        // Set before the upload check on purpose. If photos are still uploading the method returns
        // early, and the picker's onSuccess sees this flag and calls submitReport again.
        submitting = true;
        // An unbound text box sends an empty reason; otherwise the text is trimmed.
        content = mEtContent != null ? mEtContent.getText().toString().trim() : "";

        // With no picker, shots stays null on the body.
        if (photoPicker != null) {
            if (photoPicker.isUploading()) return;
            shots = photoPicker.getImageUrls();
        }

        // The second constructor argument is true only when the type equals "LiveRoom";
        // TextUtils.equals also tolerates null.
        ReportBody body = new ReportBody(uid, TextUtils.equals(feedbackType, "LiveRoom"));
        body.setReason(content);
        body.setFeedbackType(feedbackType);
        body.setAntiUid(uid);
        body.setType(reportType);
        body.setShots(shots);
        // Ids of 0 or below are left unset on the body. The shorter showReportDialog overloads
        // pass 0 for the ids they omit.
        if (shortId > 0) {
            body.setTrendId(shortId);
        }
        if (liveId > 0) {
            body.setLiveRecodeId(liveId);
        }
        if (voiceId > 0) {
            body.setLantaRenId(voiceId);
        }
        // The listener is told before the report is sent and before W0() runs.
        if (listener != null) {
            listener.onSubmit();
        }
        ReportManager.getInstance().report(targetKey, body);
        W0();
    }

    @OnClick({R.id.tv_ok, R.id.iv_close})
    public void onViewClicked(View v) {
        // tv_ok goes through submitReport, which may wait for uploads. iv_close notifies the
        // listener's onDismiss and then calls W0(). Any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_ok:
                submitReport();
                break;
            case R.id.iv_close:
                if (listener != null) {
                    listener.onDismiss();
                }
                W0();
                break;
            default:
                break;
        }
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK and non-null data is handled. The picked list is
        // added only if the picker exists and the list is non-null and non-empty.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 100 && data != null) {
            List<String> temp = f.t.a.a.a(data);
            if (photoPicker != null && temp != null && temp.size() != 0) {
                photoPicker.addImages(temp);
            }
        }
    }

    /**
     * 找到被选中的原因
     *
     * @return id
     */
    public final long getSelectedReasonId() {
        // Returns the tag of the first selected child, and populateReasons stores each reason id
        // as a Long tag for this cast. For example, with tags 5, 7 and 9 and the middle one
        // selected, the result is 7. It returns 0 when nothing is selected or the layout is
        // unbound.
        if (mFlexReasonLayout != null) {
            int childCount = mFlexReasonLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = mFlexReasonLayout.getChildAt(i);
                if (childAt.isSelected()) {
                    return (long) (childAt.getTag());
                }
            }
        }
        return 0;
    }

    /**
     * Clearing every child before selecting the tapped one keeps at most one reason selected,
     * which is the case getSelectedReasonId expects.
     */
    public View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearReasonSelection();
            v.setSelected(true);
        }
    };

    public final void initLetterCounter() {
        // The counter is filled once from any existing text. After that the watcher keeps it
        // current.
        int currentLength = mEtContent.getText().length();
        mTvLetterHint.setText(a(R.string.letter_hint, currentLength, 40));
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                String content = s.toString();
                int currentLength = content.length();
                // Text longer than 40 characters is cut back to 40. The delete triggers
                // afterTextChanged again with the shorter text, and that pass updates the counter.
                // For example, pasting up to 45 characters removes 40 to 45, and the re-entry
                // shows 40 of 40.
                if (currentLength > 40) {
                    s.delete(40, currentLength);
                    return;
                }
                mTvLetterHint.setText(a(R.string.letter_hint, currentLength, 40));
            }
        });
    }

    public final void initPhotoPicker() {
        // The picker receives this dialog, the photo list, false, 3 and MAX_COUNT. Of its
        // callbacks, only onSuccess does anything.
        photoPicker = new PhotoPickHelper(this, mListPhoto, false, 3, MAX_COUNT,
                new UploadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPicked(List<String> localUrls) {

                    }

                    @Override
                    public void onSuccess(List<String> imageList) {
                        // Finishes a submit that was deferred while images uploaded. An upload
                        // that completes before OK is tapped does nothing here.
                        if (submitting) {
                            submitReport();
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });

    }

    /**
     * 填充举报原因
     */
    public final void populateReasons() {
        List<InitInfoBean.ReportTypeBean> reasons = VoiceTextProvider.getReportTypes();
        LayoutInflater inflater = (LayoutInflater) Q().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The usable width is the screen width less 80dp, split into three equal columns. For
        // example, on a 1080px screen where 80dp is 240px, each tag is (1080 - 240) / 3 = 280px
        // wide and 40dp tall.
        int screenWidth = d0().getDisplayMetrics().widthPixels - DpUtils.dp2px(Q(), 80);
        int eachWidth = screenWidth / 3;
        int eachHeight = DpUtils.dp2px(Q(), 40);

        for (InitInfoBean.ReportTypeBean reasonBean : reasons) {
            View view = inflater.inflate(R.layout.layout_tag_item, mFlexReasonLayout, false);
            view.setOnClickListener(reasonClickListener);
            // The id is boxed as a Long because getSelectedReasonId casts the tag straight back to
            // long.
            view.setTag(Long.valueOf(reasonBean.id));
            ((TextView) view.findViewById(R.id.tv_tag)).setText(reasonBean.name);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(eachWidth, eachHeight);
            mFlexReasonLayout.addView(view, params);
        }
    }

    public final void initViews() {
        // The three steps use separate bound views and do not depend on one another. They only
        // need ButterKnife.bind to have run first.
        populateReasons();
        initLetterCounter();
        initPhotoPicker();
    }

    /**
     * 清楚所有原因的选中状态
     */
    public final void clearReasonSelection() {
        // Resets every tag, so selection state never carries over between taps.
        if (mFlexReasonLayout != null) {
            int childCount = mFlexReasonLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = mFlexReasonLayout.getChildAt(i);
                childAt.setSelected(false);
            }
        }
    }

    public final void setListener(ReportCallback listener) {
        this.listener = listener;
    }

    @Override
    public void z0() {
        super.z0();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // ReportManager.cancel runs here under the same targetKey that report uses.
        ReportManager.getInstance().cancel(targetKey);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external listener set through setOnDismissListener is called only after the
        // superclass has handled the dismissal.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // onDismiss hands the dismissal on to it; set on the dialog, it would replace the
        // fragment's own handling.
        this.dismissListener = dismissListener;
    }
}
