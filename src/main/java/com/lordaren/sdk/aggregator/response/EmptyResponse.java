/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.lordaren.sdk.aggregator.response;

public class EmptyResponse {
}
