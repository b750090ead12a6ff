/*
 * Immutable request body for answering a question, serialized with Gson. The JSON keys come from
 * the annotations, not the field names: qaId goes out as question_id and selectId as answer_id.
 * Renaming a field leaves the payload unchanged, but editing an annotation changes it.
 */
package cn.lannenia.peanut.bean.trend;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

public final class PostTrendQABody {

    @SerializedName("question_id")
    @m_2
    private final String qaId;
    @SerializedName("answer_id")
    @m_2
    private final String selectId;

    @SerializedName("platform")
    @m_2
    private final String platform;

    public PostTrendQABody(@m_2 String qaId, @m_2 String selectId, @m_2 String platform) {
        this.qaId = qaId;
        this.selectId = selectId;
        this.platform = platform;
    }

    @m_2
    public final String getPlatform() {
        return platform;
    }

    @m_2
    public final String getQaId() {
        return qaId;
    }

    @m_2
    public final String getSelectId() {
        return selectId;
    }
}
