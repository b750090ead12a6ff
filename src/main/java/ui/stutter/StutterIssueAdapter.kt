/*
 * Lists stutter issue options as selectable text rows. setData replaces both the options and the
 * selected set and redraws every row. Each bind marks a row selected when its issue is in the set
 * and colors the text from that state. Clicks pass the issue to onSelect without changing the
 * selection here, so a new selection appears only after the caller calls setData again.
 */
package ui.stutter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LantaRenStutterDialogReportItemIssueBinding
import cn.dorlalin.rtc.R
import cn.lannenia.peanut.module.lantaren.stutter.bean.StutterIssueOption
import constants.StutterIssue

class StutterIssueAdapter(private val onSelect: (StutterIssue) -> Unit) :
    RecyclerView.Adapter<IssueViewHolder>() {
    /**
     * Both fields are replaced wholesale by setData and read only during binding.
     */
    private var options: List<StutterIssueOption> = emptyList()
    private var selectedIssues: Set<StutterIssue> = emptySet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        val binding = LantaRenStutterDialogReportItemIssueBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return IssueViewHolder(binding)
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        val option = options[position]
        // An option with a null issue is shown unselected and has no click handling.
        val issue = option.issue
        holder.binding.reportIssueText.let {
            it.text = option.title
            // Selection is computed before the color so the text color follows it: white when
            // selected, the other color otherwise.
            it.isSelected = issue != null && selectedIssues.contains(issue)
            it.setTextColor(
                ContextCompat.getColor(
                    it.context,
                    if (it.isSelected) R.color.white
                    else cn.lannenia.im.R.color.color_B3FFFFFF,
                ),
            )
            // The listener is set or cleared on every bind, so a reused holder never keeps the
            // previous row's issue.
            it.setOnClickListener(
                if (issue == null) null else View.OnClickListener { v -> onIssueClick(issue, v) },
            )
        }
    }

    private fun onIssueClick(issue: StutterIssue, view: View) {
        onSelect(issue)
    }

    fun setData(selectedIssues: Set<StutterIssue>, options: List<StutterIssueOption>) {
        this@StutterIssueAdapter.options = options
        this@StutterIssueAdapter.selectedIssues = selectedIssues
        // Rebinds all rows because the options and the selection may both have changed.
        notifyDataSetChanged()
    }
}
