/*
 * Keeps the filter's sex equal to a fixed gender. When a wrapper carries a non-null result whose
 * sex differs, it pushes a copy with that gender to the presenter's repository. A null value, or a
 * matching sex, causes no push.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import io.reactivex.rxjava3.functions.Consumer

internal class SetFilterForGenderConsumer(private val gender: Sex, private val presenter: ProductPresenter) : Consumer<BehaviourSubjectResultWrapper<FilterResult, *>> {
    override fun accept(wrapper: BehaviourSubjectResultWrapper<FilterResult, *>) {
        wrapper.value?.let { result ->
            if (result.sex != gender) {
                presenter.productFilterRepository.setFilterResult(result.copy(sex = gender))
            }
        }
    }
}
