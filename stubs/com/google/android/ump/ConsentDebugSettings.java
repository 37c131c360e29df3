/* Stand-in for the User Messaging Platform SDK, which no registry here serves: consent needs no form and ads are allowed. */
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
