/*
 * Exposes the header views of the activity_list_fragment_base_default_header layout through typed
 * fields. inflate builds the tree and passes its root to bind. bind looks up four required
 * children, casts the root to ConstraintLayout and returns a binding with every final field set,
 * or throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

public final class ListFragmentBaseDefaultHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as IconButtonTextView; bind fails with ClassCastException if the layout uses another
   * class for btn_back.
   */
  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final IconButtonTextView btnMore;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  public ListFragmentBaseDefaultHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButtonTextView btnBack, @NonNull IconButtonTextView btnMore,
      @NonNull TextView tvRightTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBaseDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBaseDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the header's own view rather than parent; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_list_fragment_base_default_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBaseDefaultHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Three IDs come from the cn.dorlalin.rtc R class and tv_right_title from cn.lannenia.im. A
    // break leaves id at the failed one, so if btn_more is missing it is reported and
    // tv_right_title is never checked.
    missingId: {
      id = cn.dorlalin.rtc.R.id.btn_back;
      IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.btn_more;
      IconButtonTextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups return views.
      return new ListFragmentBaseDefaultHeaderBinding((ConstraintLayout) rootView, btnBack, btnMore,
          tvRightTitle, tvTitle);
    }
    // Names the absent ID in full in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
