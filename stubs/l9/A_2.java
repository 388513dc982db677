// Stand-in for kotlinx.coroutines' internal SafeCollector in obfuscated form (internal to the served
// kotlinx-coroutines, so not reachable): c is the coroutine context the collector was created in.
package l9;

import kotlin.coroutines.CoroutineContext;

public class A_2 {
    public final CoroutineContext c;

    public A_2(CoroutineContext context) {
        this.c = context;
    }
}
