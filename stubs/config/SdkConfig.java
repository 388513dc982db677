// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its configuration.
package config;

public class SdkConfig {
    public static AppSettings settings = new AppSettings();
}
