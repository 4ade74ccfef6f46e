package com.selterex.app.notification;

/**
 * SportsMessagingService relies on the component returned by d() implementing this interface;
 * otherwise the cast there fails.
 */
public interface SportsMessagingServiceInjector {
  void injectService(SportsMessagingService service);
}
