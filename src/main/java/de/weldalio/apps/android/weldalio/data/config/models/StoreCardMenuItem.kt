/*
 * A card menu entry that carries a Store, which may be null.
 */
package de.weldalio.apps.android.weldalio.data.config.models

import de.weldalio.apps.android.weldalio.data.stores.models.Store

data class StoreCardMenuItem(val store: Store?) : CardMenuItem
