/*
 * Qualifier that marks the application-wide CoroutineScope binding.
 */
package de.weldalio.apps.android.weldalio.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
