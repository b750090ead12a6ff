/*
 * A bottom dialog fragment for filing reports. The static show methods pack the target uid, the
 * entry type, IDs and flags into the arguments, and onCreate reads the key, the report_img flag
 * and the audio URL from them. View setup builds the member slots for chat messages, renders the
 * reason tags from the cached types and then refreshes them from the server, and wires the note
 * counter and the photo picker. Submitting checks that a tag is chosen and that a required note
 * and evidence are present. If photos are still uploading, it waits for onAllUploaded to call it
 * again, then builds a ReportBody, hands it to ReportManager under reportKey, and dismisses.
 */
package cn.lannenia.peanut.dialog.report;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.observer.NetErrorSubscriber;
import app.chat.safe.AccountManager;
import app.ui.binding.ReportDialogBinding;
import app.upload.BatchUploadListener;
import app.util.DensityUtils;
import app.util.ViewUtils;

import cn.lannenia.common.dialog.BaseDialogFragment;
import cn.lannenia.im.bean.group.union.GroupChatMemberBean;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.ReportBody;
import cn.lannenia.peanut.bean.ReportListBean;
import cn.lannenia.peanut.module.user.UserIvListManager;
import cn.lannenia.peanut.util.InitInfoHolder;

import com.google.android.flexbox.FlexboxLayout;

import network.api.GenericType;
import network.api.HttpClient;

import net.gardanex.ApiException;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import bundles.BundleUtils;
import params.CommonParams;

import io.reactivex.disposables.Disposable;

import report.ReportManager;

/**
 * 举报对话框
 * */
public class ReportDialog extends BaseDialogFragment {
    public static final String TYPE_NONE = "";
    /**
     * ChatMsg is the only type this dialog branches on: it shows the member slots and fills the
     * group fields of the body.
     */
    public static final String TYPE_CHAT_MSG = "ChatMsg";
    public static final String TYPE_TREE_HOLE = "DraveNo";
    public static final String TYPE_VOICE_ROOM = "LantaRen";
    public static final String TYPE_TREND = "Trend";
    public static final String TYPE_LIVE_ROOM = "LiveRoom";

    /**
     * Appended to section titles by setLabelWithAsterisk when the selected type needs a note and a
     * picture.
     */
    public static final String MARK_REQUIRED = "*";
    public ReportDialogBinding binding;
    /**
     * Starts as a copy of the cached types and is replaced by the server list when the request
     * returns non-empty.
     */
    public List<InitInfoBean.ReportTypeBean> reportTypes;
    /**
     * Set by a tag click. When need_note_pic is 1, the note and the evidence both become required.
     */
    public InitInfoBean.ReportTypeBean selectedType;
    public UserIvListManager evidencePicker;
    /**
     * Held so that onDestroyView can dispose it if it is still pending.
     */
    public Disposable reportRequest;
    public ReportActionListener actionListener;
    public DialogInterface.OnDismissListener dismissListener;
    // Maximum length of the free-text note.
    public final int maxNoteLength = 40;
    /**
     * Read from the "key" argument, with 0 when absent, and used as the ReportManager key for
     * submit and recordCancel.
     */
    public long reportKey = 0;
    /** 点击提交时证据图仍在上传，上传完成回调后再次提交 */
    public boolean submitting = false;
    /**
     * From "report_img": when true the photo section is hidden, and hasEvidence counts evidence as
     * present.
     */
    public boolean reportImage = false;
    public String audioUrl;
    /**
     * Only set by showLantaRenOrUserReport, and passed through to ReportManager on submit.
     */
    public Runnable onSubmitCallback;

    public interface ReportActionListener {
        void onSubmitted();

        void onDismiss();
    }

    /**
     * Selection is exclusive: all tags are cleared and then the tapped one is marked. The view tag
     * holds the boxed type id, and findType returns null for an unknown id, which applyType
     * handles.
     */
    public final View.OnClickListener tagClickListener = view -> {
        clearTagSelection();
        view.setSelected(true);
        selectedType = findType((long) view.getTag());
        applyType(selectedType);
    };

