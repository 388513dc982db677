// Stand-in for an obfuscated class of an HTTP library that is not in the build: only a monitor that the
// merged callback locks while it runs a pending call.
package z9;

public class i_2 {
}
