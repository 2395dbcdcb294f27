/*
 * Stand-in for org.aviran.cookiebar2 (not served in the API the app calls): called when the
 * bar's action button is tapped.
 */
package org.aviran.cookiebar2;

public interface OnActionClickListener {
    void onClick();
}
