/*
 * Empty marker interface giving menu item models a shared supertype.
 */
package de.weldalio.apps.android.weldalio.data.config.models

interface BaseMenuItem
