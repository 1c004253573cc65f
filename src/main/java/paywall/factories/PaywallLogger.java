/*
 * Forwards each HTTP log line from HttpLoggingInterceptor to PaywallModule.logHttpMessage
 * unchanged.
 */
package paywall.factories;

import okhttp3.logging.HttpLoggingInterceptor;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

public final class PaywallLogger implements HttpLoggingInterceptor.Logger {
  @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
  public final void log(String str) {
    PaywallModule.logHttpMessage(str);
  }
}
