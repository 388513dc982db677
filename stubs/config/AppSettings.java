// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its app settings (test devices).
package config;

public class AppSettings {
    public String[] testDevices;
}
