/*
 * Binds an image chat message into a list row for both incoming and outgoing items. It picks an
 * image source from the attachment, blurs it when the message carries a lock flag of 1, shows the
 * unlock price labels only for locked images, and sets the click handling. A locked image in a
 * received message leaves the click to the adapter's child listener. Every other image opens a
 * full-screen media viewer with that one picture.
 */
package chat.image;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.image.ImageLoader.ImageOptions;
import app.statusbar.StatusBarHelper;
import app.keys2.RouteArgs;
import app.util.BlurTransformation;
import app.util.SpUtils;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.lannenia.work.bean.MediaItemBean;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 图片消息展示
 */
public class ImageMessageBinder {

    public static void bindImage(Context mContext, BaseViewHolder helper, IMessageWrapper item, boolean isSelf) {
        Object object = item.getPackageObj();
        // Objects that aren't IMMessage, and messages that aren't of image type, leave the row's
        // views untouched.
        if (object instanceof IMMessage) {
            NIMMessage message = (IMMessage) object;
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                String filePath = attachment.getPath();
                String thumbPath = attachment.getThumbPath();
                String netUrl = attachment.getUrl();
                attachment.getExtension();
                // -1 means no lock flag was found; only the value 1 counts as locked.
                int pay = -1;
                Map<String, Object> map = message.getRemoteExtension();
                Map<String, Object> map2 = message.getLocalExtension();
                // The stored value must be an Integer for the (int) cast to unbox it; any other
                // type throws ClassCastException.
                if (map != null && map.size() > 0) {
                    if (map.containsKey("lock_photo")) {
                        pay = (int) map.get("lock_photo");
                    }
                }
                // The local extension is read after the remote one, so it wins when both hold the
                // key: remote 1 with local 0 gives pay 0 and an unblurred image.
                if (map2 != null && map2.size() > 0) {
                    if (map2.containsKey("lock_photo")) {
                        pay = (int) map2.get("lock_photo");
                    }
                }
                NetImageView imageView = helper.getView(R.id.image_view);
                String imgUrl = "";

                // Source order is the local file path, then the network URL, then the thumbnail
                // path; if all three are empty, imgUrl stays "".
                if (TextUtils.isEmpty(filePath)) {
                    if (!TextUtils.isEmpty(netUrl)) {
                        imgUrl = netUrl;
                    } else if (!TextUtils.isEmpty(thumbPath)) {
                        imgUrl = thumbPath;
                    }
                } else {
                    imgUrl = filePath;
                }
                if (pay == 1) {
                    ImageLoader.getInstance().displayBlurTransformationImage(mContext, imageView, imgUrl, ImageOptions.defaults(), new BlurTransformation());
                } else {
                    ImageLoader.getInstance().loadImage(mContext, imageView, imgUrl);
                }

                // The unlock price comes from saved preferences; a stored value of 0 or below is
                // replaced by 10, so the label reads 10 diamonds.
                int diamond = SpUtils.getInt("UNLOCK_PHOTOS_DIAMOND_KEY");
                if (diamond <= 0) {
                    diamond = 10;
                }
                helper.setText(R.id.text_view, mContext.getString(R.string.unlock_diamond,
                        diamond));

                // The price text, title and icon are shown only for locked images and hidden
                // otherwise.
                helper.setVisible(R.id.text_view, pay == 1);
                helper.setVisible(R.id.text_title, pay == 1);
                helper.setVisible(R.id.icon_js_iv, pay == 1);

                if (pay == 1 && !isSelf) {
                    helper.addOnClickListener(R.id.image_view);
                } else {
                    // Copies imgUrl into a variable that is never reassigned so the click lambda
                    // can capture it.
                    String netPath = imgUrl;
                    imageView.setOnClickListener(v -> {
                        ArrayList<MediaItemBean> mediaList = new ArrayList<>();
                        MediaItemBean mediaBean = new MediaItemBean(netPath, "",
                                MediaItemBean.RESOURCE_TYPE_PICTURE);
                        mediaList.add(mediaBean);

                        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
                        boolean isLandscape = statusBarHelper.isScreenLandscape();
                        // The viewer route is chosen by the screen orientation at click time, not
                        // at bind time.
                        String path = isLandscape ? "/setting/landscape_media_viewer" : "/setting/media_viewer";
                        ARouter.getInstance().build(path)
                                .with(RouteArgs.mediaListArgsWithDown(mediaList, 0, true)).navigation();
                    });
                }
            }
        }
    }

}
