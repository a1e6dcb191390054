/*
 * Declares the one method that a component calls to inject a ReviewEditorController.
 */
package de.weldalio.apps.android.weldalio.ui.review;

public interface ReviewEditorController_GeneratedInjector {
  void injectReviewEditorController(ReviewEditorController reviewEditorController);
}
