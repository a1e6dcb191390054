package de.weldalio.apps.android.weldalio.ui.webView;

/**
 * Hilt_WebViewActivity casts its generated component to this type to inject the activity.
 */
public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
