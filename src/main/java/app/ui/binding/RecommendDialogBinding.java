/*
 * Gives typed access to a recommendation dialog layout: a background network image, a close icon,
 * a MagicIndicator and a ViewPager2 under a ConstraintLayout root. inflate builds the tree and
 * bind resolves the children by id. bind returns a binding when all are found and throws with the
 * missing id's name otherwise. rlCenter is not a separate view; it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RecommendDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final NetImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout rlCenter;

  @NonNull
  public final ViewPager2 viewpager2;

  public RecommendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull NetImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout rlCenter, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.rlCenter = rlCenter;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the addView below does that, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The indicator id is taken from a different R class; the search uses only its int value, so
      // the view in this layout must carry that same id.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivBg;
      NetImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup here: rlCenter is the root cast to ConstraintLayout, so rlCenter and rootView
      // refer to the same object, and a change made through one shows through the other.
      ConstraintLayout rlCenter = (ConstraintLayout) rootView;

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      return new RecommendDialogBinding((ConstraintLayout) rootView, indicator, ivBg, ivClose,
          rlCenter, viewpager2);
    }
    // id still holds the last value assigned before the break, for example R.id.viewpager2 when
    // only the pager is missing, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
