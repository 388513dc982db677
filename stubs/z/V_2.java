// Stand-in for an unknown obfuscated closeable (grab-bag package z), named only by DispatchingSupplier case 19,
// which no app job reaches.
package z;

public class V_2 implements java.io.Closeable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
