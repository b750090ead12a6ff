/*
 * Chat message card built on GroupInMessageBase that fills the share layout through bindShareView
 * and passes true as its final flag. Its layout and sizing match ShareSecondCardAdapter, which
 * passes false and reports view type 0x39 instead of 0x38.
 */
package app.lantaren.share;

import android.content.Context;
import android.view.ViewGroup;

import app.chat.group.GroupInMessageBase;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import lantaren.LantaRenShareBinder;

public class ShareFirstCardAdapter extends GroupInMessageBase {

    public ShareFirstCardAdapter() {
        super();
    }

    @Override
    public void onCommand(BaseViewHolder baseViewHolder, IAttachmentBean iAttachmentBean, Long aLong) {
        LantaRenShareBinder.bindShareView(mContext, baseViewHolder, iAttachmentBean, true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_voice_room_share;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(Context parent) {
        // Uses 60% of the screen width in pixels, truncated by the int cast; for example, 1080 px
        // gives 648 and 1081 px gives 648 as well.
        int width = (int) (parent.getResources().getDisplayMetrics().widthPixels * 0.6);
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int viewType() {
        return 0x38;
    }

    public ShareFirstCardAdapter(int i) {
        super();
    }
}
