// Stand-in for an unknown obfuscated holder whose b is a coroutine Job (a merged callback cancels it).
package A;

public class i_2 {
    public Object b;
}
