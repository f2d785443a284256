// Stand-in for the consent SDK's request parameters and their Builder.
package unnamed;

public class ConsentParameters {
    public final boolean tagForUnderAgeOfConsent;

    public ConsentParameters(Builder builder) {
        tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    public static class Builder {
        public boolean tagForUnderAgeOfConsent;
    }
}
