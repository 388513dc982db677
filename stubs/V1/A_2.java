// Stand-in for an obfuscated androidx.paging internal (paging is not served); named by the merged callbacks' paging branches, which no app job reaches.
// CombinedLoadStates: d = the source's load states, whose d tells whether the refresh has finished.
package V1;

public class A_2 {
    public static class States {
        public boolean d;
    }

    public States d = new States();
}
