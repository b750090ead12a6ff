/*
 * Click listener that forwards every click to the fragment's togglePetDynamic, passing the stored
 * ImageView instead of the clicked view.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;

import cn.lannenia.im.ui.fragment.SingleChatFragment;

public final class ImageClickListener implements View.OnClickListener {
    public final SingleChatFragment fragment;
    public final ImageView imageView;

    public ImageClickListener(SingleChatFragment singleChatFragment, ImageView imageView) {
        this.fragment = singleChatFragment;
        this.imageView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The view argument is ignored; the fragment receives the ImageView given at construction.
        this.fragment.togglePetDynamic(this.imageView);
    }
}
