/*
 * Holds typed references to the permissions screen of one identity group: an action title bar, the
 * group's name with its hint, the member row with its hint, and the permission list. Both inflate
 * overloads inflate activity_qchat_star_permissions, optionally attach it, and pass the root to
 * bind. bind wraps include_title_bar in a StarTitleActionBarBinding, then finds the remaining five
 * views in order and throws naming the first missing id. A returned instance therefore has every
 * field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_qchat_star_permissions: the title bar with its done
 * action, the identity group's name row, its member count row and the list of its permissions.
 */
public final class ActivityQchatStarPermissionsBinding implements ViewBinding {
  /**
   * The LinearLayout root; bind casts to it, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the view with id include_title_bar, which differs from the title_bar id used by
   * other screens; the nested binding resolves that layout's own views.
   */
  @NonNull
  public final StarTitleActionBarBinding includeTitleBar;

  @NonNull
  public final TextView nameHintTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView memberModifyHintTv;

  @NonNull
  public final TextView memberModifyTv;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityQchatStarPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull StarTitleActionBarBinding includeTitleBar, @NonNull TextView nameHintTv,
      @NonNull TextView nameTv, @NonNull TextView memberModifyHintTv,
      @NonNull TextView memberModifyTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.nameHintTv = nameHintTv;
    this.nameTv = nameTv;
    this.memberModifyHintTv = memberModifyHintTv;
    this.memberModifyTv = memberModifyTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQchatStarPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQchatStarPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_qchat_star_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQchatStarPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // A break skips construction, leaving id on the failing lookup. If name_tv and recycler_view
    // were both absent, name_tv is reported, since it is checked first.
    missingId: {
      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The title bar's own lookups run here, before name_hint_tv is checked, so they fail first.
      StarTitleActionBarBinding binding_includeTitleBar = StarTitleActionBarBinding.bind(includeTitleBar);

      id = R.id.name_hint_tv;
      TextView nameHintTv = ViewBindings.findChildViewById(rootView, id);
      if (nameHintTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.member_modify_hint_tv;
      TextView memberModifyHintTv = ViewBindings.findChildViewById(rootView, id);
      if (memberModifyHintTv == null) {
        break missingId;
      }

      id = R.id.member_modify_tv;
      TextView memberModifyTv = ViewBindings.findChildViewById(rootView, id);
      if (memberModifyTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityQchatStarPermissionsBinding((LinearLayout) rootView,
          binding_includeTitleBar, nameHintTv, nameTv, memberModifyHintTv, memberModifyTv,
          recyclerView);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
