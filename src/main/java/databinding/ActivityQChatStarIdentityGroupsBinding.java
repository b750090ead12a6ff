/*
 * Holds typed references to the identity groups screen: a title bar, a list of default groups
 * under its heading, and the edit button, create button and list for custom groups. A caller
 * obtains an instance from inflate, which inflates activity_qchat_star_identity_groups and passes
 * the root to bind, or calls bind directly on an existing tree. bind checks seven ids in a fixed
 * order, with the title bar wrapped through StarTitleLayoutBarBinding.bind first. It throws on the
 * first one missing, so a returned binding has no null field.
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
 * Typed references to R.layout.activity_qchat_star_identity_groups: the title bar, the default
 * identity groups with their title, the custom groups with the edit and create buttons.
 */
public final class ActivityQChatStarIdentityGroupsBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so this layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A StarTitleLayoutBarBinding, unlike the action and container title bars used by other screens'
   * bindings; it is built from the title_bar view.
   */
  @NonNull
  public final StarTitleLayoutBarBinding titleBar;

  @NonNull
  public final TextView starDefaultIdentityGroupsTitle;

  @NonNull
  public final RecyclerView starDefaultIdentityGroupsRv;

  @NonNull
  public final TextView editStarIdentityGroupsTv;

  /**
   * Stored as a TextView, as the lookup in bind assigns it; a view of another class at that id
   * fails there with ClassCastException.
   */
  @NonNull
  public final TextView createIdentityGroupsMoreIv;

  @NonNull
  public final RecyclerView starCustomIdentityGroupsRv;

  private ActivityQChatStarIdentityGroupsBinding(@NonNull LinearLayout rootView,
      @NonNull StarTitleLayoutBarBinding titleBar, @NonNull TextView starDefaultIdentityGroupsTitle,
      @NonNull RecyclerView starDefaultIdentityGroupsRv, @NonNull TextView editStarIdentityGroupsTv,
      @NonNull TextView createIdentityGroupsMoreIv,
      @NonNull RecyclerView starCustomIdentityGroupsRv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.starDefaultIdentityGroupsTitle = starDefaultIdentityGroupsTitle;
    this.starDefaultIdentityGroupsRv = starDefaultIdentityGroupsRv;
    this.editStarIdentityGroupsTv = editStarIdentityGroupsTv;
    this.createIdentityGroupsMoreIv = createIdentityGroupsMoreIv;
    this.starCustomIdentityGroupsRv = starCustomIdentityGroupsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQChatStarIdentityGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQChatStarIdentityGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; the addView below does
    // that and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qchat_star_identity_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQChatStarIdentityGroupsBinding bind(@NonNull View rootView) {
    int id;
    // A break in this labeled block skips the constructor and reaches the throw with id still set
    // to the failing lookup. For example, a tree lacking edit_star_identity_groups_tv reports that
    // id even if later ones are also absent.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the title bar layout comes from
      // StarTitleLayoutBarBinding.bind rather than from this method.
      StarTitleLayoutBarBinding binding_titleBar = StarTitleLayoutBarBinding.bind(titleBar);

      id = R.id.star_default_identity_groups_title;
      TextView starDefaultIdentityGroupsTitle = ViewBindings.findChildViewById(rootView, id);
      if (starDefaultIdentityGroupsTitle == null) {
        break missingId;
      }

      id = R.id.star_default_identity_groups_rv;
      RecyclerView starDefaultIdentityGroupsRv = ViewBindings.findChildViewById(rootView, id);
      if (starDefaultIdentityGroupsRv == null) {
        break missingId;
      }

      id = R.id.edit_star_identity_groups_tv;
      TextView editStarIdentityGroupsTv = ViewBindings.findChildViewById(rootView, id);
      if (editStarIdentityGroupsTv == null) {
        break missingId;
      }

      id = R.id.create_identity_groups_more_iv;
      TextView createIdentityGroupsMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (createIdentityGroupsMoreIv == null) {
        break missingId;
      }

      id = R.id.star_custom_identity_groups_rv;
      RecyclerView starCustomIdentityGroupsRv = ViewBindings.findChildViewById(rootView, id);
      if (starCustomIdentityGroupsRv == null) {
        break missingId;
      }

      return new ActivityQChatStarIdentityGroupsBinding((LinearLayout) rootView, binding_titleBar,
          starDefaultIdentityGroupsTitle, starDefaultIdentityGroupsRv, editStarIdentityGroupsTv,
          createIdentityGroupsMoreIv, starCustomIdentityGroupsRv);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
