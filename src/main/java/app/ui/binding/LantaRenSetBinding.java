/*
 * Binds the voice-room settings screen. inflate loads the activity layout, and bind fetches seven
 * required children: three text inputs, the included title bar, a RecyclerView, a Switch and a
 * TextView. Each lookup stores its ID first, so a missing view breaks out of the labeled block
 * with that ID still set and is reported by resource name in a NullPointerException. The title bar
 * is kept as a nested TitleBarBinding instead of a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

/**
 * 语音房信息设置
 */
public final class LantaRenSetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText announceEdit;

    @NonNull
    public final EditText roomNameEdit;

    @NonNull
    public final EditText welcomeEdit;

    /**
     * A nested binding built from the view carrying the include's ID, not that view itself.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final RecyclerView managerList;

    @NonNull
    public final Switch switcher;

    @NonNull
    public final TextView setTitleTxt;

    public LantaRenSetBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText announceEdit,
            @NonNull EditText roomNameEdit, @NonNull EditText welcomeEdit,
            @NonNull TitleBarBinding titleBar, @NonNull RecyclerView managerList,
            @NonNull Switch switcher, @NonNull TextView setTitleTxt) {
        this.rootLayout = rootLayout;
        this.announceEdit = announceEdit;
        this.roomNameEdit = roomNameEdit;
        this.welcomeEdit = welcomeEdit;
        this.titleBar = titleBar;
        this.managerList = managerList;
        this.switcher = switcher;
        this.setTitleTxt = setTitleTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static LantaRenSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation, and the parent only supplies layout params.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_voice_room_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LantaRenSetBinding bind(@NonNull View rootView) {
        // After a break, id names the first view that was not found. Views earlier in the order
        // were found, and later ones were never looked up.
        int id;
        missingId: {
            id = R.id.et_room_announce;
            EditText announceEdit = ViewBindings.findChildViewById(rootView, id);
            if (announceEdit == null) {
                break missingId;
            }

            id = R.id.et_room_name;
            EditText roomNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (roomNameEdit == null) {
                break missingId;
            }

            id = R.id.et_room_welcome;
            EditText welcomeEdit = ViewBindings.findChildViewById(rootView, id);
            if (welcomeEdit == null) {
                break missingId;
            }

            id = R.id.include_title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Called only after the null check above, so TitleBarBinding.bind never receives null
            // from here.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.rv_manager;
            RecyclerView managerList = ViewBindings.findChildViewById(rootView, id);
            if (managerList == null) {
                break missingId;
            }

            id = R.id.switcher;
            Switch switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }

            id = R.id.tv_room_set;
            TextView setTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (setTitleTxt == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups, so a missing child is reported
            // before a wrong root type could raise ClassCastException.
            return new LantaRenSetBinding((ConstraintLayout) rootView, announceEdit, roomNameEdit,
                    welcomeEdit, binding_titleBar, managerList, switcher, setTitleTxt);
        }
        // Converts the saved numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
