package de.weldalio.apps.android.weldalio.data.user.models

/**
 * The customer's clothing size (not the product size of data.products18.models.Size). Stored and
 * sent by constant name; label is the text shown in the size pickers and equals the name for every
 * real size, so Size.valueOf(label) gives the size back. N_A means no size was chosen.
 */
enum class Size(val label: String) {
    XS("XS"), S("S"), M("M"), L("L"), XL("XL"), XXL("XXL"), N_A("-")
}
