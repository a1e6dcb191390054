/*
 * Lists the sexes, each with a key equal to its name.
 */
package de.weldalio.apps.android.weldalio.data.user.models

enum class Sex(val parameterKey: String) {
    MALE("MALE"), FEMALE("FEMALE"), NONE("NONE"), N_A("N_A");

    fun isFemaleOrMale() = this == FEMALE || this == MALE
}
