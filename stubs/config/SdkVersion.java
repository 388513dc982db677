// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its version.
package config;

public class SdkVersion {
    public static String versionInt = "5021000";
}
