/*
 * Describes one pet's stage, level, name, colour range, images, status and score, plus two lists,
 * of which only wait is marked nullable.
 */
package cn.lannenia.peanut.bean.pet;

import androidx.annotation.Nullable;

import java.util.List;

public class PetInfo {
    public String key;
    public String stage;
    public int level;
    public String name;
    public String start_rgb;
    public String end_rgb;
    public String house_img;
    public String rare_tag_img;
    public int pet_status;
    @Nullable
    public List<String> wait;
    public List<String> wait_v2;
    public long score;
}
