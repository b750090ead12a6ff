/*
 * RecyclerView adapter for the chat bottom-bar options, built on BaseQuickAdapter: each item is a
 * string key that convert turns into an icon and a label in the row layout.
 */
package cn.lannenia.im.utils.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 * desc   : 聊天底部选项
 */
public class ChatActionAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * 拍照
     */
    public static final String TYPE_PHOTO="PHOTO";

    /**
     * 图片
     */
    public static final String TYPE_PICTURE="PICTURE";

    /**
     * 礼物
     */
    public static final String TYPE_GIFT="GIFT";
    /**
     * The layout must contain views with ids iv_icon and tv_name, since convert writes to both.
     */
    public ChatActionAdapter(int layoutResId, @Nullable List<String> datas) {
        super(layoutResId, datas);
    }

    /**
     * A switch on a String throws NullPointerException for a null item, so the list must hold
     * non-null keys.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, String s) {
        switch (s){
            case TYPE_PHOTO:
                helper.setImageResource(R.id.iv_icon,R.mipmap.im_icon_camera);
                helper.setText(R.id.tv_name,R.string.action_take_photo);
               // Without this break, PHOTO would fall through and be overwritten by the gift icon
               // and label.
               break;
            case TYPE_GIFT:
                helper.setImageResource(R.id.iv_icon,R.mipmap.im_icon_gift);
                // The GIFT key shows the string resource action_like_feel.
                helper.setText(R.id.tv_name,R.string.action_like_feel);
                break;
            // 图片及未知类型
            case TYPE_PICTURE:
            // PICTURE and any key not matched above, for example "VIDEO", both get the picture
            // icon and send-picture label.
            default:
                helper.setImageResource(R.id.iv_icon,R.mipmap.im_icon_picture);
                helper.setText(R.id.tv_name,R.string.action_send_pic);
        }


    }

}
