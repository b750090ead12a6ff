/*
 * Binds the auto_record_tip layout. inflate creates the tree, and bind finds the SVGA animation
 * view and the stop text view by id. The LinearLayoutCompat root is exposed twice, as rootView and
 * as compatLayout. bind returns a binding only when both children are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class AutoRecordTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final LinearLayoutCompat compatLayout;

  @NonNull
  public final SVGAImageView recordAnim;

  @NonNull
  public final TextView stopRecordBtn;

  @NonNull
  public static AutoRecordTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoRecordTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done with addView so the item
    // root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.auto_record_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoRecordTipBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // If record_anim is missing, id stays record_anim and the stop button lookup is skipped, so
    // only one id is ever reported.
    missingId: {
      id = R.id.record_anim;
      SVGAImageView recordAnim = ViewBindings.findChildViewById(rootView, id);
      if (recordAnim == null) {
        break missingId;
      }

      id = R.id.stop_record_bt;
      TextView stopRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopRecordBtn == null) {
        break missingId;
      }

      // The root doubles as this field. The cast runs only after both children were found, so a
      // root that is not a LinearLayoutCompat throws ClassCastException instead of the
      // missing-view error.
      LinearLayoutCompat compatLayout = (LinearLayoutCompat) rootView;

      // compatLayout is the last argument here and in the constructor, unlike the field
      // declaration order; passing arguments by position must follow the constructor.
      return new AutoRecordTipBinding((LinearLayoutCompat) rootView, recordAnim, stopRecordBtn,
          compatLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public AutoRecordTipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SVGAImageView recordAnim, @NonNull TextView stopRecordBtn,
      @NonNull LinearLayoutCompat compatLayout) {
    this.rootView = rootView;
    this.compatLayout = compatLayout;
    this.recordAnim = recordAnim;
    this.stopRecordBtn = stopRecordBtn;
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
