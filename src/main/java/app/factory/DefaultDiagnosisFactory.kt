package app.factory

import android.content.Context

class DefaultDiagnosisFactory : DiagnosisFactory {
    /**
     * Each call builds a new Diagnosis from the given context.
     */
    override fun create(context: Context): Diagnosis {
        return DiagnosisBuilder(context).build()
    }
}
