/*
 * Shows the guide that invites the user to join a tribe, built from a UnionJoinGuideAttachment.
 * The attachment's gift name is put into the txt_union_join_guide_message string. That name is
 * coloured with a single highlight entry (#FFD58C), and color_614323 and the click listener are
 * passed to the same call. The unionHintBtn button is registered with the holder for child-click
 * handling. Messages with any other command are left unchanged.
 */
package app.chat.item;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chatroom.message.BaseMessageProvider;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.UnionJoinGuideAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 加入部落的引导提示消息。
 */
public class UnionJoinGuideItem extends BaseMessageProvider {

    public UnionJoinGuideItem() {
        super(0);
    }

    public UnionJoinGuideItem(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 117;
    }

    @Override
    public int layout() {
        return R.layout.item_union_join_guide;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder holder, IMessageWrapper message, int position) {
        IAttachmentBean command = CommandAttachmentUtil.getCommand(message);
        if (command instanceof UnionJoinGuideAttachment) {
            final String tempString = ((UnionJoinGuideAttachment) command).getGiftName();
            TextView tvTip = holder.getView(R.id.unionHintTv);
            List<HighLightBean> list = new ArrayList<>();
            HighLightBean data = new HighLightBean();
            // The same tempString is inserted into the formatted sentence at the line below. The
            // highlighted text is therefore exactly the gift name as it appears in the sentence.
            data.text = tempString;
            data.color = "#FFD58C";
            list.add(data);
            final String giftString = mContext.getString(R.string.txt_union_join_guide_message, tempString);
            tvTip.setText(CommonUtils2.applyHighlightSpans(mContext, giftString, list, R.color.color_614323, clickListener));
            // Only the button is registered. This provider does not handle the tap itself.
            holder.addOnClickListener(R.id.unionHintBtn);
        }
    }


}
