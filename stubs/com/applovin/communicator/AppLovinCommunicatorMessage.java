// Stand-in for the AppLovin SDK's AppLovinCommunicatorMessage (the AppLovin SDK is not served): a
// message of the SDK's communicator, with its topic.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
    private final String topic;

    public AppLovinCommunicatorMessage(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }
}
