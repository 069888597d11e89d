/*
 * Immutable bundle of the context, remote config, foreground callback and feature flags that the
 * listener service reads; it can only be created through ConfigBuilder. The builder collects
 * values through chained setters. build then checks that a context and a callback were given and
 * that at least one feature is enabled before creating the config.
 */
package com.garmin.android.gncs;

import android.content.Context;

import com.garmin.health.NotificationAccessPromptCallback;
import com.garmin.health.AbstractRemoteConfig;

/**
 * Holds side effects for the {@link GNCSListenerService}
 */
public final class GNCSListenerServiceConfig {
  /**
   * Always an application context, because setContext stores getApplicationContext() of whatever
   * it receives.
   */
  private Context appContext;
  /**
   * May be null: build does not require it, although the service passes it on to feature
   * initialization.
   */
  private AbstractRemoteConfig remoteConfig;
  private NotificationAccessPromptCallback appCallback;
  private boolean smartNotificationsSupported;
  private boolean musicControlsSupported;

  private GNCSListenerServiceConfig() {
  }

  private GNCSListenerServiceConfig(Context appContext,
                                    AbstractRemoteConfig remoteConfig,
                                    NotificationAccessPromptCallback appCallback,
                                    boolean smartNotificationsSupported,
                                    boolean musicControlsSupported) {
    this.appContext = appContext;
    this.remoteConfig = remoteConfig;
    this.appCallback = appCallback;
    this.smartNotificationsSupported = smartNotificationsSupported;
    this.musicControlsSupported = musicControlsSupported;
  }

  /**
   * @return app callback
   */
  public NotificationAccessPromptCallback getAppCallback() {
    return appCallback;
  }

  /**
   * @return android context
   */
  public Context getAppContext() {
    return appContext;
  }

  /**
   * @return remote config
   */
  public AbstractRemoteConfig getRemoteConfig() {
    return remoteConfig;
  }

  /**
   * @return whether music controller is supported by this listener
   */
  public boolean isMusicControlsSupported() {
    return musicControlsSupported;
  }

  /**
   * @return whether smart notifications are supported by this listener
   */
  public boolean isSmartNotificationsSupported() {
    return smartNotificationsSupported;
  }

  @Override
  public String toString() {
    return "GNCSListenerServiceConfig{" +
            "appContext=" + appContext +
            ", remoteConfig=" + remoteConfig +
            ", appCallback=" + appCallback +
            ", smartNotificationsSupported=" + smartNotificationsSupported +
            ", musicControlsSupported=" + musicControlsSupported +
            '}';
  }

  public static class ConfigBuilder {
    private Context appContext;
    private AbstractRemoteConfig remoteConfig;
    private NotificationAccessPromptCallback appCallback;
    private boolean smartNotificationsSupported;
    private boolean musicControlsSupported;

    /**
     * smartNotificationsSupported is not set here but starts false like the other flag, so a fresh
     * builder fails build until a context, a callback and a feature are supplied.
     */
    public ConfigBuilder() {
      this.appContext = null;
      this.remoteConfig = null;
      this.appCallback = null;
      this.musicControlsSupported = false;
    }

    /**
     * @return a {@link GNCSListenerServiceConfig} object which holds all side effects for the {@link GNCSListenerService} to function.
     */
    public GNCSListenerServiceConfig build() {
      // The checks run in this order, so a builder that is missing everything reports the context
      // first.
      if (this.appContext == null) {
        throw new NullPointerException("missing appContext, should call 'GNCSListenerServiceConfigBuilder.context'");
      } else if (this.appCallback == null) {
        throw new NullPointerException("missing appCallback, should call 'GNCSListenerServiceConfigBuilder.appCallback'");
      } else if (!this.smartNotificationsSupported && !musicControlsSupported) {
        // Example: with both flags false this throws UnsupportedOperationException even when the
        // context and callback are set.
        throw new UnsupportedOperationException("at least one of 'GNCSListenerServiceConfigBuilder.smartNotificationsSupported(true)' or 'GNCSListenerServiceConfigBuilder.musicControlsSupported(true)' must be called");
      } else {
        return new GNCSListenerServiceConfig(this.appContext, this.remoteConfig, this.appCallback, this.smartNotificationsSupported, this.musicControlsSupported);
      }
    }

    public ConfigBuilder setContext(Context appContext) {
      // Passing null throws NullPointerException here, not later at build.
      this.appContext = appContext.getApplicationContext();
      return this;
    }

    /**
     * No validation is done, so null is accepted.
     */
    public ConfigBuilder setRemoteConfig(AbstractRemoteConfig remoteConfig) {
      this.remoteConfig = remoteConfig;
      return this;
    }

    public ConfigBuilder setAppCallback(NotificationAccessPromptCallback appCallback) {
      this.appCallback = appCallback;
      return this;
    }

    public ConfigBuilder setSmartNotificationsSupported(boolean smartNotificationsSupported) {
      this.smartNotificationsSupported = smartNotificationsSupported;
      return this;
    }

    public ConfigBuilder setMusicControlsSupported(boolean musicControlsSupported) {
      this.musicControlsSupported = musicControlsSupported;
      return this;
    }
  }

}
