/*
 * Declares one method that injects the dependencies of a given NewsController.
 */
package de.weldalio.apps.android.weldalio.news;

public interface NewsController_GeneratedInjector {
  void injectNewsController(NewsController newsController);
}
