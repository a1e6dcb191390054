/*
 * Declares the one method that a component calls to inject a SocialMediaView.
 */
package de.weldalio.apps.android.weldalio.ui.socialMedia;

public interface SocialMediaView_GeneratedInjector {
  void injectSocialMediaView(SocialMediaView socialMediaView);
}
