/*
 * Holds a parent link, host filters, an enabled flag and a mode, and prepares an HttpURLConnection
 * for a short HEAD request with a versioned User-Agent.
 */
package http;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

import appinfo.BuildConfig;

import routing.HostFilter;

public final class HeadRequestConfig {
  public Object parent;
  public Object filters;
  public boolean enabled;
  public int mode;

  public HeadRequestConfig(
      HeadRequestConfig parent, HostFilter[] filters, boolean enabled, int mode) {
    this.parent = parent;
    this.filters = filters;
    // Enabled only when filters exist: passing null filters forces false whatever the argument.
    this.enabled = filters != null && enabled;
    this.mode = mode;
  }

  public void configureHeadRequest(HttpURLConnection conn) throws ProtocolException {
    // Both the read and the connect timeout are 1500 ms.
    int maxWaitTime = (int) 1500L;
    conn.setReadTimeout(maxWaitTime);
    conn.setConnectTimeout(maxWaitTime);
    conn.setRequestMethod("HEAD");
    String version;
    // The version is read reflectively from BuildConfig.VERSION_NAME; a missing field, an access
    // failure or a null value falls back to 0.0.1, giving the fixed prefix plus " v0.0.1".
    try {
      Object obj = BuildConfig.class.getField("VERSION_NAME").get(null);
      if (obj == null) {
        version = "0.0.1";
      } else {
        version = obj.toString();
        if (version == null) {
          version = "0.0.1";
        }
      }
    } catch (Exception ex) {
      version = "0.0.1";
    }
    String userAgent = "SampleApp v" + version;
    conn.setRequestProperty("User-Agent", userAgent);
    // Asks the server to close the connection after the response instead of keeping it alive.
    conn.setRequestProperty("Connection", "close");
  }

  public HeadRequestConfig() {}
}
