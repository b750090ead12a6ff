package page

import app.route.RouteUtil

/**
 * Opens the schema that a tapped wish-house message or invite carries, through the app's routes.
 */
object PageTracker {

    @JvmStatic
    fun handleSchema(schema: String?) {
        RouteUtil.openPage(schema)
    }
}
