/*
 * Chat message card built on GroupOutMessageBase that fills the share layout through bindShareView
 * and passes false as its final flag. Apart from that flag and view type 0x39, it matches
 * ShareFirstCardAdapter.
 */
package app.lantaren.share;

import android.content.Context;
import android.view.ViewGroup;

import app.chat.group.GroupOutMessageBase;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import lantaren.LantaRenShareBinder;

public class ShareSecondCardAdapter extends GroupOutMessageBase {

    public ShareSecondCardAdapter() {
        super();
    }

    @Override
    public void onCommand(BaseViewHolder baseViewHolder, IAttachmentBean iAttachmentBean, Long aLong) {
        LantaRenShareBinder.bindShareView(mContext, baseViewHolder, iAttachmentBean, false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_voice_room_share;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(Context parent) {
        // Width is the screen width times 0.6, cast to int, so 720 px yields 432; height wraps the
        // content.
        int width = (int) (parent.getResources().getDisplayMetrics().widthPixels * 0.6);
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int viewType() {
        return 0x39;
    }

    public ShareSecondCardAdapter(int i) {
        super();
    }
}
