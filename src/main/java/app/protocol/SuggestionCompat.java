/*
 * Holds an empty init step; calling it changes nothing.
 */
package app.protocol;

/** Preparation for the Wi-Fi suggestion API, which needs none on the SDKs the app runs on. */
abstract class SuggestionCompat {
    static void init() {
    }
}
