/*
 * Picks implementations by platform level. When MiscConstants.SUPPORTS_GINGERBREAD is set, it
 * returns the Gingerbread preference saver and web service; otherwise it returns the legacy ones.
 */
package com.lanbebex.utils.components;

import com.lanbebex.utils.misc.MiscConstants;
import com.lanbebex.utils.net.GingerbreadWebService;
import com.lanbebex.utils.net.IWebService;
import com.lanbebex.utils.net.LegacyWebService;

/**
 * Wraps classes that are specific to Gingerbread+ devices.
 */
public class PlatformSpecificFactory {

  public static SharedPreferenceSaver getSharedPreferenceSaver() {
    return MiscConstants.SUPPORTS_GINGERBREAD ? new GingerbreadSharedPreferenceSaver() : new LegacySharedPreferenceSaver();
  }

  public static IWebService getWebService() {
    return MiscConstants.SUPPORTS_GINGERBREAD ? new GingerbreadWebService() : new LegacyWebService();
  }

  /**
   * Passes the timeout, URL, page data and method unchanged to whichever web service is chosen.
   */
  public static IWebService getWebService(int connectionTimeout, String url, String pageData, int method) {
    return MiscConstants.SUPPORTS_GINGERBREAD ? new GingerbreadWebService(connectionTimeout, url, pageData, method) : new LegacyWebService(connectionTimeout, url, pageData, method);
  }
}
