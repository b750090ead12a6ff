/*
 * Renders the voice room share card for right-aligned messages. Binding is delegated to
 * LantaRenShareBinder with isLeft false, the shared layout is inflated, and the card is sized from
 * the screen.
 */
package lantaren;

import android.content.Context;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chatroom.message.RightMessageProvider;

/**
 * Right-side counterpart of LantaRenShareProvider, with the same layout and width rule,
 * registered as view type 57.
 */
public class LantaRenShareGroupProvider extends RightMessageProvider {

    public LantaRenShareGroupProvider() {
        super();
    }

    public LantaRenShareGroupProvider(int ignored) {
        super();
    }

    @Override
    public boolean supportsReadStatus() {
        return false;
    }

    @Override
    public void onCommand(BaseViewHolder helper, IAttachmentBean item, Long attributeID) {
        // Passing false makes the share type label align to the end edge.
        LantaRenShareBinder.bindShareView(mContext, helper, item, false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_voice_room_share;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(Context context) {
        // The width is 60% of the shorter screen side, so the card keeps the same size in either
        // orientation; for example, 1080x2340 gives 648 pixels, and the (int) cast drops any
        // fraction.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int minValueScreen = Math.min(screenWidth, screenHeight);
        return new ViewGroup.LayoutParams((int) (minValueScreen * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int viewType() {
        return 57;
    }
}
