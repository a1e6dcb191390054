/*
 * Wraps a single LifeStyleNews value; equality and copy follow that value.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews

data class LifeStyleWrapperStartPageItem(val news: LifeStyleNews)
