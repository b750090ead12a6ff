package app.net

/** The source the IM SDK reads its values from, under the name the loader gives it. */
typealias EnvironmentKeyDelegate = NimConfigSource

object EnvironmentKeyDelegateLoader {

    const val TEST_DELEGATE_CLASS_NAME = "cn.lannenia.peanut.net.EnvironmentKeyTestDelegate"

    fun loadDelegate(): EnvironmentKeyDelegate {
        return try {
            // If the test delegate class is absent or cannot be built or cast, NimConfig is used.
            val delegateClass = Class.forName(TEST_DELEGATE_CLASS_NAME)
            delegateClass.getDeclaredConstructor().newInstance() as EnvironmentKeyDelegate
        } catch (e: ClassNotFoundException) {
            NimConfig()
        } catch (e: Exception) {
            NimConfig()
        }
    }
}
