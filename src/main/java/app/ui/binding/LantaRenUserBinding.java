/*
 * Binds the dialog_voice_room_user layout. bind casts the root to ConstraintLayout up front, then
 * looks up five required children, some by ids declared in other modules' resource classes. It
 * builds an object whose rootView, rootLayout and layout fields all refer to that same root.
 * inflate only builds the tree and defers to bind, so both paths run the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LantaRenUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the constructor's rootView, not from its layout argument, so it always equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * bind fills this with the root itself, so in bindings made there it is the same object as
   * rootView and rootLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView explainImg;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View line;

  @NonNull
  public final TextView onlineNumTv;

  @NonNull
  public final HackyViewPager viewPager;

  public LantaRenUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView explainImg,
      @NonNull MagicIndicator indicator, @NonNull View line, @NonNull TextView onlineNumTv,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.layout = layout;
    this.explainImg = explainImg;
    this.indicator = indicator;
    this.line = line;
    this.onlineNumTv = onlineNumTv;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.dialog_voice_room_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenUserBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException even when every child exists.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.explainImg;
      AppCompatImageView explainImg = ViewBindings.findChildViewById(rootView, id);
      if (explainImg == null) {
        break missingId;
      }

      // The id comes from another module's R class, but the search still covers only this root's
      // descendants. On a miss, this id is the one named in the message.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Also an id from another module's R class, searched for under the same root like the
      // others.
      id = cn.lannenia.im.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      TextView onlineNumTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineNumTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LantaRenUserBinding((ConstraintLayout) rootView, layout, explainImg, indicator,
          line, onlineNumTv, viewPager);
    }
    // Reached only after a break, so id names the first of the five lookups, in order, that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
