// Stand-in for an obfuscated androidx.paging internal (paging is not served); named by the merged callbacks' paging branches, which no app job reaches.
// PageEvent.Insert: a = its load type.
package V1;

public class h0_2 extends j0_2 {
    public b0_2 a = b0_2.REFRESH;
}
