// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the engine of a standard ad view.
package ad.parser;

import ads.AdSize;

public interface AdViewEngine {
    void start();

    void pause();

    void stop();

    void prepare();

    void load();

    void destroy();

    void setListener(FeedbackViewModel listener);

    void onAdSize(AdSize adSize);
}
