package de.weldalio.apps.android.weldalio.data.lifestyle.models

/**
 * Base gallery item model
 */
sealed interface LifeStyleGalleryItem
