/*
 * Hilt_MusicService casts its component to this type to inject a MusicService.
 */
package de.weldalio.apps.android.weldalio.radio;

public interface MusicService_GeneratedInjector {
  void injectMusicService(MusicService musicService);
}
