// Stand-in for kotlinx.coroutines' internal flow NullSurrogate in obfuscated form (internal to the
// served kotlinx-coroutines, so not reachable): b is the "no value yet" marker of single-value collectors.
package l9;

public final class c_2 {
    public static final Object b = new Object();

    private c_2() {}
}
