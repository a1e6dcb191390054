/*
 * Orders SelectableFilterItem values by the natural order of their text, compared with
 * compareValues.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import java.util.Comparator

private class FilterTextComparator<T> : Comparator<SelectableFilterItem> {
    override fun compare(a: SelectableFilterItem, b: SelectableFilterItem) = compareValues(a.text, b.text)
}
