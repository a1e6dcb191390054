/*
 * A card menu entry that carries the customer's Profile, which is never null.
 */
package de.weldalio.apps.android.weldalio.data.config.models

import de.weldalio.apps.android.weldalio.data.user.models.Profile

data class ProfileCardMenuItem(val customerProfile: Profile) : CardMenuItem
