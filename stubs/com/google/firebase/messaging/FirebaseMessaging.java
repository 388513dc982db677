// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (the SDK is not served): only the class, so its import resolves.
// The one use in src (app/crashreport/TaskDispatcher.kt) reads an obfuscated static `FirebaseMessaging.l`, which is not
// real API and is deliberately not stubbed here.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private FirebaseMessaging() {}
}
