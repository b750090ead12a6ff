/*
 * Orders diagnostic export entries by score, highest score first.
 */
package diagnose.export

class DescendingComparator<T> : Comparator<DiagnoseExporter.Entry>{
    override fun compare(left: DiagnoseExporter.Entry, right: DiagnoseExporter.Entry): Int {
        return compareValues(right.score, left.score)
    }

}
