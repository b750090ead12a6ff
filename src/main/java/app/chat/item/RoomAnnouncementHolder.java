/*
 * Renders a chat-room tip row in one of two forms. convert first decides whether the
 * ChatRoomMultiTipAttachment is a room announcement and fills any missing title or content by
 * reflection on its announcement object. It then either shows the dedicated announcement
 * container, or falls back to the single text view with an optional icon and highlighted or merged
 * text. Both paths pick a background in the same priority (resource id, URL, color string,
 * default) and wire row clicks. convert and loadBackgroundUrl share a tag on the text view that
 * records which background URL the current bind expects.
 */
package app.chat.item;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.animation4.ImageLoader;
import app.animation4.ScopedAnimationHost;
import app.chatroom.message.BaseMessageProvider;
import app.util.DensityUtils;
import app.util.ViewUtils;

import cn.ralvitor.image.ImageManager;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

import java.lang.reflect.Method;

import ninepatch.NinePatchChunk;
import ninepatch.NinePatchHelper;

public class RoomAnnouncementHolder extends BaseMessageProvider {
    /**
     * This is the businessType value that marks an announcement. convert also writes it onto any
     * attachment that isAnnouncement detects through one of its other fields.
     */
    public static final String BUSINESS_TYPE_ROOM_ANNOUNCEMENT = "ROOM_ANNOUNCEMENT";
    /**
     * End padding in dp that setEndPaddingDp applies to the text view: 10 when the icon view is
     * hidden and 20 when it is visible.
     */
    public static final int PADDING_WITHOUT_ICON = 10;
    public static final int PADDING_WITH_ICON = 20;

    public RoomAnnouncementHolder() {
        super(0);
    }

    public RoomAnnouncementHolder(int i) {
        super(0);
    }

