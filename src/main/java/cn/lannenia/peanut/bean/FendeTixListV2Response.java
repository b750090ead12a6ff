/*
 * Paged list of FendeTixListV2Bean items that also carries a nullable recall_enabled flag read
 * from JSON; @Keep stops code shrinking from removing or renaming it.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@Keep
public final class FendeTixListV2Response extends BasePageBean<FendeTixListV2Bean> {

    /**
     * Not written by the parent's writeToParcel, so it is lost across a parcel.
     */
    @SerializedName("recall_enabled")
    @Nullable
    private Integer recallEnabled;

    @Nullable
    public final Integer getRecallEnabled() {
        return this.recallEnabled;
    }

    public final void setRecallEnabled(@Nullable Integer num) {
        this.recallEnabled = num;
    }
}
