/*
 * Binds the four views of fragment_five_tella_lia_parent (an indicator, a pager, an image and a
 * text view) to fields of one object. inflate creates the tree and delegates to bind. bind looks
 * the views up in order and throws with the first missing id's resource name, or else builds the
 * binding through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.common.view.HackyViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

import cn.lannenia.sweet.R;

/**
 * Views of fragment_five_tella_lia_parent; every field is non-null once bind returns, because any missing view
 * makes bind throw.
 */
public final class FragmentFiveTellaLiaParentBinding implements ViewBinding {
  /**
   * Private; callers get it typed as ConstraintLayout from getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator guardIndicator;

  @NonNull
  public final HackyViewPager guardViewPager;

  @NonNull
  public final ImageView openGuardRuleIv;

  @NonNull
  public final TextView guardOpenRoomTxt;

  private FragmentFiveTellaLiaParentBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator guardIndicator, @NonNull HackyViewPager guardViewPager, @NonNull ImageView openGuardRuleIv, @NonNull TextView guardOpenRoomTxt) {
    this.rootView = rootView;
    this.guardIndicator = guardIndicator;
    this.guardViewPager = guardViewPager;
    this.openGuardRuleIv = openGuardRuleIv;
    this.guardOpenRoomTxt = guardOpenRoomTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiveTellaLiaParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout parameters only; attaching is done below with addView,
   * and a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentFiveTellaLiaParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_five_tella_lia_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiveTellaLiaParentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id left at that lookup. For example, a missing
    // open_guard_rule_iv stops the block after two successes, and guard_open_room_txt is never
    // searched.
    missingId: {
      id = R.id.guard_indicator;
      MagicIndicator guardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guardIndicator == null) {
        break missingId;
      }

      id = R.id.guard_view_pager;
      HackyViewPager guardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guardViewPager == null) {
        break missingId;
      }

      id = R.id.open_guard_rule_iv;
      ImageView openGuardRuleIv = ViewBindings.findChildViewById(rootView, id);
      if (openGuardRuleIv == null) {
        break missingId;
      }

      id = R.id.guard_open_room_txt;
      TextView guardOpenRoomTxt = ViewBindings.findChildViewById(rootView, id);
      if (guardOpenRoomTxt == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here.
      return new FragmentFiveTellaLiaParentBinding((ConstraintLayout) rootView, guardIndicator, guardViewPager, openGuardRuleIv, guardOpenRoomTxt);
    }
    // Turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
