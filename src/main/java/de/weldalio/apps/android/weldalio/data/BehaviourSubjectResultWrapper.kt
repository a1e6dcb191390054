/*
 * Pairs a value and its context with a status that says where the value came from.
 */
package de.weldalio.apps.android.weldalio.data

data class BehaviourSubjectResultWrapper<T, C>(val value: T?, val context: C?, val status: ResultStatus) {
    /**
     * Requires a non-null value and an update status; FETCHING, FAILED and UNDEFINED give false.
     */
    fun hasValue(): Boolean {
        return value != null && listOf(ResultStatus.LOCAL_UPDATE, ResultStatus.LOCAL_UPDATE_ENRICH, ResultStatus.REMOTE_UPDATE).contains(status)
    }

    enum class ResultStatus {
        LOCAL_UPDATE,
        REMOTE_UPDATE,
        LOCAL_UPDATE_ENRICH,
        FETCHING,
        FAILED,
        UNDEFINED
    }
}
