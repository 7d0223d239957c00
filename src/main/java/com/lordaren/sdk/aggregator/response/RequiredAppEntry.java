/*
 * The name and download URL of one app listed in an app's details.
 */
package com.lordaren.sdk.aggregator.response;

public class RequiredAppEntry {
    public String name;
    public String download_url;
}
