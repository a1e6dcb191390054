/*
 * Declares one no-argument start() method that each implementing presenter supplies.
 */
package de.weldalio.apps.android.weldalio;

public interface BasePresenter {

    void start();
}