    private void bindClicks() {
        binding.ivClose.setOnClickListener(this::onCancelClick);
        binding.tvOk.setOnClickListener(this::onSubmitClick);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the defaults stay: key 0, report_img false, no audio.
            reportKey = bundle.getLong("key");
            reportImage = bundle.getBoolean("report_img", false);
            audioUrl = bundle.getString("audio_url");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater. The root layout is the dialog's content.
        binding = ReportDialogBinding.inflate(getLayoutInflater());
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before the click handlers, so the binding and the picker exist when a
        // tap arrives.
        setupViews();
        bindClicks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (reportRequest != null && !reportRequest.isDisposed()) {
            reportRequest.dispose();
        }
    }

    @Override
    public int getStyle() {
        return R.style.dialog_bottom_anim;
    }

    /**
     * evidencePicker stays null until setupImagePicker runs last. hasEvidence tolerates that if
     * the note watcher fires earlier.
     */
    private void setupViews() {
        setupAtMembers();
        loadTypes();
        setupNoteWatcher();
        setupImagePicker();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Pre-checks a required note and evidence. submitReport repeats the check itself because it is
     * also re-entered from the upload callback.
     */
    private void onSubmitClick(View view) {
        if (selectedType != null && selectedType.need_note_pic == 1) {
            boolean noteEmpty = TextUtils.isEmpty(binding.etContent.getText().toString().trim());
            boolean missingEvidence = !hasEvidence();
            if (noteEmpty || missingEvidence) {
                ToastUtils.showTextToast(getContext(), getString(R.string.report_note_pic_required_toast));
                return;
            }
        }
        submitReport();
    }

    public final void submitReport() {
        Bundle bundle = getArguments();
        // Without a target uid or an entry type, the dialog closes and nothing is submitted.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("uid")) || TextUtils.isEmpty(bundle.getString("type"))) {
            dismiss();
            return;
        }
        String targetUid = bundle.getString("uid");
        String feedbackType = bundle.getString("type");
        // getLong gives 0 for a missing key, and later only positive IDs are put on the body. The
        // live record ID travels under the "image_list" key.
        long trendId = bundle.getLong("trend_id");
        long liveRecodeId = bundle.getLong("image_list");
        long lantaRenId = bundle.getLong("room_id");
        long selectedTagId = getSelectedTagId();
        // 0 is the no-selection value from getSelectedTagId, so the dialog stays open with a
        // toast.
        if (selectedTagId == 0) {
            ToastUtils.showTextToast(getContext(), getString(R.string.text_report_null));
            return;
        }
        if (selectedType != null && selectedType.need_note_pic == 1) {
            boolean noteEmpty = TextUtils.isEmpty(binding.etContent.getText().toString().trim());
            boolean missingEvidence = !hasEvidence();
            if (noteEmpty || missingEvidence) {
                ToastUtils.showTextToast(getContext(), getString(R.string.report_note_pic_required_toast));
                return;
            }
        }
        // The flag is set before the upload check so that onAllUploaded can resume. For example,
        // if submit is tapped while one photo is still uploading, this returns. When uploads
        // finish, the callback sees the flag, calls this method again, and the checks are redone.
        submitting = true;
        String note = binding.etContent.getText().toString().trim();
        // 已上传完成的图片地址
        List<String> uploadedShots = null;
        if (evidencePicker != null) {
            // 仍有图片在上传：等待上传完成回调再次调用本方法继续提交
            if (evidencePicker.isUploading()) {
                return;
            }
            uploadedShots = evidencePicker.getPickedUrls();
        }
        ReportBody reportBody = new ReportBody(targetUid, false);
        final String reportPrefix = bundle.getString("message_report_prefix");
        // The prefix is put in front of the trimmed note. For example, prefix "P" and note "abc"
        // give "Pabc", and an empty note leaves only the prefix.
        if (!TextUtils.isEmpty(reportPrefix)) {
            StringBuilder stringBuilder = new StringBuilder(reportPrefix);
            String msg = "";
            if (!TextUtils.isEmpty(note)) {
                msg = "" + note;
            }
            stringBuilder.append(msg);
            note = stringBuilder.toString();
        }
        reportBody.setReason(note);
        reportBody.setFeedbackType(feedbackType);
        reportBody.setAntiUid(targetUid);
        reportBody.setType(selectedTagId);
        // The passed-in image_url comes first, then the uploaded URLs without duplicates. For
        // example, image_url A and uploads [A, B] give [A, B].
        ArrayList<String> shotsList = new ArrayList<>();
        String originImg = bundle.getString("image_url");
        if (!TextUtils.isEmpty(originImg)) {
            shotsList.add(originImg);
        }
        if (uploadedShots != null) {
            for (String url : uploadedShots) {
                if (!shotsList.contains(url)) {
                    shotsList.add(url);
                }
            }
        }
        reportBody.setShots(shotsList);
        // Audio is sent as a one-element list, and only when a URL was given.
        if (!TextUtils.isEmpty(audioUrl)) {
            reportBody.setAudio(Collections.singletonList(audioUrl));
        }
        if (trendId > 0) {
            reportBody.setTrendId(trendId);
        }
        if (liveRecodeId > 0) {
            reportBody.setLiveRecodeId(liveRecodeId);
        }
        if (lantaRenId > 0) {
            reportBody.setLantaRenId(lantaRenId);
        }
        // The tree-hole ID is set every time, as 0 when the argument is absent.
        reportBody.setDraveNoID(bundle.getLong("tree_hole_id"));

        if (TextUtils.equals(feedbackType, TYPE_CHAT_MSG)) {
            // For chat messages the anti uid becomes "0", and the target uid moves to session_id.
            // Group fields come from "group_id" and "type_group". The reported UIDs follow the
            // slot order of the selected members.
            reportBody.setAntiUid("0");
            reportBody.session_id = targetUid;
            reportBody.group_id = bundle.getLong("group_id");
            reportBody.group_type = bundle.getInt("type_group");
            if (!selectedAtMembers.isEmpty()) {
                ArrayList<Long> reportedUids = new ArrayList<>();
                for (GroupChatMemberBean memberBean : selectedAtMembers) {
                    reportedUids.add(memberBean.getMemberUid());
                }
                reportBody.setReportedUIDs(reportedUids);
            }
        }
        // The listener is told before the handoff and the dismiss.
        if (actionListener != null) {
            actionListener.onSubmitted();
        }
        ReportManager.Holder.INSTANCE.submit(reportKey, reportBody, onSubmitCallback);
        dismiss();
    }

