/*
 * View contract whose single method receives a presenter of type T.
 */
package de.weldalio.apps.android.weldalio;

public interface BaseView<T> {

    void setPresenter(T presenter);

}
