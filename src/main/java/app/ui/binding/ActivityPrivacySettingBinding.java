/*
 * Gives an activity typed access to the privacy settings screen's views after one inflation. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each required child
 * by id in a fixed order and then calls the private constructor; if any lookup fails, bind throws
 * and no binding is made. Fields are final, so a binding keeps the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

/**
 * Holds the views of activity_privacy_setting: the title bar, the chat-limit row, the hide-in-room
 * row and the mystery-man row with their switches.
 */
public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included title bar layout, not a View; the title bar's own child
   * views are reached through it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final RelativeLayout chatLimitRL;

  @NonNull
  public final TextView chatLimitTv;

  @NonNull
  public final RelativeLayout hideLayout;

  @NonNull
  public final SwitchCompat hideSwitch;

  @NonNull
  public final RelativeLayout mysteryRL;

  @NonNull
  public final SwitchCompat mysterySwitch;

  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull RelativeLayout chatLimitRL,
      @NonNull TextView chatLimitTv, @NonNull RelativeLayout hideLayout,
      @NonNull SwitchCompat hideSwitch, @NonNull RelativeLayout mysteryRL,
      @NonNull SwitchCompat mysterySwitch) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.chatLimitRL = chatLimitRL;
    this.chatLimitTv = chatLimitTv;
    this.hideLayout = hideLayout;
    this.hideSwitch = hideSwitch;
    this.mysteryRL = mysteryRL;
    this.mysterySwitch = mysterySwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root gets layout parameters for that parent's
   * type. Attach stays false and the add is done here, so bind receives the root rather than the
   * parent. Passing true for attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried, so
    // the throw below runs only on failure. With both chatLimitTv and hideSwitch absent, the break
    // comes at chatLimitTv and the message names only that one.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.chatLimitRL;
      RelativeLayout chatLimitRL = ViewBindings.findChildViewById(rootView, id);
      if (chatLimitRL == null) {
        break missingId;
      }

      id = R.id.chatLimitTv;
      TextView chatLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (chatLimitTv == null) {
        break missingId;
      }

      id = R.id.hideLayout;
      RelativeLayout hideLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideLayout == null) {
        break missingId;
      }

      id = R.id.hideSwitch;
      SwitchCompat hideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideSwitch == null) {
        break missingId;
      }

      id = R.id.mysteryRL;
      RelativeLayout mysteryRL = ViewBindings.findChildViewById(rootView, id);
      if (mysteryRL == null) {
        break missingId;
      }

      id = R.id.mysterySwitch;
      SwitchCompat mysterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (mysterySwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise this throws
      // ClassCastException even though every lookup succeeded.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, binding_titleBar,
          chatLimitRL, chatLimitTv, hideLayout, hideSwitch, mysteryRL, mysterySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