    /**
     * Errors are ignored, so the cached tags rendered by loadTypes stay on screen.
     */
    public final void requestReportList() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Map params = CommonParams.build(context);
        reportRequest = HttpClient.getInstance().request(
                "api/auth/report/list",
                params,
                new GenericType(ReportListBean.class),
                new NetErrorSubscriber<ReportListBean>(0) {
                    @Override
                    public void onError(ApiException exception) {
                    }

                    @Override
                    public void onNext(ReportListBean response) {
                        if (response == null || response.report_types == null || response.report_types.isEmpty()) {
                            return;
                        }
                        reportTypes = response.report_types;
                        // A non-empty server list replaces both this dialog's list and the shared
                        // cache that later dialogs copy in loadTypes.
                        InitInfoHolder.reportTypes = reportTypes;
                        // Views are touched only while the fragment is attached and still has its
                        // binding.
                        if (isAdded() && binding != null) {
                            if (selectedType != null) {
                                // When a type was already chosen, it is looked up again by id in
                                // the new list and its labels are reapplied, and the existing tag
                                // views are kept. If the id is gone, selectedType becomes null and
                                // nothing is applied.
                                selectedType = findType(selectedType.id);
                                if (selectedType != null) {
                                    applyType(selectedType);
                                }
                            } else {
                                // When no tag was chosen yet, the cached tags are replaced by tags
                                // from the fresh list.
                                binding.flexReasonLayout.removeAllViews();
                                renderTags(reportTypes);
                            }
                        }
                    }
                });
    }

    @Nullable
    public final InitInfoBean.ReportTypeBean findType(long id) {
        if (reportTypes == null) {
            return null;
        }
        for (InitInfoBean.ReportTypeBean reportType : reportTypes) {
            if (reportType.id == id) {
                return reportType;
            }
        }
        return null;
    }

    /**
     * Returns the first selected child's tag, unboxed from the Long id set in renderTags, or 0
     * when none is selected.
     */
    public final long getSelectedTagId() {
        if (binding.flexReasonLayout == null) {
            return 0;
        }
        int childCount = binding.flexReasonLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View selectedView = binding.flexReasonLayout.getChildAt(i);
            if (selectedView.isSelected()) {
                return (long) selectedView.getTag();
            }
        }
        return 0;
    }

    /**
     * Evidence is present when an image URL was passed in, the report_img flag is set,
     * or the picker holds images.
     */
    public final boolean hasEvidence() {
        Bundle bundle = getArguments();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("image_url"))) {
            return true;
        }
        if (reportImage) {
            return true;
        }
        // && binds tighter than ||, so hasShots alone is enough. hasShots follows the latest
        // onUploaded batch.
        return evidencePicker != null && evidencePicker.hasUrls() || hasShots;
    }

    // region photo evidence picker

    public boolean hasShots = false;

    public final void setupImagePicker() {
        // With report_img set, the title and the list are hidden, but the picker is still created,
        // so hasEvidence and the result path keep working.
        ViewUtils.setVisibility(binding.listPhotoTitle, reportImage ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(
                binding.listPhoto,
                reportImage ? View.GONE : View.VISIBLE);
        evidencePicker = new UserIvListManager(
                this,
                binding.listPhoto,
                false,
                3,
                3,
                new BatchUploadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onUploaded(List<String> urlList) {
                        // Reflects only the latest uploaded list, then refreshes the button alpha.
                        hasShots = urlList != null && !urlList.isEmpty();
                        updateSubmitButton();
                    }

                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onAllUploaded(List<String> shots) {
                        // Resumes a submit that returned early while uploads were running.
                        if (submitting) {
                            submitReport();
                        }
                    }
                }
        );
    }

    // endregion

    public final void setupAtMembers() {
        // Only chat-message reports get the member slots. For every other type the section stays
        // as the layout defines it.
        Bundle bundle = getArguments();
        if (bundle == null || !TextUtils.equals(bundle.getString("type"), TYPE_CHAT_MSG)) {
            return;
        }
        binding.groupChatReportView.setVisibility(View.VISIBLE);
        // The item animator is turned off so that slot replacements from setData and remove/add
        // are not animated.
        binding.groupChatRv.setItemAnimator(null);
        //显示三个选项的群聊@ 所以默认先创建三个对象
        ReportGroupChatAdapter chatAdapter = new ReportGroupChatAdapter();
        ArrayList<GroupChatMemberBean> groupChatMemberBeans = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            groupChatMemberBeans.add(new GroupChatMemberBean());
        }
        chatAdapter.setNewData(groupChatMemberBeans);
        binding.groupChatRv.setAdapter(chatAdapter);
        // The listener gets the arguments so it can load members for the bundle's "uid".
        chatAdapter.setOnItemChildClickListener(new GroupMemberClickListener(this, bundle));
    }

    /**
     * Filled by AtMemberResultCallback with up to three members, in the same order as the adapter
     * slots, and read by submitReport.
     */
    public List<GroupChatMemberBean> selectedAtMembers = new ArrayList<>();

    public final void loadTypes() {
        // The cached types are rendered at once, and then a fresh list is requested.
        reportTypes = new ArrayList<>(InitInfoHolder.getReportTypes());
        renderTags(reportTypes);
        requestReportList();
    }

    public final void setupNoteWatcher() {
        // Sets the counter for the initial text before any change happens.
        binding.tvLetterCount.setText(getString(R.string.letter_hint, binding.etContent.getText().length(), maxNoteLength));
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String content = editable.toString();
                    int length = content.length();
                    if (length > maxNoteLength) {
                        // Deleting from the Editable fires afterTextChanged again with the cut
                        // text. For example, pasting 45 characters is cut to 40, and the second
                        // pass sets the counter to 40 of 40.
                        editable.delete(maxNoteLength, length);
                    } else {
                        binding.tvLetterCount.setText(getString(R.string.letter_hint, length, maxNoteLength));
                    }
                }
                // Runs on every change, so the submit alpha follows the note.
                updateSubmitButton();
            }
        });
    }

    /**
     * Marks the section titles as required or not and updates the note hint for the selected type.
     */
    public final void applyType(@Nullable InitInfoBean.ReportTypeBean type) {
        // A null type clears the required marks and restores the default hint.
        boolean required = type != null && type.need_note_pic == 1;
        setLabelWithAsterisk(binding.tvNoteTitle, getString(R.string.report_other_reason), required);
        setLabelWithAsterisk(binding.listPhotoTitle, getString(R.string.report_upload_photo), required);
        if (type != null && !TextUtils.isEmpty(type.note_desc)) {
            binding.etContent.setHint(type.note_desc);
        } else {
            binding.etContent.setHint(R.string.report_edit_hint_default);
        }
        updateSubmitButton();
    }

    /**
     * Appends a colored "*" to a section title when the field is required.
     * A null TextView is ignored.
     */
    public final void setLabelWithAsterisk(TextView target, String baseText, boolean needed) {
        if (target == null) {
            return;
        }
        if (needed) {
            String marked = baseText + MARK_REQUIRED;
            // The span covers only the asterisk. For a title of length n, the marked text has
            // length n+1 and the span is [n, n+1).
            int numberStart = baseText.length();
            SpannableString spannable = new SpannableString(marked);
            spannable.setSpan(
                    new ForegroundColorSpan(Color.parseColor("")),
                    numberStart,
                    marked.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            target.setText(spannable);
        } else {
            target.setText(baseText);
        }
    }

    /**
     * Only dims the button to 0.5 while a required note or picture is missing. Taps still reach
     * onSubmitClick, which does the blocking check.
     */
    public final void updateSubmitButton() {
        if (binding == null) {
            return;
        }
        if (selectedType != null && selectedType.need_note_pic == 1) {
            boolean hasNote = binding.etContent.getText().toString().trim().length() > 0;
            boolean hasPic = hasEvidence();
            binding.tvOk.setAlpha((hasNote && hasPic) ? 1f : 0.5f);
        } else {
            binding.tvOk.setAlpha(1f);
        }
    }

    /**
     * Renders the reason tags inside the FlexboxLayout.
     */
    public final void renderTags(List<InitInfoBean.ReportTypeBean> types) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Three tags fit per row: (screen width − 80dp) / 3. For example, at 1080px wide and 3x
        // density, 80dp is 240px, so each tag is 280px wide and 120px tall.
        int layoutSpanLength = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dipToPx(context, 80.0F)) / 3;
        int tagHeight = DensityUtils.dipToPx(context, 40.0F);

        for (InitInfoBean.ReportTypeBean bean : types) {
            // The item is inflated against the flex layout without being attached, and is added
            // below with explicit size params.
            View item = inflater.inflate(R.layout.layout_tag_item, binding.flexReasonLayout, false);
            item.setOnClickListener(tagClickListener);
            // The boxed id stored here is what tagClickListener and getSelectedTagId read back.
            item.setTag(bean.id);
            TextView tvTag = item.findViewById(R.id.tv_tag);
            // Sex 0 picks the selector_tag_item_girl background, and any other value picks
            // selector_tag_item.
            if (AccountManager.getSex() == 0) {
                tvTag.setBackgroundResource(R.drawable.selector_tag_item_girl);
            } else {
                tvTag.setBackgroundResource(R.drawable.selector_tag_item);
            }
            tvTag.setText(bean.name);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(layoutSpanLength, tagHeight);
            binding.flexReasonLayout.addView(item, params);
        }
    }

    public final void clearTagSelection() {
        if (binding.flexReasonLayout == null) {
            return;
        }
        int childCount = binding.flexReasonLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Clears every tag so that only one stays selected after a tap.
            binding.flexReasonLayout.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Report entry carrying trend, live record and voice room IDs.
     */
    public static ReportDialog showReportWithIds(
            long key,
            FragmentManager fm,
            String uid,
            String type,
            long trendId,
            long liveRecodeId,
            long lantaRenId,
            ReportActionListener listener) {
        // Sends no audio, and report_img is false, so the photo section stays visible.
        return showReport(key, fm, uid, type, false, null, trendId, liveRecodeId, lantaRenId, listener);
    }

    /**
     * Report entry with a trend ID and the report_img flag.
     *
     * @param containsMyImageOnly when true the photo upload section is hidden and counts as evidence.
     */
    public static ReportDialog showReportWithImage(
            long key,
            FragmentManager fm,
            String uid,
            String type,
            long trendId,
            boolean containsMyImageOnly,
            ReportActionListener listener) {
        // Sends no audio and no live record or voice room IDs.
        return showReport(key, fm, uid, type, containsMyImageOnly, null, trendId, 0, 0, listener);
    }

    /**
     * Voice-room or user report entry. When roomId is positive the entry is typed as
     * {@link #TYPE_VOICE_ROOM}, otherwise as {@code "User"}.
     */
    public static ReportDialog showLantaRenOrUserReport(
            long key, FragmentManager fm, String uid, long roomId, String imageUrl, String audioUrl, @Nullable String reasonPrefix, @Nullable Runnable onSubmitCallback) {
        // Builds its own arguments instead of going through showReport. It sets the image, audio
        // and prefix, but no trend or live record ID and no action listener. Exceptions from show
        // are not caught here.
        ReportDialog dialog = new ReportDialog();
        Bundle arg = BundleUtils.of("uid", uid);
        arg.putString("type", roomId > 0 ? TYPE_VOICE_ROOM : "User");
        arg.putLong("key", key);
        arg.putLong("room_id", roomId);
        arg.putString("image_url", imageUrl);
        arg.putString("audio_url", audioUrl);
        arg.putString("message_report_prefix", reasonPrefix);
        dialog.setArguments(arg);
        // Kept as a field, not in the arguments, and handed to ReportManager on submit.
        dialog.onSubmitCallback = onSubmitCallback;
        dialog.show(fm, ReportDialog.class.getName());
        ReportManager.Holder.INSTANCE.recordOpen(key);
        return dialog;
    }

    /**
     * User report entry with an audio URL; the photo upload section is hidden.
     */
    public static ReportDialog showAudioReport(
            long key, FragmentManager fm, String uid, String audioUrl, ReportActionListener listener) {
        // report_img is true, so the photo section is hidden and evidence counts as present for
        // required types.
        return showReport(key, fm, uid, "User", true, audioUrl, 0, 0, 0, listener);
    }

    /**
     * Convenience entry without IDs; the photo upload section stays visible.
     */
    public static ReportDialog showSimpleReport(
            long key, FragmentManager fm, String uid, String type, ReportActionListener listener) {
        // Delegates with trend ID 0 and the photo section visible.
        return showReportWithImage(key, fm, uid, type, 0, false, listener);
    }

    public final void setActionListener(ReportActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // onDismiss hands the dismissal on to it; set on the dialog, it would replace the
        // fragment's own handling.
        this.dismissListener = listener;
    }

    // Handle the dialog-internal photo picker result and push fresh URLs into the watcher.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 that carries data is handled.
        if (resultCode != Activity.RESULT_OK || requestCode != 100 || data == null) {
            return;
        }
        List<String> urls = data.getStringArrayListExtra("extra_result_selection_path");
        if (evidencePicker == null || urls == null || urls.size() == 0) {
            return;
        }
        // The picked paths go into the picker, and the button alpha is refreshed for the new
        // evidence.
        evidencePicker.addUrls(urls);
        updateSubmitButton();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // onCancel comes from back or outside taps, not from dismiss(), so a submit does not
        // record a cancel.
        ReportManager.Holder.INSTANCE.recordCancel(reportKey);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // The stored listener is called after the fragment's own dismiss handling.
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * @param uid           被举报人UID
     * @param type          举报入口
     * @param containsMyImageOnly 为 true 时隐藏上传图片区域
     * @param trendId       动态ID
     * @param liveRecodeId  直播间ID
     * @param lantaRenId   语音房ID
     * @param audioUrl 录音文件地址
     */
    public static ReportDialog showReport(
            long key,
            FragmentManager fm,
            String uid,
            String type,
            boolean containsMyImageOnly,
            String audioUrl,
            long trendId,
            long liveRecodeId,
            long lantaRenId,
            ReportActionListener listener) {
        // The general entry that most helpers delegate to. The live record ID is stored under
        // "image_list", the same key submitReport reads.
        ReportDialog fragment = new ReportDialog();
        Bundle arg = new Bundle();
        arg.putString("uid", uid);
        arg.putString("type", type);
        arg.putLong("key", key);
        arg.putLong("trend_id", trendId);
        arg.putLong("image_list", liveRecodeId);
        arg.putLong("room_id", lantaRenId);
        arg.putBoolean("report_img", containsMyImageOnly);
        arg.putString("audio_url", audioUrl);
        fragment.setArguments(arg);
        fragment.actionListener = listener;
        // If show throws, the error is printed, recordOpen is skipped, and the unshown fragment is
        // still returned.
        try {
            fragment.show(fm, ReportDialog.class.getName());
            ReportManager.Holder.INSTANCE.recordOpen(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

}
