/*
 * Renders a newest-trend row. convert takes the command attachment from the message wrapper and
 * acts only when it is a NewestTrendAttachment: it loads the trend image, shows a label built from
 * the creation time, and registers two clickable views. Any other attachment type returns without
 * touching the row, so a recycled row keeps whatever it showed before.
 */
package app.chat.item;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;
import app.datetime.DateUtils;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.NewestTrendAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.Date;

public class NewestTrendHolder extends BaseMessageProvider {
    public NewestTrendHolder() {
        super(0);
    }

    public NewestTrendHolder(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 50;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_newest_trend;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        IAttachmentBean attachment1 = CommandAttachmentUtil.getCommand(item);
        if (attachment1 instanceof NewestTrendAttachment) {
            NewestTrendAttachment attachment = (NewestTrendAttachment) attachment1;
            RoundedImageView trendImageView = helper.getView(R.id.im_trend_image);
            ImageLoader.getInstance().display(mContext, trendImageView, attachment.trendImageUrl);
            // createTime goes straight into new Date(long), so it must be in epoch milliseconds,
            // not seconds, for DurationFormatter to produce a sensible label.
            helper.setText(R.id.im_trend_time_text, DateUtils.DurationFormatter.format(new Date(attachment.createTime)));
            // Both the row container and the image are registered for click dispatch by id, so
            // whoever handles these clicks must tell the two ids apart.
            helper.addOnClickListener(R.id.newest_trend_cl,R.id.im_trend_image);
        }
    }
}
