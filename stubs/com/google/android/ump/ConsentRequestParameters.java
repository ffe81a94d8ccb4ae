// Stand-in for the User Messaging Platform's ConsentRequestParameters, built through its Builder.
package com.google.android.ump;

public final class ConsentRequestParameters {
    /**
     * The stub stores this flag but gives no getter, so it goes unread, unlike the UMP class's
     * isTagForUnderAgeOfConsent().
     */
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static final class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            this.tagForUnderAgeOfConsent = underAge;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }
}
