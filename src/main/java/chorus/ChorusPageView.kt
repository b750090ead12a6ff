/*
 * Each default passes to the next, down to an empty bindResult, so a page that overrides setData
 * catches bindData and setData calls but not the later two.
 */
package chorus

/**
 * 合唱、抢唱与 KTV 面板里的一页：面板把当前阶段的数据交给它，切走时 clear。
 * 各页用不同的名字接数据（bindData、setData、onDataChanged、bindResult），
 * 面板叫哪一个，都会落到该页接数据的那个上。
 */
interface ChorusPageView {

    fun clear()

    fun bindData(data: Any?, flag: Boolean) = setData(data, flag)

    fun setData(data: Any?, flag: Boolean) = onDataChanged(data, flag)

    fun onDataChanged(data: Any?, flag: Boolean) = bindResult(data, flag)

    fun bindResult(result: Any?, flag: Boolean) {}
}
