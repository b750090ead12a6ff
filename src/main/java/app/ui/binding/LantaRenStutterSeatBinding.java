/*
 * Binds the voice_room_stutter_dialog_report_item_seat layout, a LinearLayout root holding an
 * AvatarView and two TextViews. Callers inflate through either overload, which both hand the new
 * tree to bind, or pass an existing root to bind directly. bind finds the three children by ID in
 * order. It throws a NullPointerException naming the first ID it cannot find, and otherwise wraps
 * them with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

public final class LantaRenStutterSeatBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final AvatarView lantaRenStutterAvatar;

	@NonNull
	public final TextView lantaRenStutterNickname;

	@NonNull
	public final TextView lantaRenStutterSeatNumber;

	/**
	 * The two TextView parameters sit next to each other, so swapping the nickname and seat-number
	 * arguments compiles without complaint.
	 */
	public LantaRenStutterSeatBinding(@NonNull LinearLayout rootView,
			@NonNull AvatarView lantaRenStutterAvatar,
			@NonNull TextView lantaRenStutterNickname,
			@NonNull TextView lantaRenStutterSeatNumber) {
		this.rootView = rootView;
		this.lantaRenStutterAvatar = lantaRenStutterAvatar;
		this.lantaRenStutterNickname = lantaRenStutterNickname;
		this.lantaRenStutterSeatNumber = lantaRenStutterSeatNumber;
	}

	@NonNull
	public LinearLayout getRootLayout() {
		return rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static LantaRenStutterSeatBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LantaRenStutterSeatBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches. A given parent only supplies LayoutParams, and a null
		// parent with attachToParent true fails at addView.
		View root = inflater.inflate(R.layout.voice_room_stutter_dialog_report_item_seat, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LantaRenStutterSeatBinding bind(@NonNull View rootView) {
		int id;
		// id is updated before each lookup, so after a break it names the first missing child. For
		// example, if the avatar exists but the nickname does not, the message names
		// lantaRenStutterNickname.
		missingId: {
			id = R.id.lantaRenStutterAvatar;
			// findChildViewById searches children of the root only. A match of another class
			// throws ClassCastException at this typed assignment.
			AvatarView lantaRenStutterAvatar = ViewBindings.findChildViewById(rootView, id);
			if (lantaRenStutterAvatar == null) {
				break missingId;
			}

			id = R.id.lantaRenStutterNickname;
			TextView lantaRenStutterNickname = ViewBindings.findChildViewById(rootView, id);
			if (lantaRenStutterNickname == null) {
				break missingId;
			}

			id = R.id.lantaRenStutterSeatNumber;
			TextView lantaRenStutterSeatNumber = ViewBindings.findChildViewById(rootView, id);
			if (lantaRenStutterSeatNumber == null) {
				break missingId;
			}

			// A root that is not a LinearLayout throws ClassCastException here, after all three
			// children were found.
			return new LantaRenStutterSeatBinding((LinearLayout) rootView, lantaRenStutterAvatar,
					lantaRenStutterNickname, lantaRenStutterSeatNumber);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
