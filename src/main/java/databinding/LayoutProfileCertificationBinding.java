/*
 * Binds layout_profile_certification, exposing its ConstraintLayout root, a TypeFontTextView, a
 * TextView and a RecyclerView. inflate builds the tree and passes it to bind, which finds the
 * three children by id in order. bind throws on the first one missing, so the fields are set
 * together or not at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.R;

/**
 * Typed references to the views of R.layout.layout_profile_certification, the certification card
 * of the profile page: its title, the "more" arrow and the list of certification tags.
 */
public final class LayoutProfileCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TypeFontTextView, so the layout's titleTv must be that class or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TypeFontTextView titleTv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RecyclerView certificationRv;

  private LayoutProfileCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFontTextView titleTv, @NonNull TextView moreTv,
      @NonNull RecyclerView certificationRv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.moreTv = moreTv;
    this.certificationRv = certificationRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off yields the ConstraintLayout root for bind. attachToParent
    // then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_profile_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileCertificationBinding bind(@NonNull View rootView) {
    int id;
    // Ids here use camelCase names such as titleTv. id keeps the last one tried, so the message
    // after a break names the view not found.
    missingId: {
      id = R.id.titleTv;
      TypeFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.moreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.certificationRv;
      RecyclerView certificationRv = ViewBindings.findChildViewById(rootView, id);
      if (certificationRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other top element throws ClassCastException.
      return new LayoutProfileCertificationBinding((ConstraintLayout) rootView, titleTv, moreTv,
          certificationRv);
    }
    // Builds the message from the missing id's resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
