// Stand-in for the PrineRel ad mediation SDK's configuration (the SDK is not served here): the
// context and user consent handed to PrineRel.init.
package prinerel.sdk.base;

import android.content.Context;

public class PrineRelConfiguration {
    private final Context context;
    private final boolean userConsent;

    private PrineRelConfiguration(Builder builder) {
        context = builder.context;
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
        // No consent unless the app gives it.
        private boolean userConsent;

        public Builder(Context context, String appId) {
            this.context = context;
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
