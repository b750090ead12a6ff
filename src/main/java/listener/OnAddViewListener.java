package listener;

import android.view.View;

/**
 * Told of each page view a Banner makes, with its position in the banner's list, once the view
 * carries its item (under R.id.banner_view_tag) and the image loader has filled it.
 */
public interface OnAddViewListener {
    void onAddView(View view, int position);
}
