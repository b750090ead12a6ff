package widget

/**
 * The TextWatcher whose callbacks do nothing unless overridden, under the name the input screens
 * import.
 */
typealias SimpleTextWatcher = textwatcher.SimpleTextWatcher
