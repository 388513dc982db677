/*
 * Routes view-model creation between two paths. A class that is a key in the factories map is
 * built through a ResultHolder made with this factory and the ViewModelSource. Any other class
 * goes to the fallback factory. The creation path without extras refuses mapped classes.
 */
package app.lifecycle;

import androidx.lifecycle.u0_2;
import androidx.lifecycle.x0_2;

import java.util.Map;

import app.inject.ViewModelSource;
import app.pager.DepthPageTransformer;
import app.viewmodel.ModelExtras;

public final class MappedViewModelFactory implements x0_2 {

    public static final DepthPageTransformer ZERO;
    public final Map factories;
    public final x0_2 factory;
    /**
     * Built in the constructor with a reference to this factory.
     */
    public final ResultHolder mappedFactory;

    static {
        ZERO = new DepthPageTransformer(0, 0);
    }

    public MappedViewModelFactory(Map factories, x0_2 factory, ViewModelSource viewModelInstance) {
        this.factories = factories;
        this.factory = factory;
        this.mappedFactory = new ResultHolder(0, this, viewModelInstance);
    }

    @Override
    public final u0_2 a(Class modelClass, ModelExtras extras) {
        // Only key presence matters here; the map's values are not read in this class.
        if (factories.containsKey(modelClass)) {
            return mappedFactory.a(modelClass, extras);
        }
        return factory.a(modelClass, extras);
    }

    @Override
    public final u0_2 b(Class modelClass) {
        // Mapped classes need the extras path, so this call throws instead of falling back to the
        // other factory.
        if (factories.containsKey(modelClass)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        } else {
            return factory.b(modelClass);
        }
    }

}
