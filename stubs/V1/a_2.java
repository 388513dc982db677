// Stand-in for an obfuscated androidx.paging internal (paging is not served); named by the merged callbacks' paging branches, which no app job reaches.
// A load-type event: a = its load type.
package V1;

public class a_2 {
    public b0_2 a;
}
