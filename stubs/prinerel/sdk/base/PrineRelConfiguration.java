// Stand-in for the PrineRel ad mediation SDK's configuration (the SDK is not served here): the
// context, app id and user consent handed to PrineRel.init.
package prinerel.sdk.base;

import android.content.Context;

public class PrineRelConfiguration {
    private final Context context;
    private final String appId;
    private final boolean userConsent;

    private PrineRelConfiguration(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        userConsent = builder.userConsent;
    }

    public Context getContext() {
        return context;
    }

    public boolean getUserConsent() {
        return userConsent;
    }

    public static class Builder {
        private final Context context;
        private final String appId;
        // No consent unless the app gives it.
        private boolean userConsent;

        public Builder(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        public Builder setUserConsent(boolean userConsent) {
            this.userConsent = userConsent;
            return this;
        }

        public PrineRelConfiguration build() {
            return new PrineRelConfiguration(this);
        }
    }
}
