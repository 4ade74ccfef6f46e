package com.selterex.app.notification;

/**
 * SportsMessagingService relies on the component returned by generatedComponent() implementing this interface;
 * otherwise the cast there fails.
 */
public interface SportsMessagingServiceInjector {
  void injectMessagingService(SportsMessagingService service);
}
