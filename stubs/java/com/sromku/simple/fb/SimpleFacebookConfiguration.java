// Stand-in for the simple-facebook library (not served): plain, no network; login and permissions granted, publish completes.
package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;

public class SimpleFacebookConfiguration {
	public static class Builder {
		public Builder setAppId(String appId) {
			return this;
		}

		public Builder setNamespace(String namespace) {
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			return this;
		}

		public Builder setLoginBehavior(SessionLoginBehavior behavior) {
			return this;
		}

		public Builder setDefaultAudience(SessionDefaultAudience audience) {
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration();
		}
	}
}
