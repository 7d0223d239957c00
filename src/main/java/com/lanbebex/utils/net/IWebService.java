package com.lanbebex.utils.net;

/**
 * A web request made the way the platform supports; PlatformSpecificFactory picks the
 * implementation.
 */
public interface IWebService {

}
