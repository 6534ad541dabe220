// Stand-in for Koin's InstanceFactory: builds the instances of one definition.
package e6;

public abstract class InstanceFactory {
    public final c6.b_2 beanDefinition;

    protected InstanceFactory(c6.b_2 beanDefinition) {
        this.beanDefinition = beanDefinition;
    }

    public abstract Object get(k6.b_2 scope, h6.a parameters);

    protected final Object create(k6.b_2 scope, h6.a parameters) {
        try {
            return beanDefinition.definition.e(scope, parameters);
        } catch (RuntimeException exception) {
            // This stub throws IllegalStateException, whereas Koin throws
            // InstanceCreationException.
            throw new IllegalStateException("Could not create instance for " + beanDefinition.primaryType, exception);
        }
    }
}
