package app.startup;

/**
 * Returns a new instance each time get is called.
 */
public final class FactoryProvider implements D8.c_2 {
    @Override
    public Object get() {
        return new z8.g_2();
    }
}
