package com.lanbebex.utils.net;

/**
 * The web request for Gingerbread and later.
 */
public class GingerbreadWebService extends LegacyWebService {

  /**
   * Fields keep their defaults: zero timeout and method, null url and body.
   */
  public GingerbreadWebService() {

  }

  public GingerbreadWebService(int connectionTimeout, String url, String pageData, int method) {
    super(connectionTimeout, url, pageData, method);
  }
}
