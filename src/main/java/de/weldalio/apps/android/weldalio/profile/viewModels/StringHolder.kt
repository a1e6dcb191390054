/*
 * Holds display text either as a literal string or as a string resource id, with an optional link
 * and a mandatory flag, and turns it into text against a Context. Each secondary constructor fills
 * one source: the resource form sets hasLink from whether a link was given, and the string forms
 * leave resourceId and link null.
 */
package de.weldalio.apps.android.weldalio.profile.viewModels

import android.content.Context
import androidx.annotation.StringRes
import de.weldalio.apps.android.weldalio.getMandatory

data class StringHolder(
    val string: String?,
    @StringRes val resourceId: Int?,
    val link: String?,
    val hasLink: Boolean = false,
    val mandatory: Boolean = false
) {

    constructor(@StringRes resourceId: Int, link: String? = null, mandatory: Boolean = false) : this(
        string = null,
        resourceId = resourceId,
        link = link,
        hasLink = link != null,
        mandatory = mandatory
    )


    constructor(string: String, hasLink: Boolean, mandatory: Boolean = false) : this(
        string = string,
        resourceId = null,
        link = null,
        hasLink = hasLink,
        mandatory = mandatory
    )

    constructor(string: String, hasLink: Boolean = false) : this(
        string = string,
        resourceId = null,
        link = null,
        hasLink = hasLink
    )

    /**
     * A literal string wins. Otherwise the resource is loaded with link as its format argument, so
     * a resource "Read %s" with link "terms" gives "Read terms". The result is null when neither
     * source is set.
     */
    fun toString(context: Context): String? {
        var string = this.string ?: when {
            resourceId != null && link != null -> context.resources.getString(resourceId, link)
            resourceId != null -> context.resources.getString(resourceId)
            else -> null
        }

        // getMandatory is applied only to non-null text, so a holder with no text stays null even
        // when mandatory.
        return when (mandatory) {
            true -> string?.getMandatory()
            else -> string
        }
    }
}