    @Override
    public int viewType() {
        return 30;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_multi;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper item, int position) {
        IAttachmentBean attachm = CommandAttachmentUtil.getCommand(item);
        if (attachm instanceof ChatRoomMultiTipAttachment) {
            ChatRoomMultiTipAttachment attachment = (ChatRoomMultiTipAttachment) attachm;
            TextView textView = helper.getView(R.id.tv_content);
            // Clears the URL that an earlier bind of this row may still be loading.
            textView.setTag(R.id.tv_content, null);
            View announcementContainer = helper.getView(R.id.announcement_container);
            TextView tvAnnouncementTitle = helper.getView(R.id.tv_announcement_title);
            TextView tvAnnouncementContent = helper.getView(R.id.tv_announcement_content);
            ImageView hatKingIv = helper.getView(R.id.hat_king_iv);

            // 检查是否是房间公告
            boolean isAnnouncement = isAnnouncement(attachment);
            // Announcement title and content use this one color, both in the container and in the
            // fallback text view.
            int textColor = ContextCompat.getColor(mContext, R.color.color_75f6ff);
            if (isAnnouncement) {
                // This mutates the attachment object itself, so it stays marked as an announcement
                // even if its other announcement fields are later cleared.
                attachment.businessType = BUSINESS_TYPE_ROOM_ANNOUNCEMENT;
            }
            
            String announcementTitle = attachment.announcementTitle;
            String announcementContent = attachment.announcementContent;
            
            // 如果从ChatRoomMultiTipAttachment获取不到，尝试反射获取announcement对象
            if (isAnnouncement && attachment.announcement != null && 
                (TextUtils.isEmpty(announcementTitle) || announcementContent == null)) {
                // Reflection runs only when the title is empty or the content is null. If getTitle
                // is missing or throws, content is not read either and both keep the attachment's
                // values. If only getContent fails, the reflected title is kept together with the
                // original content. A non-String return fails its cast and ends in the matching
                // catch block.
                try {
                    Class<?> announcementClass = attachment.announcement.getClass();
                    Method getTitleMethod = announcementClass.getMethod("getTitle");
                    // The reflected value replaces the title even when it is null or empty, and
                    // that sends the row to the plain text path below.
                    announcementTitle = (String) getTitleMethod.invoke(attachment.announcement);
                    try {
                        Method getContentMethod = announcementClass.getMethod("getContent");
                        announcementContent = (String) getContentMethod.invoke(attachment.announcement);
                    } catch (Exception ignored) {
                        // 内容获取失败时保留原值
                    }
                } catch (Exception e) {
                    // 标题获取失败时不再读取内容
                }
            }
            
            // 房间公告消息特殊处理
            if (isAnnouncement && !TextUtils.isEmpty(announcementTitle)) {
                // 显示公告容器，隐藏普通消息视图
                textView.setVisibility(View.GONE);
                announcementContainer.setVisibility(View.VISIBLE);
                hatKingIv.setVisibility(View.GONE);

                // 设置公告标题和内容（优先使用message作为标题）
                String displayTitle = firstNonEmpty(attachment.message, announcementTitle);
                // firstNonEmpty prefers attachment.message. For example, message "Notice" with
                // title "Rules" shows "Notice"; the title appears only when message is null or
                // empty.
                tvAnnouncementTitle.setText(displayTitle);
                // Content can still be null here, so an empty string is set instead, which also
                // clears text left over from a previous bind of this recycled view.
                tvAnnouncementContent.setText(null != announcementContent ? announcementContent : "");

                // 设置文字颜色
                tvAnnouncementTitle.setTextColor(textColor);
                tvAnnouncementContent.setTextColor(textColor);

                // 处理背景图片或颜色
                if (null != attachment.bgResId && attachment.bgResId != 0) {
                    // 使用资源ID设置背景
                    try {
                        // bgResId is a boxed Integer, so it is checked for null before the
                        // comparison with 0. An id that getDrawable rejects throws, and the
                        // default shape is used instead; a null drawable leaves the background as
                        // it was.
                        Drawable bgDrawable = ContextCompat.getDrawable(mContext, attachment.bgResId);
                        if (bgDrawable != null) {
                            announcementContainer.setBackground(bgDrawable);
                        }
                    } catch (Exception e) {
                        announcementContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_message_h5_game_bg));
                    }
                } else if (null != attachment.bgUrl && !TextUtils.isEmpty(attachment.bgUrl)) {
                    // 有背景图URL时公告容器使用默认背景
                    announcementContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_message_h5_game_bg));
                } else if (null != attachment.bc && !TextUtils.isEmpty(attachment.bc)) {
                    // 使用背景色设置
                    ViewUtils.setRoundedBackground(announcementContainer,6.0F, CommonUtils2.parseColorOrZero(attachment.bc));
                } else {
                    // 默认背景
                    announcementContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_message_h5_game_bg));
                }

                // 设置点击事件（点击整条消息时触发公告容器的点击）
                helper.addOnClickListener(R.id.announcement_container);
                // Tapping anywhere on the row is replayed as a click on the container, so the
                // handler registered for the container id receives row taps as well.
                helper.itemView.setOnClickListener(v -> announcementContainer.performClick());

            } else {
                // 普通消息处理
                announcementContainer.setVisibility(View.GONE);
                // Visibilities, padding, text and background are all set again on this path,
                // because a recycled row may previously have shown an announcement or an icon.
                textView.setVisibility(View.VISIBLE);
                
                // 处理图标
                if (!TextUtils.isEmpty(attachment.icon)) {
                    hatKingIv.setVisibility(View.VISIBLE);
                    // An animated icon is tried first; only when startScopedAnimation returns
                    // false is the icon loaded as a static image through ImageManager.
                    boolean animationStarted = ScopedAnimationHost.startScopedAnimation(hatKingIv, attachment.icon, null);
                    if (!animationStarted) {
                        ImageManager.getInstance().display(mContext, hatKingIv, attachment.icon);
                    }
                    setEndPaddingDp(textView, PADDING_WITH_ICON);
                } else {
                    hatKingIv.setVisibility(View.GONE);
                    setEndPaddingDp(textView, PADDING_WITHOUT_ICON);
                }
                
                // 设置文字颜色和内容
                if (isAnnouncement) {
                    // 房间公告消息使用特定文字颜色（用于fallback显示）
                    textView.setTextColor(textColor);
                    // 合并显示：标题 + 内容
                    textView.setText(buildAnnouncementText(attachment.message, announcementTitle, announcementContent));
                } else {
                    // 普通消息使用白色文字
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    // A non-null highlightedMessage is used as is. Otherwise spans are built from
                    // hl_texts with the inherited click listener, and any exception during that
                    // falls back to the raw message text.
                    try {
                        if (null != attachment.highlightedMessage) {
                            textView.setText(attachment.highlightedMessage);
                        } else {
                            textView.setText(CommonUtils2.applyHighlightSpans(mContext,attachment.message,attachment.hl_texts,R.color.white, clickListener));
                        }
                    } catch (Exception e) {
                        textView.setText(attachment.message);
                    }
                }

                // 处理背景图片或颜色
                if (null != attachment.bgResId && attachment.bgResId != 0) {
                    // 使用资源ID设置背景
                    setBackgroundFromResId(textView, attachment.bgResId);
                } else if (null != attachment.bgUrl && !TextUtils.isEmpty(attachment.bgUrl)) {
                    // 使用URL加载背景图片
                    loadBackgroundUrl(textView, attachment.bgUrl);
                } else if (null != attachment.bc && !TextUtils.isEmpty(attachment.bc)) {
                    // 使用背景色设置
                    ViewUtils.setRoundedBackground(textView,6.0F, CommonUtils2.parseColorOrZero(attachment.bc));
                } else {
                    // 默认背景
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_message_h5_game_bg));
                }
                
                // 设置点击事件（传入textView作为触发View）
                helper.addOnClickListener(R.id.tv_content);
                // On this path the row's listener forwards to the text view for announcements. For
                // other tips it is cleared, so a listener set when this recycled row last showed
                // an announcement no longer fires.
                if (isAnnouncement) {
                    // 房间公告消息设置整体点击事件
                    helper.itemView.setOnClickListener(v -> textView.performClick());
                } else {
                    helper.itemView.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * 检查是否是房间公告消息
     */
    public final boolean isAnnouncement(ChatRoomMultiTipAttachment attachment) {
        // Any one of four signals counts: the businessType constant, a non-null announcement
        // object, a non-empty title, or non-null content (even empty content counts). Because
        // convert stamps businessType, a match here sticks to the attachment.
        return BUSINESS_TYPE_ROOM_ANNOUNCEMENT.equals(attachment.businessType) || 
               (null != attachment.announcement) ||
               (!TextUtils.isEmpty(attachment.announcementTitle)) ||
               (null != attachment.announcementContent);
    }

    /**
     * 构建公告文本（用于fallback显示）
     * 格式：标题 + 换行 + 内容
     * 如果内容为空，不显示换行
     */
    public final CharSequence buildAnnouncementText(String message, String title, String content) {
        // 有title时优先使用message作为标题，其次使用title；没有title时使用message
        String displayTitle = !TextUtils.isEmpty(title) ? firstNonEmpty(message, title) : message;
        
        // Traced examples: message "A", title "T", content "C" gives "A", a newline, then "C".
        // Message null, title "T", empty content gives just "T". With no title the message alone
        // is the heading, and a null heading becomes an empty string.
        if (TextUtils.isEmpty(content)) {
            // 没有内容，只显示标题
            return displayTitle != null ? displayTitle : "";
        }
        // 有内容，显示标题 + 换行 + 内容
        return (displayTitle != null ? displayTitle : "") + "\n" + content;
    }

    public final String firstNonEmpty(String priority, String fallback) {
        // Returns fallback whenever priority is null or empty, even if fallback itself is empty or
        // null.
        return TextUtils.isEmpty(priority) ? fallback : priority;
    }

    /**
     * 设置右侧内边距，单位为dp
     * 适用于TextView或类似布局，动态调整右侧间距
     */
    public final void setEndPaddingDp(TextView textView, int endDp) {
        // Only the end padding changes; start, top and bottom are read back from the view so their
        // current values survive. Relative padding follows layout direction, so the end side is
        // the left side in right-to-left layouts.
        textView.setPaddingRelative(textView.getPaddingStart(), textView.getPaddingTop(), 
            DensityUtils.dpToPx(mContext,endDp), textView.getPaddingBottom());
    }

    /**
     * 从资源ID设置背景
     */
    public final void setBackgroundFromResId(TextView textView, int bgResId) {
        // A null drawable leaves the current background untouched, while an exception replaces it
        // with the default shape.
        try {
            Drawable bgDrawable = ContextCompat.getDrawable(mContext, bgResId);
            if (bgDrawable != null) {
                textView.setBackground(bgDrawable);
            }
        } catch (Exception e) {
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_message_h5_game_bg));
        }
    }

    /**
     * 从URL加载背景图片并转换为点九图
     */
    public final void loadBackgroundUrl(TextView targetView, String url) {
        // Every outcome for the URL still bound to targetView sets some background: the
        // nine-patch, or the default shape after a null or recycled bitmap, a parse error, or a
        // load failure. Results for a URL the row no longer shows are ignored.
        if (targetView != null) {
            // The tag records the URL this bind expects. convert clears it at the start of every
            // bind, so a load started by an older bind finds a different value when it completes.
            targetView.setTag(R.id.tv_content, url);
        }
        ImageLoader.loadBitmapDefault(mContext, url, new ImageLoader.EmptyImageCallback<Bitmap>(0) {
            @Override
            public void onSuccess(Bitmap resource, View imageView) {
                if (targetView != null && !url.equals(targetView.getTag(R.id.tv_content))) {
                    return;
                }
                if (resource != null && !resource.isRecycled() && targetView != null) {
                    try {
                        // The bitmap is scanned for nine-patch markers to build a chunk. The chunk
                        // supplies the stretch data and padding for the NinePatchDrawable, and the
                        // URL becomes the drawable's source name.
                        NinePatchHelper helper = NinePatchHelper.create(resource);
                        NinePatchChunk chunk = helper.createChunk(resource);
                        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(mContext.getResources(),
                            helper.createBitmap(mContext.getResources(), resource, chunk),
                            chunk.toBytes(), chunk.padding, url);
                        targetView.setBackground(ninePatchDrawable);
                    } catch (Exception e) {
                        targetView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_message_h5_game_bg));
                    }
                } else if (targetView != null) {
                    // 失败时使用默认背景
                    targetView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_message_h5_game_bg));
                }
            }

            @Override
            public void onFail() {
                // A failure resets the background only while the tag still holds this URL, so a
                // stale failure cannot overwrite the background of a newer bind.
                if (targetView != null && url.equals(targetView.getTag(R.id.tv_content))) {
                    targetView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_room_message_h5_game_bg));
                }
            }
        });
    }
}
