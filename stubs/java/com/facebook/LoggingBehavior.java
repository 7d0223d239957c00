// Stand-in for the Facebook SDK's LoggingBehavior: what Settings may add to its logging.
package com.facebook;

public enum LoggingBehavior {
	INCLUDE_ACCESS_TOKENS
}
