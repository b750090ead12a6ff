/*
 * Binds chat-room text messages into a gradient-shadow text view: it first picks a background,
 * then builds the text and styles it with spans before display. The background is a remote bubble
 * image shown as a nine-patch, a solid color from the "tbg" extension, or the default drawable.
 * Entry notices get an enter prefix and their own highlight list, while ordinary messages may
 * carry "hlts" highlights. One reusable builder holds the text during each bind, so it must be
 * cleared before convert returns.
 */
package app.chat.message;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.common.span.ImageSpanHelper;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.view.gradient.GradientShadowTextView;

import app.util.DensityUtils;
import app.animation4.ImageLoader;
import app.chat.emoji.EmojiTextUtils;
import app.chatroom.message.ChatRoomUserProvider;
import antispam.ChatUserInfo;
import ninepatch.NinePatchChunk;
import ninepatch.NinePatchHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LantaRenTextItem extends ChatRoomUserProvider {
    /**
     * One span instance is shared by every bind and marks the current user's mention.
     */
    public final ForegroundColorSpan mentionColorSpan = new ForegroundColorSpan(Color.parseColor("#FEB64D"));
    /**
     * Reused across binds instead of allocated per item; each path out of convert clears it so the
     * next message starts empty.
     */
    public final SpannableStringBuilder textBuilder = new SpannableStringBuilder();

    public int paddingVertical;
    public int paddingHorizontal;
    public int imageMinHeight;
    public int textMinHeight;

    public LantaRenTextItem() {
        super(0);
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        
        // A zero value means not yet computed. The pixel sizes are worked out on the first bind,
        // once mContext is available, and then kept.
        if (paddingVertical == 0) {
            paddingVertical = DensityUtils.dp2px(mContext, 6.0F);
        }
        if (paddingHorizontal == 0) {
            paddingHorizontal = DensityUtils.dp2px(mContext, 10.0F);
        }
        if (imageMinHeight == 0) {
            imageMinHeight = DensityUtils.dp2px(mContext, 42.0F);
        }
        if (textMinHeight == 0) {
            textMinHeight = DensityUtils.dp2px(mContext, 26.0F);
        }
        
        GradientShadowTextView shadowTextView = helper.getView(R.id.tv_content);
        // Only chat-room wrappers carry bubble and extension data; any other message leaves the
        // view as it is.
        if (!(data instanceof ChatRoomMessageWrapper)) {
            textBuilder.clear();
            return;
        }
        
        ChatRoomMessageWrapper wrapper = (ChatRoomMessageWrapper) data;
        Map<String, Object> extension = wrapper.getExtension();
        String chatBubble = wrapper.getChatBubble();
        boolean hasCustomBackground = false;
        
        // The tag records which bubble this view expects, so a late image callback for a recycled
        // view can see it no longer matches.
        shadowTextView.setTag(chatBubble);
        if (!TextUtils.isEmpty(chatBubble)) {
            hasCustomBackground = true;
            // Shows the default padded style while the bubble image loads; the nine-patch replaces
            // it only if the tag still matches.
            applyH5Background(shadowTextView);
            ImageLoader.loadBitmapDefault(mContext, chatBubble, new ImageLoader.EmptyImageCallback<Bitmap>(0) {
                @Override
                public void onSuccess(Bitmap resource, @Nullable View target) {
                    if (chatBubble.equals(shadowTextView.getTag())) {
                        applyNinePatchBackground(shadowTextView, resource, chatBubble);
                    }
                }
            });
        } else if (extension != null && extension.containsKey("tbg")) {
            // The "tbg" value is a single color, used for both ends of the gradient, so the result
            // is a flat rounded box.
            hasCustomBackground = true;
            String gradient = (String) extension.get("tbg");
            applyGradientBackground(shadowTextView, gradient);
        } else {
            applyH5Background(shadowTextView);
        }
        
        String content;
        IAttachmentBean attachment = CommandAttachmentUtil.getCommand(data);
        // An entry attachment without enter_from is treated as an ordinary message.
        boolean isEnterMessage = attachment instanceof ChatRoomEnterAttachment && 
                ((ChatRoomEnterAttachment) attachment).enter_from != null;
        
        if (isEnterMessage) {
            textBuilder.append(mContext.getString(R.string.enter_first));
            content = ((ChatRoomEnterAttachment) attachment).enter_from.message;
        } else {
            content = data.getMessage().toString();
        }
        // Marks where the content begins after any enter prefix, so mention offsets found in
        // content can be mapped into the full text.
        int contentStart = textBuilder.length();
        textBuilder.append(content);
        
        IMExtension messageExtension = wrapper.getImExtension();
        String tagLabel = messageExtension != null ? messageExtension.tl : null;
        int tagWidth = 0;
        int tagHeight = 0;
        // A label ending in ".pag" is skipped. Any other label is appended as " [label]", and its
        // width and height default to 16dp when the extension gives zero.
        if (!TextUtils.isEmpty(tagLabel) && !tagLabel.endsWith(".pag")) {
            textBuilder.append(String.format(" [%s]", messageExtension.tl));
            float tlw = messageExtension.tlw == 0 ? 16.0F : messageExtension.tlw;
            tagWidth = DensityUtils.dp2px(mContext, tlw);
            tagHeight = DensityUtils.dp2px(mContext, messageExtension.tlh == 0 ? 16.0F : messageExtension.tlh);
        }
        
        SpannableString message;
        if (isEnterMessage) {
            message = CommonUtils2.applyHighlightSpans(mContext, textBuilder.toString(), 
                    ((ChatRoomEnterAttachment) attachment).enter_from.hl_texts, -1, clickListener);
        } else if (extension != null && extension.containsKey("hlts")) {
            // Each entry is expected to be a HashMap; a missing text, color or schema key becomes
            // an empty string.
            ArrayList rawHighlights = (ArrayList) extension.get("hlts");
            if (rawHighlights != null && !rawHighlights.isEmpty()) {
                ArrayList<HighLightBean> highlightBeans = new ArrayList<>();
                for (Object rawItem : rawHighlights) {
                    HashMap map = (HashMap) rawItem;
                    String text = map.containsKey("text") ? (String) map.get("text") : "";
                    String color = map.containsKey("color") ? (String) map.get("color") : "";
                    String schema = map.containsKey("schema") ? (String) map.get("schema") : "";
                    highlightBeans.add(new HighLightBean(text, color, schema));
                }
                message = CommonUtils2.applyHighlightSpans(mContext, textBuilder.toString(), 
                        highlightBeans, -1, clickListener);
            } else {
                // An empty or null "hlts" list gives plain text with no highlight spans.
                message = new SpannableString(textBuilder);
            }
        } else {
            message = new SpannableString(textBuilder);
        }
        
        List<Map<String, Object>> atList = wrapper.getAtList();
        if (atList != null && !atList.isEmpty()) {
            ChatUserInfo userInfo = IMManager.userInfo;
            if (userInfo != null) {
                try {
                    long uid = userInfo.getUid();
                    for (int i = 0; i < atList.size(); i++) {
                        Map<String, Object> atItem = atList.get(i);
                        Object atUidObj = atItem.get("uid");
                        // Only a String uid matching the signed-in user counts. The loop stops at
                        // the first such entry even if its name is not found in the content.
                        if (atUidObj instanceof String && Long.parseLong((String) atUidObj) == uid) {
                            String name = "@" + atItem.get("name");
                            // The offset comes from content and is shifted by where content starts
                            // in the built text, after any enter prefix.
                            int start = content.indexOf(name);
                            if (start != -1) {
                                // For example, with a 5-character prefix and content "hi @Ann",
                                // the name "@Ann" starts at 3, so the span covers 8 to 12.
                                message.setSpan(mentionColorSpan, contentStart + start, contentStart + start + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        try {
            // The "ts_v2" value is a comma-separated list handed to setColor. The shadow,
            // half-alpha black from Integer.MIN_VALUE, is drawn only over a custom background.
            if (extension != null && extension.containsKey("ts_v2")) {
                String tagSpec = (String) extension.get("ts_v2");
                if (!TextUtils.isEmpty(tagSpec)) {
                    shadowTextView.setColor(new ArrayList<>(Arrays.asList(tagSpec.split(","))));
                }
                if (hasCustomBackground) {
                    shadowTextView.setShadow(1.0F, 2.0F, 2.0F, Integer.MIN_VALUE);
                } else {
                    shadowTextView.resetShadow();
                }
            } else {
                // With no "ts_v2" value the color list and shadow are reset, so a recycled view
                // does not keep the last message's styling.
                shadowTextView.setColor(null);
                shadowTextView.resetShadow();
            }
        } catch (Exception ignored) {
        }
        
        // The tag size worked out above is passed along so the appended label can be sized.
        ImageSpanHelper.applyImageSpans(mContext, shadowTextView, message, tagWidth, tagHeight);
        SpannableStringBuilder displayText = new SpannableStringBuilder(message);
        // Emoji spans go on a builder copy of the message, covering the whole text.
        EmojiTextUtils.applyEmojiSpans(mContext, displayText, 0, displayText.length());
        shadowTextView.setText(displayText);
        // Needed so clickable spans made from highlight schemas respond to taps.
        shadowTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Clears the shared builder for the next bind.
        textBuilder.clear();
    }

    @Override
    public int contentLayout() {
        return R.layout.item_message_voice_room_text;
    }

    @Override
    public int viewType() {
        return 1;
    }

    /**
     * For example, "FF0000" becomes "#FF0000". Null, empty or unparseable input gives transparent
     * instead of throwing.
     */
    public final int parseColorSafe(@Nullable String src) {
        if (src == null) {
            return Color.TRANSPARENT;
        }
        if (src.length() == 0) {
            return Color.TRANSPARENT;
        }
        if (!src.startsWith("#")) {
            src = "#" + src;
        }
        try {
            return Color.parseColor(src);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    // Uses the loaded bitmap as a nine-patch background.
    public final void applyNinePatchBackground(TextView textView, Bitmap bitmap, String nameKey) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Padding is cleared and the larger image height used because the nine-patch chunk's own
        // padding places the text.
        textView.setPadding(0, 0, 0, 0);
        textView.setMinHeight(imageMinHeight);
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

    /**
     * Used both as the fallback style and as the placeholder while a bubble image loads.
     */
    public final void applyH5Background(TextView textView) {
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        textView.setMinHeight(textMinHeight);
        textView.setBackgroundResource(R.drawable.shape_room_message_h5_game_bg);
    }

    public final void applyGradientBackground(TextView textView, String gradient) {
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        textView.setMinHeight(textMinHeight);
        int color = parseColorSafe(gradient);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{color, color});
        drawable.setCornerRadius(DensityUtils.dp2px(mContext, 6.0F));
        textView.setBackground(drawable);
    }
}
