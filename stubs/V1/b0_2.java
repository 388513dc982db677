// Stand-in for an obfuscated androidx.paging internal (paging is not served); named by the merged callbacks' paging branches, which no app job reaches.
// LoadType.
package V1;

public enum b0_2 {
    REFRESH, PREPEND, APPEND
}
