// Stand-in for an obfuscated androidx.paging internal (paging is not served); named by the merged callbacks' paging branches, which no app job reaches.
// A differ: b.a = its cached event flow.
package V1;

public class d0_2 {
    public static class Source {
        public Object a = new F_2();
    }

    public final Source b = new Source();
}
