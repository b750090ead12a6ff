/*
 * Left-side message provider for the voice room share card, registered as view type 56. It uses
 * the same layout, binder and width rule as LantaRenShareGroupProvider, but it does not override
 * supportsReadStatus.
 */
package lantaren;

import android.content.Context;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chatroom.message.LeftMessageProvider;

public class LantaRenShareProvider extends LeftMessageProvider {

    public LantaRenShareProvider() {
        super();
    }

    public LantaRenShareProvider(int ignored) {
        super();
    }

    @Override
    public void onCommand(BaseViewHolder helper, IAttachmentBean item, Long attributeID) {
        // Passing true aligns the share type label to the start edge.
        LantaRenShareBinder.bindShareView(mContext, helper, item, true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_voice_room_share;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(Context context) {
        // Uses the same rule as the right-side provider, 60% of the shorter side; for example,
        // 720x1600 gives 432 pixels.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int minValueScreen = Math.min(screenWidth, screenHeight);
        return new ViewGroup.LayoutParams((int) (minValueScreen * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int viewType() {
        return 56;
    }
}
