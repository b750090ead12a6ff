/*
 * Maps a role string to one of four badge image URLs, matching after trimming and upper-casing, so
 * null, blank or unknown roles get the last, fallback badge.
 */
package lantaren.badge

object RoleBadge {

    @JvmStatic
    fun getBadgeUrl(role: String?): String {
        return when (role?.trim()?.uppercase()) {
            "OWNER" ->
                "https://cdn.example/img/20260309/fdd04c214e24ba18fb008a40ac174b59.png"

            "MANAGER" ->
                "https://cdn.example/img/20260309/b7329e5626e6dc7f23a311b77d39a2b1.png"

            "ELDER" ->
                "https://cdn.example/img/20260309/393fae69e082fc08ee3a1ab9f992ac88.png"

            else ->
                "https://cdn.example/img/20260309/c9ad23c3fdc40e7b9796f7a7cc4752eb.png"
        }

    }


}
