/*
 * Shows image messages in the chat room list under view type 5. A privacy image type of 1 gives a
 * blurred image and visible unlock labels. Other images first try a scoped animation and fall back
 * to a plain load. A click listener on the content image is registered for every chat room
 * message, locked or not. When the holder is recycled, its animations and loaded image are
 * cleared.
 */
package chat.image;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.ralvitor.image.ImageLoader.ImageOptions;
import app.animation4.ScopedAnimationHost;
import app.chatroom.message.ChatRoomUserProvider;
import app.util.BlurTransformation;
import app.util.SpUtils;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * @desc: 语音房间图片消息
 */
public class LantaRenImageItem extends ChatRoomUserProvider {
    /**
     * Both constructors call super(0), and the int argument of the second one is ignored.
     */
    public LantaRenImageItem() {
        super(0);
    }

    @Override
    public int contentLayout() {
        return R.layout.item_message_voice_room_img;
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        // Data that isn't a ChatRoomMessageWrapper gets only the parent binding and no click
        // listener.
        if (data instanceof ChatRoomMessageWrapper) {
            ChatRoomMessageWrapper chatRoomMessage = (ChatRoomMessageWrapper) data;
            NetImageView imageView = helper.getView(R.id.content_iv);

            MsgAttachment msgAttachment = data.getAttachment();
            // A non-image attachment skips the image and label steps, but the click listener below
            // is still added.
            if (msgAttachment instanceof ImageAttachment) {
                ImageAttachment imageAttachment = (ImageAttachment) msgAttachment;
                String filePath = imageAttachment.getPath();
                // An empty local path falls back to the remote URL. Unlike ImageMessageBinder,
                // this has no thumbnail fallback.
                if (TextUtils.isEmpty(filePath)) {
                    filePath = imageAttachment.getUrl();
                }
                if (chatRoomMessage.getPrivacyImageType() == 1) {
                    ImageLoader.getInstance().loadWithTransformation(mContext, imageView, filePath, ImageOptions.defaults(), new BlurTransformation());
                } else {
                    // startScopedAnimation returns false when it does not take over the view, and
                    // only then is a static image loaded with matching options.
                    if (!ScopedAnimationHost.startScopedAnimation(imageView, filePath, new ImageOptions(R.color.color_eeeeee, R.color.color_eeeeee, ImageView.ScaleType.CENTER_CROP))) {
                        // These values are colour resource ids, passed in the same way as the
                        // options on the animated path.
                        int width = R.color.color_eeeeee;
                        int height = R.color.color_eeeeee;
                        ImageLoader.getInstance().loadImageWithOptions(mContext, imageView, filePath, new ImageOptions(width, height, ImageView.ScaleType.CENTER_CROP));
                    }
                }
                // The unlock price is read from preferences; 0 or less falls back to 10.
                int diamond = SpUtils.getInt("UNLOCK_PHOTOS_DIAMOND_KEY");
                if (diamond <= 0) {
                    diamond = 10;
                }
                helper.setText(R.id.text_view, mContext.getString(R.string.unlock_diamond,
                        diamond));

                helper.setVisible(R.id.text_view, chatRoomMessage.getPrivacyImageType() == 1);
                helper.setVisible(R.id.text_title, chatRoomMessage.getPrivacyImageType() == 1);
                helper.setVisible(R.id.icon_js_iv, chatRoomMessage.getPrivacyImageType() == 1);


            }
            // The click is registered whatever the privacy type, so the adapter's child listener
            // handles both locked and normal images.
            helper.addOnClickListener(R.id.content_iv);
        }
    }


    @Override
    public void recycleViewHolder(DefaultViewHolder viewHolder) {
        super.recycleViewHolder(viewHolder);

        // Clearing both the animation and the loaded image stops a reused row from showing the
        // previous message's picture.
        final NetImageView imageView = viewHolder.getView(R.id.content_iv);
        ScopedAnimationHost.clearAllScopedAnimations(imageView);
        ImageLoader.getInstance().clearImage(mContext, imageView);
    }

    public LantaRenImageItem(int i) {
        super(0);
    }
}
