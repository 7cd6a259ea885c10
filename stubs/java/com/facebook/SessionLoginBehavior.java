// Stand-in for the Facebook SDK 3 enum (not served).
package com.facebook;

public enum SessionLoginBehavior {
	SSO_WITH_FALLBACK
}
