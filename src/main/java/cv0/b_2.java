package cv0;

import android.view.View;

import listener.OnAddViewListener;

/**
 * A banner's add-view listener under the name that the profile page's photo banner gives it: told
 * of each page view that the banner makes, with its position.
 */
public interface b_2 extends OnAddViewListener {

    void a(View view, int position);

    @Override
    default void onAddView(View view, int position) {
        a(view, position);
    }
}
