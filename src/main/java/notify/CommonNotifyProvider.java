/*
 * Binds a chat list row for an invite command. convert takes the command out of the message
 * wrapper and fills the row only when that command is an invite attachment. It then loads the
 * cover, sets the name, hint and join label, and registers the join label for clicks.
 */
package notify;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.NewLantaRenInviteAttachment;
import cn.ralvitor.image.ImageLoader;

import com.lannenia.base.adapter.DefaultViewHolder;

import app.chatroom.message.BaseMessageProvider;

/**
 * Voice room invitation card, view type 63: the room's cover and name and a join button, whose
 * tap joins the room.
 */
public class CommonNotifyProvider extends BaseMessageProvider {

    public CommonNotifyProvider() {
        super(0);
    }

    public CommonNotifyProvider(int ignored) {
        super(0);
    }

    @Override
    public int viewType() {
        return 63;
    }

    @Override
    public int layout() {
        return R.layout.layout_new_voice_room_invite;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        IAttachmentBean command = CommandAttachmentUtil.getCommand(data);
        // Any other command leaves the recycled row as it was last bound.
        if (!(command instanceof NewLantaRenInviteAttachment)) {
            return;
        }
        NewLantaRenInviteAttachment invite = (NewLantaRenInviteAttachment) command;
        ImageView cover = helper.getView(R.id.cover_iv);
        // A layout without cover_iv skips the image load rather than failing.
        if (cover != null) {
            ImageLoader.getInstance().load(mContext, cover, invite.cover);
        }
        // A null or empty name still sets an empty string, which clears text left over from the
        // row's earlier binding.
        helper.setText(R.id.name_tv, TextUtils.isEmpty(invite.name) ? "" : invite.name);
        helper.setText(R.id.hint_tv, invite.getDesc(true));
        helper.setText(R.id.join_room_tv, mContext.getString(R.string.txt_join_room));
        // The click is registered on every bind, so each recycled invite row reports taps on its
        // join label.
        helper.addOnClickListener(R.id.join_room_tv);
    }
}
