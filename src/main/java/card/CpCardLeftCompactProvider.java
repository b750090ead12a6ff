package card;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.PackageDressUpAttachment;
import cn.ralvitor.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chatroom.message.LeftMessageProvider;

/**
 * Incoming dress-up card (a dress-up item sent from the package), view type 48: the item's icon
 * and name.
 */
public class CpCardLeftCompactProvider extends LeftMessageProvider {

    public CpCardLeftCompactProvider() {
        super(0);
    }

    /**
     * The int argument is ignored.
     */
    public CpCardLeftCompactProvider(int ignored) {
        super(0);
    }

    @Override
    public int viewType() {
        // The outgoing card uses 49.
        return 48;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_message_dress_up_in;
    }

    @Override
    public void onCommand(BaseViewHolder helper, IAttachmentBean command, Long time) {
        bindDressUp(helper, command);
    }

    /**
     * Fills the icon and name of a dress-up card; any other command leaves the row as it was.
     */
    public static void bindDressUp(BaseViewHolder helper, IAttachmentBean command) {
        if (!(command instanceof PackageDressUpAttachment)) {
            return;
        }
        PackageDressUpAttachment dressUp = (PackageDressUpAttachment) command;
        ImageView icon = helper.getView(R.id.iv_image);
        if (icon != null) {
            ImageLoader.getInstance().load(icon.getContext(), icon, dressUp.icon);
        }
        helper.setText(R.id.tv_name, TextUtils.isEmpty(dressUp.name) ? "" : dressUp.name);
    }
}
