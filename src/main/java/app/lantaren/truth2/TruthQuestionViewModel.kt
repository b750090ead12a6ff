/*
 * Keeps two observable lists of QuestionInfoBean, the full question list and the selected list,
 * which callers replace wholesale through the setters and observe through the read-only getters.
 */
package app.lantaren.truth2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.QuestionInfoBean

class TruthQuestionViewModel : ViewModel() {

    private var questionsData = MutableLiveData<ArrayList<QuestionInfoBean>>()
    private val selectedListData = MutableLiveData<ArrayList<QuestionInfoBean>>()
    var selectedId: Long? = 0L

    fun getQuestions(): LiveData<ArrayList<QuestionInfoBean>> = questionsData

    fun getSelectedList(): LiveData<ArrayList<QuestionInfoBean>> = selectedListData

    fun clearSelection() {
        // Flags are cleared in place on the current lists and no new value is assigned, so
        // observers are not notified of this change.
        questionsData.value?.forEach { data -> data.select = false }
        selectedListData.value?.forEach { data -> data.select = false }
    }

    fun setSelectedList(list: ArrayList<QuestionInfoBean>?) {
        selectedListData.value = list
    }

    fun setQuestions(list: ArrayList<QuestionInfoBean>?) {
        questionsData.value = list
    }

}
