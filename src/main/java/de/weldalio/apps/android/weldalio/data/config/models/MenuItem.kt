/*
 * Models one configured menu entry, which MenuItemJsonAdapter reads from JSON and which may hold
 * nested child items. The raw visibility string is parsed once into a VisibilityState, and the
 * hidden flag and the login and loyalty requirement flags are all derived from it. Items sort by
 * orderID.
 */
package de.weldalio.apps.android.weldalio.data.config.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuItem(
    val orderID: Int,
    val menuType: MenuType,
    val displayText: String,
    val translationKey: String? = null,
    val iconName: String?,
    val action: MenuAction = MenuAction.UNKNOWN,
    val properties: Map<String, Any>?,
    val visibility: String?,
    val menuItems: List<MenuItem>?,
    var accessType: AccessType = AccessType.BOTH
) : Comparable<MenuItem>, BaseMenuItem {

    /**
     * This is not a constructor parameter, so the JSON adapter neither reads nor writes it; its
     * value is fixed at construction from visibility.
     */
    @Transient
    private val visibilityState: VisibilityState = VisibilityState.valueOfRaw(visibility)

    // Any visibility value that is not recognised hides the item
    @Transient
    val isInvisible: Boolean = visibilityState == VisibilityState.VISIBILITY_UNKNOWN

    val requiredNonLoyalty: Boolean
        get() = visibilityState == VisibilityState.VISIBILITY_NOT_LOYALTY
    val requiresLogin: Boolean
        get() = visibilityState == VisibilityState.VISIBILITY_ONLY_LOGGED_IN
    val requiresLogout: Boolean
        get() = visibilityState == VisibilityState.VISIBILITY_ONLY_LOGGED_OUT
    val requiresLoyalty: Boolean
        get() = visibilityState == VisibilityState.VISIBILITY_ONLY_LOYALTY

    /**
     * Sorts ascending by orderID: comparing 2 against 5 gives -3, so the first item sorts earlier.
     */
    override fun compareTo(other: MenuItem): Int {
        return orderID.minus(other.orderID)
    }

    @Suppress("unused")
    enum class VisibilityState(val raw: String) {
        VISIBILITY_VISIBLE("visible"),
        VISIBILITY_ONLY_LOGGED_IN("onlyLoggedIn"),
        VISIBILITY_ONLY_LOGGED_OUT("onlyLoggedOut"),
        VISIBILITY_ONLY_LOYALTY("onlyLoyalty"),
        VISIBILITY_NOT_LOYALTY("notLoyalty"),
        VISIBILITY_UNKNOWN("unknown");

        companion object {
            /**
             * A missing value means visible. Matching is exact and case-sensitive, so
             * "OnlyLoggedIn" becomes VISIBILITY_UNKNOWN and isInvisible is true.
             */
            fun valueOfRaw(raw: String?): VisibilityState {
                if (raw == null) return VISIBILITY_VISIBLE
                return values().firstOrNull { it.raw == raw } ?: VISIBILITY_UNKNOWN
            }
        }
    }
}
