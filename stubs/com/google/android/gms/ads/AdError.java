/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: a blank ad that loads at once. */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
