/*
 * Binds the choose-all screen layout: a ConstraintLayout root holding a title bar with back button
 * and title, a seats view, a list name, an included selected group and a few spacing views. The
 * two inflate overloads inflate without attaching, add the root to parent only when asked, and
 * always finish in bind. bind looks children up in a fixed order, stopping at the first one absent
 * and reporting it by resource name. The included group is found as a view and passed to
 * IncludeSelectedLayoutBinding.bind, and the binding stores the result of that call instead of the
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

/**
 * View binding for the fragment_sing_choose_all layout.
 */
public final class SingChooseAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up with an id from cn.dorlalin.rtc.R, not this module's R; titleText does the same.
   */
  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final ImageView holderView;

  @NonNull
  public final View lineView;

  @NonNull
  public final GiftAllSeatsView seatsView;

  /**
   * Holds the nested binding built from the selected_group view, not the view itself.
   */
  @NonNull
  public final IncludeSelectedLayoutBinding selectedGroup;

  @NonNull
  public final TextView singListNameText;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleText;

  public SingChooseAllBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IconButtonTextView btnBack, @NonNull ImageView holderView, @NonNull View lineView,
      @NonNull GiftAllSeatsView seatsView, @NonNull IncludeSelectedLayoutBinding selectedGroup,
      @NonNull TextView singListNameText, @NonNull Space bottomSpace,
      @NonNull LinearLayout titleBar, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.holderView = holderView;
    this.lineView = lineView;
    this.seatsView = seatsView;
    this.selectedGroup = selectedGroup;
    this.singListNameText = singListNameText;
    this.bottomSpace = bottomSpace;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingChooseAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingChooseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the addView below makes attachToParent true require a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sing_choose_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingChooseAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a break, the code after the block turns id into a resource name; if seats_view is
    // missing, the back button, holder and line have already been found, and the message ends in
    // id/seats_view.
    missingId: {
      // The id constant comes from cn.dorlalin.rtc.R, so the layout's back button must carry that id.
      id = cn.dorlalin.rtc.R.id.btn_back;
      IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.holder_view;
      ImageView holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class carrying the lineV id satisfies this lookup.
      id = R.id.lineV;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.seats_view;
      GiftAllSeatsView seatsView = ViewBindings.findChildViewById(rootView, id);
      if (seatsView == null) {
        break missingId;
      }

      id = R.id.selected_group;
      // Found as a plain View because it is handed to IncludeSelectedLayoutBinding.bind rather than used
      // directly.
      View selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }
      // The nested binding is built right away, before sing_list_name and the later views are
      // looked up.
      IncludeSelectedLayoutBinding binding_selectedGroup = IncludeSelectedLayoutBinding.bind(selectedGroup);

      id = R.id.sing_list_name;
      TextView singListNameText = ViewBindings.findChildViewById(rootView, id);
      if (singListNameText == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException only after all nine lookups succeed.
      return new SingChooseAllBinding((ConstraintLayout) rootView, btnBack, holderView, lineView,
          seatsView, binding_selectedGroup, singListNameText, bottomSpace, titleBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
