/*
 * Binds the fragment_wz_invite_user_list layout, whose root is a PullRefreshLayout holding a
 * RecyclerView. Both inflate overloads pass the new tree to bind. bind checks for the single child
 * by ID and either builds the instance or throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

public final class InviteUserListBinding implements ViewBinding {
	@NonNull
	public final PullRefreshLayout rootView;

	@NonNull
	public final PullRefreshLayout refreshLayout;

	@NonNull
	public final RecyclerView userRv;

	public InviteUserListBinding(@NonNull PullRefreshLayout rootView,
			@NonNull PullRefreshLayout refreshLayout, @NonNull RecyclerView userRv) {
		this.rootView = rootView;
		this.refreshLayout = refreshLayout;
		this.userRv = userRv;
	}

	@NonNull
	public PullRefreshLayout getRootLayout() {
		return rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static InviteUserListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static InviteUserListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches. When a parent is given, it is used only to build
		// LayoutParams, and the addView below does the attaching.
		View root = inflater.inflate(R.layout.fragment_wz_invite_user_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static InviteUserListBinding bind(@NonNull View rootView) {
		// The refresh layout is the root itself, so it is cast rather than looked up, since
		// findChildViewById searches children only. rootView and refreshLayout end up as the same
		// object. A root of another class throws ClassCastException here, before the child lookup
		// runs.
		PullRefreshLayout refreshLayout = (PullRefreshLayout) rootView;

		int id;
		missingId: {
			id = R.id.userRv;
			RecyclerView userRv = ViewBindings.findChildViewById(rootView, id);
			if (userRv == null) {
				break missingId;
			}

			return new InviteUserListBinding((PullRefreshLayout) rootView, refreshLayout, userRv);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
