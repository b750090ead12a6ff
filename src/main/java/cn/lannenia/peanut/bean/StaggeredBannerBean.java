/*
 * Extends BannerBean with an optional second image and a direction type; LONGITUDINAL and
 * TRANSVERSE name the two direction values.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

public class StaggeredBannerBean extends BannerBean {

    public static final String LONGITUDINAL = "LONGITUDINAL";
    public static final String TRANSVERSE = "TRANSVERSE";


    @Nullable
    public String longitudinal_image;

    @Nullable
    public String image_direction_type;


}
