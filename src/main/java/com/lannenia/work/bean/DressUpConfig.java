/*
 * Describes a dress-up resource: size, name, optional per-platform icon URLs, an optional SVGA
 * animation URL and colorful-nickname data. type starts as an empty string, so getResType gives
 * null only if null is assigned.
 */
package com.lannenia.work.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 装扮
 */
public class DressUpConfig implements IResConfig  {
    public int height;
    public int width;
    public String name;
    @Nullable
    public String icon_url;
    @Nullable
    public String icon_url_ios;
    @Nullable
    public String icon_url_android;
    @Nullable
    public String svga_anim_url;
    public String type = "";

    //用户彩色昵称数据
    public @Nullable UserColorfulNickNameInfoBean user_colorful_nick_name_dto;

    //获取资源类型
    @Override
    public @NonNull String getResType(){
        return type;
    }
}
