// Stand-in for reCAPTCHA Enterprise (com.google.android.recaptcha), not served: an action name
// for a token request. Only the members the app's copies call (none).
package com.google.android.recaptcha;

public final class RecaptchaAction {
}
