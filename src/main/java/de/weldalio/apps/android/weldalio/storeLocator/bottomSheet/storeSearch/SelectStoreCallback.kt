package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeSearch

import de.weldalio.apps.android.weldalio.storeLocator.models.StoreDistanceWrapper

/**
 * Called with the search result the user tapped.
 */
typealias SelectStoreCallback = (StoreDistanceWrapper) -> Unit
