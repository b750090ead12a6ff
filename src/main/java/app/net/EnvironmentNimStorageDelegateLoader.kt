package app.net

/** The source of the IM SDK's storage path, under the name the loader gives it. */
typealias EnvironmentNimStorageDelegate = NimPathSource

object EnvironmentNimStorageDelegateLoader {

    const val TEST_DELEGATE_CLASS_NAME = "cn.lannenia.peanut.net.EnvironmentNimStorageTestDelegate"

    fun loadDelegate(): EnvironmentNimStorageDelegate {
        return try {
            // Loaded by name through reflection; a missing class, failed construction or failed
            // cast all fall back to NimPathProvider.
            val delegateClass = Class.forName(TEST_DELEGATE_CLASS_NAME)
            delegateClass.getDeclaredConstructor().newInstance() as EnvironmentNimStorageDelegate
        } catch (e: ClassNotFoundException) {
            NimPathProvider()
        } catch (e: Exception) {
            NimPathProvider()
        }
    }
}
