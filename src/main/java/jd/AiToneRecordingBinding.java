/*
 * Binds the timbre recording page's twenty-six views through a table rather than one named lookup
 * each. bind walks an id array and fills a View array at the same positions, and the private
 * constructor reads each slot by index and casts it to its field's type. The two arrays are linked
 * only by order, so adding, removing or moving a view means changing the id array and the
 * constructor's indices together. inflate builds the tree from the layout resource and passes its
 * root to bind.
 */
package jd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.R;
import cn.ralvitor.pag.weight.DorlaLinPagView;
import com.lannenia.work.view.gradient.GradientDazzlingTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed references to R.layout.ai_tone_recording: the timbre recording page's title bar, song tabs,
 * tips, record button with its animations, and the state groups with the training price.
 */
public final class AiToneRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView tvRecordDuration;

  @NonNull
  public final GradientDazzlingTextView gradientDazzlingTextView;

  @NonNull
  public final DorlaLinPagView pagWave;

  @NonNull
  public final DorlaLinPagView pagRecord;

  @NonNull
  public final ImageView actionIv;

  /**
   * The group and layout fields are typed only as View, so no cast is made for them and any view
   * type under their ids is accepted.
   */
  @NonNull
  public final View groupCloneInit;

  @NonNull
  public final View selectHighlightLayout;

  @NonNull
  public final View importToneLayout;

  @NonNull
  public final View groupCloneTraining;

  @NonNull
  public final View groupRecording;

  @NonNull
  public final View groupRecordComplete;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView auditionIv;

  @NonNull
  public final GradientDazzlingTextView continueRecordTv;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View payLayout;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Expects views in the order of the id array in bind: slot k holds the view for ids[k], e.g.
   * slot 10 is the one under iv_action and becomes actionIv. A slot whose view has another type
   * fails here with ClassCastException, not in bind.
   */
  private AiToneRecordingBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.statusBarView = views[0];
    this.backBtn = (ImageView) views[1];
    this.helpBtn = (ImageView) views[2];
    this.indicator = (MagicIndicator) views[3];
    this.viewPager = (ViewPager) views[4];
    this.flipper = (ViewFlipper) views[5];
    this.tvRecordDuration = (TextView) views[6];
    this.gradientDazzlingTextView = (GradientDazzlingTextView) views[7];
    this.pagWave = (DorlaLinPagView) views[8];
    this.pagRecord = (DorlaLinPagView) views[9];
    this.actionIv = (ImageView) views[10];
    this.groupCloneInit = views[11];
    this.selectHighlightLayout = views[12];
    this.importToneLayout = views[13];
    this.groupCloneTraining = views[14];
    this.groupRecording = views[15];
    this.groupRecordComplete = views[16];
    this.ivRetry = (ImageView) views[17];
    this.auditionIv = (ImageView) views[18];
    this.continueRecordTv = (GradientDazzlingTextView) views[19];
    this.bottomLine = views[20];
    this.payLayout = views[21];
    this.priceTv = (TextView) views[22];
    this.originPriceTv = (TextView) views[23];
    this.discountTv = (TextView) views[24];
    this.loadingView = (LoadingView) views[25];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiToneRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiToneRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_tone_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiToneRecordingBinding bind(@NonNull View rootView) {
    // The ids mix naming styles (iv_action and iv_retry beside camel case), so field names don't
    // always match their ids; the position in this array is what ties each id to its field.
    int[] ids = {
      R.id.statusBarView, R.id.backBtn, R.id.helpBtn, R.id.indicator, R.id.viewPager, R.id.flipper, R.id.tvRecordDuration, R.id.gradientDazzlingTextView, R.id.pagWave, R.id.pagRecord, R.id.iv_action, R.id.groupCloneInit, R.id.selectHighlightLayout, R.id.importToneLayout, R.id.groupCloneTraining, R.id.groupRecording, R.id.groupRecordComplete, R.id.iv_retry, R.id.auditionIv, R.id.continueRecordTv, R.id.bottomLine, R.id.payLayout, R.id.priceTv, R.id.originPriceTv, R.id.discountTv, R.id.loadingView};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      // The loop stops at the first missing view, so a layout lacking several views reports only
      // the earliest in array order.
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        String missingId = rootView.getResources().getResourceName(ids[k]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Reached only when every slot has been filled.
    return new AiToneRecordingBinding((FrameLayout) rootView, views);
  }
}
