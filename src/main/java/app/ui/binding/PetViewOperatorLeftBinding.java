/*
 * Binds the left-hand operator panel of a pet view layout to typed fields. The panel has two eat
 * image views, a heart area with an SVGA animation and gradient text, and a question icon. inflate
 * builds the tree and passes it to bind. bind checks six child IDs in a fixed order and returns a
 * binding only when all are present; otherwise it throws, naming the first missing one. The root
 * must be a LinearLayout, since it fills both root and operatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.GradientDepictTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class PetViewOperatorLeftBinding implements ViewBinding {
  @NonNull
  public final ImageView eatRecordIv;

  @NonNull
  public final ImageView eatSwitchIv;

  @NonNull
  public final FrameLayout heartLayout;

  @NonNull
  public final SVGAImageView heartSvga;

  @NonNull
  public final GradientDepictTextView heartText;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout operatorLayout;

  @NonNull
  public final ImageView questionIv;

  public PetViewOperatorLeftBinding(@NonNull LinearLayout root, @NonNull LinearLayout operatorLayout,
      @NonNull ImageView eatRecordIv, @NonNull ImageView eatSwitchIv,
      @NonNull FrameLayout heartLayout, @NonNull SVGAImageView heartSvga,
      @NonNull GradientDepictTextView heartText, @NonNull ImageView questionIv) {
    this.root = root;
    this.operatorLayout = operatorLayout;
    this.eatRecordIv = eatRecordIv;
    this.eatSwitchIv = eatSwitchIv;
    this.heartLayout = heartLayout;
    this.heartSvga = heartSvga;
    this.heartText = heartText;
    this.questionIv = questionIv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return root;
  }

  @NonNull
  public static PetViewOperatorLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetViewOperatorLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new view rather than parent. Because
    // attaching is done by hand, attachToParent true needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.pet_v2_view_operator_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetViewOperatorLeftBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Lookups follow the constructor's argument order after the two root slots, and the first null
    // breaks out with id still set. For example, if petV2HeartFl is missing, the message names it,
    // and petV2HeartSvga and the later IDs are never looked up.
    missingId: {
      id = R.id.petV2EatRecordIv;
      ImageView eatRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (eatRecordIv == null) {
        break missingId;
      }

      id = R.id.petV2EatSwitchIv;
      ImageView eatSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (eatSwitchIv == null) {
        break missingId;
      }

      id = R.id.petV2HeartFl;
      FrameLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.petV2HeartSvga;
      // findChildViewById is generic, so its result is assigned straight to SVGAImageView. A view
      // of another class under this ID fails here with ClassCastException instead of taking the
      // missing-view path.
      SVGAImageView heartSvga = ViewBindings.findChildViewById(rootView, id);
      if (heartSvga == null) {
        break missingId;
      }

      id = R.id.petV2HeartTv;
      GradientDepictTextView heartText = ViewBindings.findChildViewById(rootView, id);
      if (heartText == null) {
        break missingId;
      }

      id = R.id.petV2QuestionIv;
      ImageView questionIv = ViewBindings.findChildViewById(rootView, id);
      if (questionIv == null) {
        break missingId;
      }

      // The root view is also the operator layout
      return new PetViewOperatorLeftBinding((LinearLayout) rootView, (LinearLayout) rootView,
          eatRecordIv, eatSwitchIv, heartLayout, heartSvga, heartText, questionIv);
    }
    // This is reached only through a break, so id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
