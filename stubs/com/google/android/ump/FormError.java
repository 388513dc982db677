// Stand-in for Google UMP's FormError (the SDK is not served): only the type; the consent stand-ins never produce one.
package com.google.android.ump;

public final class FormError {
    private FormError() {}
}
