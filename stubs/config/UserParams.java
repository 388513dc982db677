// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the user params sent with a request.
package config;

import java.util.HashMap;
import java.util.Map;

public class UserParams {
    public final Map<String, String> allParams = new HashMap<>();
    public final Map<String, String> publicParams = new HashMap<>();

    public synchronized String getParam(String key) {
        return allParams.get(key);
    }
}
