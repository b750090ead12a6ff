/*
 * A paged response for team rivals. Gson maps the id and top keys on top of the item list and
 * paging from BasePageBean, and any missing key leaves its field at 0.
 */
package cn.lannenia.peanut.module.lantaren.module.wz.bean;

import androidx.annotation.Keep;

import cn.lannenia.peanut.bean.BasePageBean;

import com.google.gson.annotations.SerializedName;

@Keep
public final class BriviBexTeamRivalPageBean extends BasePageBean<BriviBexTeamRivalItemBean> {
    @SerializedName("id")
    private long id;

    @SerializedName("top")
    private int top;

    public final long getId() {
        return id;
    }

    public final int getTop() {
        return top;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTop(int top) {
        this.top = top;
    }
}
