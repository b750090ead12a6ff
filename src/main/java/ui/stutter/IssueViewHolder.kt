/*
 * Holds one issue-row binding and uses its reportIssueText view directly as the item view.
 */
package ui.stutter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LantaRenStutterDialogReportItemIssueBinding

class IssueViewHolder(val binding: LantaRenStutterDialogReportItemIssueBinding) :
    RecyclerView.ViewHolder(binding.reportIssueText)
