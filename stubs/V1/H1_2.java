// Stand-in for an obfuscated androidx.paging internal (paging is not served); named by the merged callbacks' paging branches, which no app job reaches.
// A page-fetcher job whose q(cause) cancels it.
package V1;

public class H1_2 {
    public void q(Throwable cause) {
    }
}
