package app.chat.message;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GameGiftAttachment;
import cn.lannenia.im.custom.command.GiftAppendContent;
import cn.lannenia.im.custom.command.LantaRenGiftAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.Gift;

import app.util.DensityUtils;
import app.animation4.ImageLoader;
import app.chatroom.message.BaseMessageProvider;
import im.chat.adapter.GiftTextFormatter;
import ninepatch.NinePatchChunk;
import ninepatch.NinePatchHelper;

import java.util.ArrayList;
import java.util.List;

public class GameGiftItem extends BaseMessageProvider {

    public int paddingVertical;
    public int paddingHorizontal;
    public int minHeight;

    public GameGiftItem() {
        super(0);
    }

    public GameGiftItem(int i) {
        super(0);
    }

    @Override
    public void convert(@NonNull DefaultViewHolder holder, IMessageWrapper item, int position) {
        if (paddingVertical == 0) {
            paddingVertical = DensityUtils.dp2px(mContext, 6.0F);
        }
        if (paddingHorizontal == 0) {
            paddingHorizontal = DensityUtils.dp2px(mContext, 10.0F);
        }
        if (minHeight == 0) {
            minHeight = DensityUtils.dp2px(mContext, 42.0F);
        }
        TextView textView = holder.getView(R.id.tv_content);
        IAttachmentBean attachment = CommandAttachmentUtil.getCommand(item);
        GiftAppendContent appendContent = null;
        String content = "";
        List<HighLightBean> highlights = null;
        
        if (attachment instanceof GiftAppendContent) {
            appendContent = (GiftAppendContent) attachment;
            content = appendContent.getAppendContent();
            highlights = appendContent.getHighLightBeans();
        }
        
        if (attachment instanceof LantaRenGiftAttachment) {
            try {
                LantaRenGiftAttachment giftAttachment = (LantaRenGiftAttachment) attachment;
                if (TextUtils.isEmpty(content)) {
                    StringBuilder builder = CommonUtils2.builder;
                    builder.delete(0, builder.length());
                    String sendName = GiftTextFormatter.stripPlaceholders(attachment instanceof GameGiftAttachment
                            ? ((GameGiftAttachment) attachment).sender_nick_name
                            : (String) item.getNickName());
                    builder.append(GiftTextFormatter.stripPlaceholders(mContext.getString(R.string.send_out, sendName)))
                            .append("\u0001");
                    if (attachment instanceof GameGiftAttachment) {
                        builder.append(GiftTextFormatter.stripPlaceholders(((GameGiftAttachment) attachment).extra_content));
                    }
                    
                    highlights = new ArrayList<>();
                    HighLightBean hl = new HighLightBean();
                    hl.text = sendName;
                    hl.color = "#FAC556";
                    highlights.add(hl);
                    content = builder.toString();
                    if (appendContent != null) {
                        appendContent.setAppendContent(content);
                        appendContent.setHighLightBeans(highlights);
                    }
                }
                Gift[] gifts = new Gift[1];
                gifts[0] = giftAttachment.getGift();
                GiftTextFormatter.setHighlightText(mContext, textView, content, highlights, 
                        "\u0001", null, gifts);
            } catch (Exception e) {
            }
        }
        
        textView.setTag(attachment instanceof GameGiftAttachment ? ((GameGiftAttachment) attachment).android_bg_img : null);
        if (attachment instanceof GameGiftAttachment) {
            GameGiftAttachment gameAttachment = (GameGiftAttachment) attachment;
            if (!TextUtils.isEmpty(gameAttachment.android_bg_img)) {
                applyBubbleStyle(textView);
                ImageLoader.loadBitmapDefault(mContext, gameAttachment.android_bg_img,
                        new ImageLoader.EmptyImageCallback<Bitmap>(0) {
                            @Override
                            public void onSuccess(Bitmap resource, @Nullable View target) {
                                if (gameAttachment.android_bg_img.equals(textView.getTag())) {
                                    applyNinePatch(textView, resource, gameAttachment.android_bg_img);
                                }
                            }
                        });
            } else {
                applyBubbleStyle(textView);
            }
        }
        
        holder.addOnClickListener(R.id.tv_content);
    }

    @Override
    public int layout() {
        return R.layout.item_message_game_gift;
    }

    @Override
    public int viewType() {
        return 59;
    }

    // Uses the loaded bitmap as a nine-patch background.
    private void applyNinePatch(TextView textView, Bitmap bitmap, String nameKey) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        textView.setPadding(0, 0, 0, 0);
        textView.setMinHeight(minHeight);
        NinePatchHelper helper = NinePatchHelper.from(bitmap);
        NinePatchChunk chunk = helper.createChunk(bitmap);
        Drawable drawable = new NinePatchDrawable(
                mContext.getResources(),
                helper.createBitmap(mContext.getResources(), bitmap, chunk),
                chunk.toBytes(),
                chunk.padding,
                nameKey);
        textView.setBackground(drawable);
    }

    private void applyBubbleStyle(TextView textView) {
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        textView.setBackgroundResource(R.drawable.shape_room_message_bg);
    }
}
