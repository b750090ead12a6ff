package dialog

/**
 * The AI pages' rule and tip dialog (title, text and one button) under the name the AI music pages
 * call it by.
 */
typealias RecordingDescDialog = cn.lannenia.peanut.dialog.AIDescDialog
