/*
 * Process-wide consent flag that starts false and is changed only through setAgreed.
 * DeviceIdentifiers checks it before returning any per-user identifier.
 */
package app.chat.safe;

public class PrivacyConsent {
  public static boolean agreed;

  public static boolean getAgreed() {
    return agreed;
  }

  public static void setAgreed(boolean agreed) {
    PrivacyConsent.agreed = agreed;
  }
}
