/*
 * Holds typed references to the ScrollView root of the animation_core_dialog_test layout and to
 * nine child views, so callers skip repeated lookups. Either inflate overload creates the view
 * tree and passes it to bind. bind looks up each child by id and then calls the constructor, and
 * it can also be used alone on a tree inflated elsewhere. Every reference is resolved once and
 * then stays fixed, so inflating the layout again needs a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AnimationCoreDialogTestBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Spinner formatSpinner;

  @NonNull
  public final Spinner materialSpinner;

  @NonNull
  public final Button normalButton;

  @NonNull
  public final LinearLayout playersLayout;

  @NonNull
  public final Button reducedButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button stopButton;

  /**
   * Passes no parent, so layout params declared on the root in XML are not applied and the root is
   * not attached anywhere.
   */
  @NonNull
  public static AnimationCoreDialogTestBinding inflate(@NonNull LayoutInflater inflater) {
    return AnimationCoreDialogTestBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationCoreDialogTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params that fit
    // the parent's type. Attachment is then done separately, so bind always receives the layout
    // root rather than the parent that inflate returns when it attaches. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.animation_core_dialog_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AnimationCoreDialogTestBinding.bind(root);
  }

  @NonNull
  public static AnimationCoreDialogTestBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it just
    // tried, which skips the return and reaches the throw. Lookups run in this order, so only the
    // first absent view is reported: a layout lacking both spinners reports
    // animationCoreFormatSpinner.
    missingId: {
      id = R.id.animationCoreCloseBtn;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.animationCoreFormatSpinner;
      Spinner formatSpinner = ViewBindings.findChildViewById(rootView, id);
      if (formatSpinner == null) {
        break missingId;
      }

      id = R.id.animationCoreMaterialSpinner;
      Spinner materialSpinner = ViewBindings.findChildViewById(rootView, id);
      if (materialSpinner == null) {
        break missingId;
      }

      id = R.id.animationCoreNormalBtn;
      Button normalButton = ViewBindings.findChildViewById(rootView, id);
      if (normalButton == null) {
        break missingId;
      }

      id = R.id.animationCorePlayersLl;
      LinearLayout playersLayout = ViewBindings.findChildViewById(rootView, id);
      if (playersLayout == null) {
        break missingId;
      }

      id = R.id.animationCoreReducedBtn;
      Button reducedButton = ViewBindings.findChildViewById(rootView, id);
      if (reducedButton == null) {
        break missingId;
      }

      id = R.id.animationCoreStartBtn;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.animationCoreStatusTxt;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.animationCoreStopBtn;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here even when every child was found.
      return new AnimationCoreDialogTestBinding((ScrollView) rootView, closeButton, formatSpinner, materialSpinner, normalButton, playersLayout, reducedButton, startButton, statusText, stopButton);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the views as given, without checks; bind is the path that ensures they all come from
   * one inflated tree.
   */
  public AnimationCoreDialogTestBinding(@NonNull ScrollView rootScrollView,
      @NonNull Button closeButton, @NonNull Spinner formatSpinner, @NonNull Spinner materialSpinner,
      @NonNull Button normalButton, @NonNull LinearLayout playersLayout,
      @NonNull Button reducedButton, @NonNull Button startButton, @NonNull TextView statusText,
      @NonNull Button stopButton) {
    this.rootScrollView = rootScrollView;
    this.closeButton = closeButton;
    this.formatSpinner = formatSpinner;
    this.materialSpinner = materialSpinner;
    this.normalButton = normalButton;
    this.playersLayout = playersLayout;
    this.reducedButton = reducedButton;
    this.startButton = startButton;
    this.statusText = statusText;
    this.stopButton = stopButton;
  }

  @NonNull
  public ScrollView getRootScrollView() {
    return rootScrollView;
  }

  /**
   * Returns the same object as getRootScrollView, typed as View to meet the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootScrollView;
  }
}
