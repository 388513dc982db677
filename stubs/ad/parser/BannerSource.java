// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the result of parsing a response (native or standard banners).
package ad.parser;

public class BannerSource {
}
