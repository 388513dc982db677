// Stand-in for kotlinx.coroutines' internal ScopeCoroutine in obfuscated form (internal to the served
// kotlinx-coroutines, so not reachable): the coroutine of a coroutineScope/withContext block, skipped
// when the flow context check walks up from an emitting job.
package m9;

public abstract class y_2 {
}
