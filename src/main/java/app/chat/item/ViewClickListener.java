/*
 * Click handler that passes the clicked view to QuickMsgItem.postCloseEvent; neither constructor
 * does anything.
 */
package app.chat.item;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public ViewClickListener() {
    }

    public ViewClickListener(int i) {
    }

    @Override
    public final void onClick(View it){
        QuickMsgItem.postCloseEvent(it);
    }
}
