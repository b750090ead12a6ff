/*
 * Holds typed references to the views of the fragment_tree_hole_post layout, so callers reach them
 * without repeated lookups. A caller gets an instance from inflate, which inflates the layout and
 * hands the root to bind, or calls bind directly on a root that is already inflated. bind resolves
 * each required id in a fixed order and either builds the instance or throws an error naming the
 * first id it could not find. The public final fields and the named getters below return the same
 * objects, so either can be used, and none of them changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.rich.SmartPagView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; inflating again gives a new binding over new views.
 */
public final class DraveNoPostBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final CheckBox cbPostToTrend;

  @NonNull
  public final EditText etContent;

  /**
   * A ConstraintLayout Group ties together the visibility of the views it references; it does not
   * hold them as children.
   */
  @NonNull
  public final Group groupReRecord;

  @NonNull
  public final Group groupVoiceWave;

  @NonNull
  public final ImageView ivAnonySwitch;

  @NonNull
  public final ImageView ivLeftWave;

  @NonNull
  public final ImageView ivReRecord;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRightWave;

  @NonNull
  public final ImageView ivSmallFeeling;

  @NonNull
  public final LottieAnimationView lavWaveLeft;

  @NonNull
  public final LottieAnimationView lavWaveRight;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartPagView pvPost;

  @NonNull
  public final RecyclerView rvTag;

  /**
   * A nested binding rather than a view, built in bind from the title_bar view, so the title bar's
   * own views are reached through it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvAddVoice;

  /**
   * Holds a Chronometer, not a plain TextView, so timing calls such as start and stop apply to it.
   */
  @NonNull
  public final Chronometer tvDuration;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvReRecord;

  @NonNull
  public final TextView tvSmallFeelings;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTextNumber;

  @NonNull
  public final ConstraintLayout vgBottom;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final ConstraintLayout vgContentRoot;

  @NonNull
  public final FrameLayout vgLeftWave;

  @NonNull
  public final FrameLayout vgRightWave;

  @NonNull
  public final ConstraintLayout vgVoice;

  /**
   * Stores each reference exactly as passed, with no lookup and no null check. bind resolves and
   * checks the views before it calls this, so a direct caller must supply views already found in
   * one tree.
   */
  public DraveNoPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull CheckBox cbPostToTrend, @NonNull EditText etContent,
      @NonNull Group groupReRecord, @NonNull Group groupVoiceWave, @NonNull ImageView ivAnonySwitch,
      @NonNull ImageView ivLeftWave, @NonNull ImageView ivReRecord, @NonNull ImageView ivRecord,
      @NonNull ImageView ivRightWave, @NonNull ImageView ivSmallFeeling,
      @NonNull LottieAnimationView lavWaveLeft, @NonNull LottieAnimationView lavWaveRight,
      @NonNull LoadingView loadingView, @NonNull SmartPagView pvPost, @NonNull RecyclerView rvTag,
      @NonNull TitleBarBinding titleBar, @NonNull TextView tvAddVoice,
      @NonNull Chronometer tvDuration, @NonNull TextView tvPost, @NonNull TextView tvReRecord,
      @NonNull TextView tvSmallFeelings, @NonNull TextView tvStatus,
      @NonNull TextView tvTextNumber, @NonNull ConstraintLayout vgBottom,
      @NonNull ConstraintLayout vgContent, @NonNull ConstraintLayout vgContentRoot,
      @NonNull FrameLayout vgLeftWave, @NonNull FrameLayout vgRightWave,
      @NonNull ConstraintLayout vgVoice) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.cbPostToTrend = cbPostToTrend;
    this.etContent = etContent;
    this.groupReRecord = groupReRecord;
    this.groupVoiceWave = groupVoiceWave;
    this.ivAnonySwitch = ivAnonySwitch;
    this.ivLeftWave = ivLeftWave;
    this.ivReRecord = ivReRecord;
    this.ivRecord = ivRecord;
    this.ivRightWave = ivRightWave;
    this.ivSmallFeeling = ivSmallFeeling;
    this.lavWaveLeft = lavWaveLeft;
    this.lavWaveRight = lavWaveRight;
    this.loadingView = loadingView;
    this.pvPost = pvPost;
    this.rvTag = rvTag;
    this.titleBar = titleBar;
    this.tvAddVoice = tvAddVoice;
    this.tvDuration = tvDuration;
    this.tvPost = tvPost;
    this.tvReRecord = tvReRecord;
    this.tvSmallFeelings = tvSmallFeelings;
    this.tvStatus = tvStatus;
    this.tvTextNumber = tvTextNumber;
    this.vgBottom = vgBottom;
    this.vgContent = vgContent;
    this.vgContentRoot = vgContentRoot;
    this.vgLeftWave = vgLeftWave;
    this.vgRightWave = vgRightWave;
    this.vgVoice = vgVoice;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use layout
   * methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /*
   * The views under the names the post screen and its voice recorder give them.
   */
  @NonNull public LottieAnimationView getLeftWaveAnim() { return lavWaveLeft; }
  @NonNull public LottieAnimationView getRightWaveAnim() { return lavWaveRight; }
  @NonNull public ImageView getLeftWaveIcon() { return ivLeftWave; }
  @NonNull public ImageView getRightWaveIcon() { return ivRightWave; }
  @NonNull public FrameLayout getLeftWaveLayout() { return vgLeftWave; }
  @NonNull public FrameLayout getRightWaveLayout() { return vgRightWave; }
  @NonNull public ConstraintLayout getVoiceLayout() { return vgVoice; }
  /**
   * Returns the tvDuration field, which holds the Chronometer that times the recording display.
   */
  @NonNull public Chronometer getDurationChronometer() { return tvDuration; }
  @NonNull public ImageView getRecordIcon() { return ivRecord; }
  @NonNull public TextView getStatusText() { return tvStatus; }
  /**
   * Both groups are returned as Group, so a caller can show or hide each referenced set of views
   * with one visibility call.
   */
  @NonNull public Group getReRecordGroup() { return groupReRecord; }
  @NonNull public Group getVoiceWaveGroup() { return groupVoiceWave; }
  @NonNull public ConstraintLayout getBottomLayout() { return vgBottom; }
  @NonNull public ConstraintLayout getContentLayout() { return vgContent; }
  @NonNull public ConstraintLayout getContentRootLayout() { return vgContentRoot; }
  @NonNull public TextView getPostText() { return tvPost; }
  @NonNull public TextView getTextNumberText() { return tvTextNumber; }
  @NonNull public RecyclerView getTagRecycler() { return rvTag; }
  @NonNull public SmartPagView getPostPagView() { return pvPost; }
  @NonNull public EditText getContentEdit() { return etContent; }
  @NonNull public TextView getSmallFeelingsText() { return tvSmallFeelings; }
  @NonNull public ImageView getSmallFeelingIcon() { return ivSmallFeeling; }
  @NonNull public ImageView getAnonySwitchIcon() { return ivAnonySwitch; }
  @NonNull public TextView getReRecordText() { return tvReRecord; }
  @NonNull public ImageView getReRecordIcon() { return ivReRecord; }
  @NonNull public CheckBox getPostTrendCheckBox() { return cbPostToTrend; }

  /**
   * Implements ViewBinding by returning the same root as getRootLayout, typed as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With no parent, the inflater has nothing to build
   * the root's layout params from, so the root's own layout_ attributes are not applied at this
   * point.
   */
  @NonNull
  public static DraveNoPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraveNoPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. The parent is passed only so the root
    // gets layout params that fit it, and the view is added by hand below, so inflate returns the
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tree_hole_post, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is added, so if bind throws, the root is already in the parent.
    return bind(root);
  }

  /**
   * Resolves each required child by id and returns a binding, or throws NullPointerException
   * naming the first id it could not find; it never returns a binding with a null view.
   */
  @NonNull
  public static DraveNoPostBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below and skips the constructor call,
    // so reaching the return means every lookup succeeded.
    missingId: {
      // id is assigned before each lookup so that on a break it still holds the id that failed.
      // The checks run in this order, so if both tv_status and vg_voice were absent, the error
      // would name tv_status because it is checked first.
      id = R.id.bg_top;
      // findChildViewById is generic and casts the found view to the variable's type, so a view of
      // another class under this id would fail with ClassCastException rather than break out.
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.cb_post_to_trend;
      CheckBox cbPostToTrend = ViewBindings.findChildViewById(rootView, id);
      if (cbPostToTrend == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.group_re_record;
      Group groupReRecord = ViewBindings.findChildViewById(rootView, id);
      if (groupReRecord == null) {
        break missingId;
      }

      id = R.id.group_voice_wave;
      Group groupVoiceWave = ViewBindings.findChildViewById(rootView, id);
      if (groupVoiceWave == null) {
        break missingId;
      }

      id = R.id.iv_anony_switch;
      ImageView ivAnonySwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAnonySwitch == null) {
        break missingId;
      }

      id = R.id.iv_left_wave;
      ImageView ivLeftWave = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftWave == null) {
        break missingId;
      }

      id = R.id.iv_re_record;
      ImageView ivReRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivReRecord == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_right_wave;
      ImageView ivRightWave = ViewBindings.findChildViewById(rootView, id);
      if (ivRightWave == null) {
        break missingId;
      }

      id = R.id.iv_small_feeling;
      ImageView ivSmallFeeling = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallFeeling == null) {
        break missingId;
      }

      id = R.id.lav_wave_left;
      LottieAnimationView lavWaveLeft = ViewBindings.findChildViewById(rootView, id);
      if (lavWaveLeft == null) {
        break missingId;
      }

      id = R.id.lav_wave_right;
      LottieAnimationView lavWaveRight = ViewBindings.findChildViewById(rootView, id);
      if (lavWaveRight == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pv_post;
      SmartPagView pvPost = ViewBindings.findChildViewById(rootView, id);
      if (pvPost == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View because it is wrapped in its own binding on the next step rather
      // than stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The wrapped binding, not the raw view, is what the constructor receives for titleBar.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_add_voice;
      TextView tvAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVoice == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      Chronometer tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_re_record;
      TextView tvReRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReRecord == null) {
        break missingId;
      }

      id = R.id.tv_small_feelings;
      TextView tvSmallFeelings = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallFeelings == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_text_number;
      TextView tvTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNumber == null) {
        break missingId;
      }

      id = R.id.vg_bottom;
      ConstraintLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vg_content;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vg_content_root;
      ConstraintLayout vgContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgContentRoot == null) {
        break missingId;
      }

      id = R.id.vg_left_wave;
      FrameLayout vgLeftWave = ViewBindings.findChildViewById(rootView, id);
      if (vgLeftWave == null) {
        break missingId;
      }

      id = R.id.vg_right_wave;
      FrameLayout vgRightWave = ViewBindings.findChildViewById(rootView, id);
      if (vgRightWave == null) {
        break missingId;
      }

      id = R.id.vg_voice;
      ConstraintLayout vgVoice = ViewBindings.findChildViewById(rootView, id);
      if (vgVoice == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new DraveNoPostBinding((ConstraintLayout) rootView, bgTop, cbPostToTrend,
          etContent, groupReRecord, groupVoiceWave, ivAnonySwitch, ivLeftWave, ivReRecord,
          ivRecord, ivRightWave, ivSmallFeeling, lavWaveLeft, lavWaveRight, loadingView, pvPost,
          rvTag, binding_titleBar, tvAddVoice, tvDuration, tvPost, tvReRecord, tvSmallFeelings,
          tvStatus, tvTextNumber, vgBottom, vgContent, vgContentRoot, vgLeftWave, vgRightWave,
          vgVoice);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
