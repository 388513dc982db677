// Stand-in for the AppLovin SDK's MessagingServiceImpl (the AppLovin SDK is not served): c(message)
// would deliver a communicator message to its subscribers; the stand-in has none, so it does nothing.
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public class MessagingServiceImpl {
    public static void c(AppLovinCommunicatorMessage message) {
    }
}
