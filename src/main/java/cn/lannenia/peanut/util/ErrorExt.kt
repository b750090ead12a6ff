package cn.lannenia.peanut.util

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.gardanex.ApiException

/** Shows the request's error as a toast (its message, or the network error text). */
fun showError(error: Throwable?) = UiUtils.showError(error)

/** The generic handling of a failed request: its message as a toast. */
fun ApiException.handleApiError() = UiUtils.showError(this)

/** Drops the tag views that a list row holds. */
fun ViewGroup.clearViews() = UiUtils.releaseTagViews(this)

/** Spacing of [padding] dp between a list's items; with [isDrawHead] before the first one too. */
fun createItemDecoration(context: Context?, padding: Int, isDrawHead: Boolean = false): RecyclerView.ItemDecoration =
    UiUtils.createItemDecoration(context, padding, isDrawHead)
