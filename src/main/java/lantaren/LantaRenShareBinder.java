/*
 * Fills the shared voice room card layout from a ShareLantaRenAttachment. The left and right
 * message providers both call it from onCommand, and only the alignment flag differs between them.
 */
package lantaren;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ShareLantaRenAttachment;

import com.chad.library.adapter.base.BaseViewHolder;

public class LantaRenShareBinder {

    /**
     * Binds a shared voice room card. Items that are not ShareLantaRenAttachment leave the views
     * untouched. isLeft only affects alignment of the share type label.
     */
    public static void bindShareView(Context context, BaseViewHolder helper, IAttachmentBean item, boolean isLeft) {
        if (item instanceof ShareLantaRenAttachment) {
            ShareLantaRenAttachment attachment = ((ShareLantaRenAttachment) item);
            RoundedImageView mRoundedImageView = helper.getView(R.id.voice_room_image);

            ImageView imgLock = helper.getView(R.id.img_pass_room_lock);
            // The lock icon shows only when authority_type equals "ENCRYPTION" exactly;
            // TextUtils.equals also accepts a null value, which hides the icon.
            imgLock.setVisibility(TextUtils.equals(attachment.authority_type, "ENCRYPTION") ? View.VISIBLE : View.GONE);

            ImageLoader.getInstance().loadImage(context, mRoundedImageView, attachment.cover);
            helper.setText(R.id.voice_room_hint_txt, attachment.title);
            helper.setText(R.id.voice_room_people_number_tv, attachment.desc);

            TextView shareTypeTv = helper.getView(R.id.share_type_tv);

            //设置语聊房左右显示
            int gravity = Gravity.CENTER_VERTICAL;
            // Left-side messages align the label to the start edge and right-side ones to the end
            // edge; CENTER_VERTICAL is kept in both cases.
            if (isLeft) {
                gravity = gravity | Gravity.START;
            } else {
                gravity = gravity | Gravity.END;
            }
            shareTypeTv.setGravity(gravity);

            // Registers these two child ids with the adapter, so clicks on the card and on its
            // button reach the adapter's child click listener.
            helper.addOnClickListener(R.id.voice_room_share_cl, R.id.voice_room_button_tv);
        }
    }
}
