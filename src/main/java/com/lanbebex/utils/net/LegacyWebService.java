package com.lanbebex.utils.net;

/**
 * The web request for platforms before Gingerbread: its timeout, url, body and method.
 */
public class LegacyWebService implements IWebService {
  protected int connectionTimeout;
  protected String url;
  protected String pageData;
  protected int method;

  public LegacyWebService() {

  }

  /**
   * Stores the values as given; nothing here checks them or opens a connection.
   */
  public LegacyWebService(int connectionTimeout, String url, String pageData, int method) {
    this.connectionTimeout = connectionTimeout;
    this.url = url;
    this.pageData = pageData;
    this.method = method;
  }
}
