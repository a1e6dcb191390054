/*
 * Contract for a step that advances through the Completable from onNext and emits StepEvents
 * through subscribeForEvents.
 */
package de.weldalio.apps.android.weldalio.ui.modelCasting.register.models

import io.reactivex.Completable
import io.reactivex.Observable

interface Step {
    fun onNext(): Completable
    fun onSelected()
    fun subscribeForEvents(): Observable<StepEvent>
}
