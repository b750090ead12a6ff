/*
 * Binds the voice_im_chat_enter_v2 layout, a ConstraintLayout root with one ImageView and two
 * TextViews. Both inflate overloads hand the new tree to bind. bind looks up the three children in
 * order, throws a NullPointerException naming the first missing ID, and otherwise builds the
 * instance around the root.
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

import cn.lannenia.sweet.R;

public final class VoiceImChatEnterBinding2 implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView imChatEnterIv;

	@NonNull
	public final TextView imChatUnReadNumTxt;

	/**
	 * Looked up under the ID tv_ai_avatar_unlock, not under an ID matching this field name.
	 */
	@NonNull
	public final TextView tvWelraTroUnlock;

	/**
	 * The two TextView parameters are adjacent, so swapped arguments compile and bind each field
	 * to the other view.
	 */
	public VoiceImChatEnterBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView imChatEnterIv,
			@NonNull TextView imChatUnReadNumTxt, @NonNull TextView tvWelraTroUnlock) {
		this.rootView = rootView;
		this.imChatEnterIv = imChatEnterIv;
		this.imChatUnReadNumTxt = imChatUnReadNumTxt;
		this.tvWelraTroUnlock = tvWelraTroUnlock;
	}

	@NonNull
	public ConstraintLayout getRootLayout() {
		return rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static VoiceImChatEnterBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static VoiceImChatEnterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The inflater never attaches. A non-null parent only shapes the root's LayoutParams, and
		// attachToParent true with a null parent fails at addView.
		View root = inflater.inflate(R.layout.voice_im_chat_enter_v2, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static VoiceImChatEnterBinding2 bind(@NonNull View rootView) {
		int id;
		// Each ID is stored in id before its lookup, so after a break id holds the first missing
		// one. For example, if the image and unread-count views exist but tv_ai_avatar_unlock does
		// not, the message names tv_ai_avatar_unlock.
		missingId: {
			id = R.id.imChatEnterIv;
			ImageView imChatEnterIv = ViewBindings.findChildViewById(rootView, id);
			if (imChatEnterIv == null) {
				break missingId;
			}

			id = R.id.imChatUnReadNumTxt;
			TextView imChatUnReadNumTxt = ViewBindings.findChildViewById(rootView, id);
			if (imChatUnReadNumTxt == null) {
				break missingId;
			}

			id = R.id.tv_ai_avatar_unlock;
			TextView tvWelraTroUnlock = ViewBindings.findChildViewById(rootView, id);
			if (tvWelraTroUnlock == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout throws ClassCastException here, only after all
			// three children were found.
			return new VoiceImChatEnterBinding2((ConstraintLayout) rootView, imChatEnterIv, imChatUnReadNumTxt,
					tvWelraTroUnlock);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
