/*
 * BaseMenuItem implementation with no constructor parameters or properties.
 */
package de.weldalio.apps.android.weldalio.data.config.models

class MenuItemDivider : BaseMenuItem
