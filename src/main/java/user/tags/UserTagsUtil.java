/*
 * Rebuilds a row of tag views in a ViewGroup from a list of tag beans. setTagsView first calls f()
 * on each SVGAImageView child, then removes every child, and adds one view for each of the first
 * four beans: an SVGAImageView loaded through ImageLoader when the bean has an animation URL,
 * otherwise a TagTextView when ext is non-empty. An ext of "sex" shows the age with gender-based
 * colour and icon; any other ext uses the bean's own colours and description.
 */
package user.tags;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.view.TagTextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.R;
import com.lannenia.work.bean.MakeFriendsTagBean;

import app.util.DensityUtils;
import app.util.Logger3;


import java.util.List;

public class UserTagsUtil {
    public static void setTagsView(Context context, ViewGroup viewGroup, List<MakeFriendsTagBean> list, int gender, int age) {
        MakeFriendsTagBean animBean;
        Logger3.log("TAG", "-----------------UserTagsUtil------setTagsView--------------------------");
        if (viewGroup.getChildCount() > 0) {
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View childAt = viewGroup.getChildAt(index);
                if (childAt instanceof SVGAImageView) {
                    ((SVGAImageView) childAt).f();
                }
            }
        }
        viewGroup.removeAllViews();
        // Old views are already gone at this point, so a null or empty list leaves the group
        // empty.
        if (list == null || list.size() <= 0) {
            return;
        }
        // At most four tags are shown
        if (list.size() > 4) {
            // subList is a view of the caller's list, so the caller's list is not changed here.
            list = list.subList(0, 4);
        }
        for (int position = 0; position < list.size(); position++) {
            // -2 is WRAP_CONTENT for width and height; the animated branch overrides both below.
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(-2, -2);
            // Every tag but the last gets a 5dp right margin, so tags are spaced with no trailing
            // gap.
            if (position != list.size() - 1) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 5.0f), 0);
            }
            MakeFriendsTagBean tagBean = list.get(position);
            // A null bean ends the whole method, so later tags are skipped while earlier ones stay
            // added.
            if (tagBean == null) {
                return;
            }
            if (!TextUtils.isEmpty(tagBean.urlWithAnim())) {
                SVGAImageView svgaImageView = new SVGAImageView(context);
                viewGroup.addView(svgaImageView, layoutParams);
                ViewGroup.LayoutParams viewLayoutParams = svgaImageView.getLayoutParams();
                if (tagBean.getTag_w() > 0) {
                    animBean = tagBean;
                    // Width is one third of tag_w in dp; for example, tag_w 111 gives 37dp.
                    layoutParams.width = DensityUtils.dp2px(context, Float.parseFloat(String.valueOf(tagBean.getTag_w() / 3)));
                } else {
                    animBean = tagBean;
                    // Falls back to 37dp when tag_w is not positive.
                    layoutParams.width = DensityUtils.dp2px(context, 37.0f);
                }
                if (animBean.getTag_h() > 0) {
                    // Height is one third of tag_h in dp, capped at 20dp: tag_h 45 gives 15dp,
                    // while tag_h 90 gives 30, which is capped to 20dp.
                    layoutParams.height = animBean.getTag_h() / 3 > 20.0f ? DensityUtils.dp2px(context, 20.0f) : DensityUtils.dp2px(context, Float.parseFloat(String.valueOf(animBean.getTag_h() / 3)));
                } else {
                    // Falls back to 15dp when tag_h is not positive.
                    layoutParams.height = DensityUtils.dp2px(context, 15.0f);
                }
                svgaImageView.setLayoutParams(viewLayoutParams);
                ImageLoader.getInstance().loadInto(context, svgaImageView, animBean.urlWithAnim(), new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER));
            } else {
                MakeFriendsTagBean extBean = tagBean;
                // A bean with no animation URL and a null or empty ext adds no view.
                if (extBean.getExt() != null && !extBean.getExt().isEmpty()) {
                    if (extBean.getExt().equals("sex")) {
                        // A gender of 0 picks the girl icon and color_ff65a7; any other value
                        // picks the boy icon and color_4382ff, and the text is the age.
                        int iconRes = gender == 0 ? R.drawable.icon_profile_girl : R.drawable.icon_profile_boy;
                        viewGroup.addView(new TagTextView(context, ContextCompat.getColor(context, R.color.white), 0, ContextCompat.getColor(context, gender == 0 ? R.color.color_ff65a7 : R.color.color_4382ff), String.valueOf(age), iconRes, 12, -1, Boolean.FALSE), layoutParams);
                    } else {
                        // Color.parseColor throws IllegalArgumentException on an unknown colour
                        // string, which ends the method with earlier tags already added; a null
                        // desc is shown as empty text.
                        viewGroup.addView(new TagTextView(context, Color.parseColor(extBean.getFont_color()), Color.parseColor(extBean.getBorder_color()), Color.parseColor(extBean.getBg_color()), extBean.getDesc() == null ? "" : extBean.getDesc(), 0, 12, -1, Boolean.FALSE), layoutParams);
                    }
                }
            }
        }
    }
}
