/*
 * Event subclass that always passes true and an empty list to StepEvent.
 */
package de.weldalio.apps.android.weldalio.ui.modelCasting.register.models

class RegistrationCompleteEvent(val finished: Boolean = true) : StepEvent(true, emptyList())
