// Stand-in for Koin's FactoryInstanceFactory (R8 name e6.a): a new instance on every lookup.
package e6;

public final class a extends InstanceFactory {
    public a(c6.b_2 beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public Object get(k6.b_2 scope, h6.a parameters) {
        return create(scope, parameters);
    }
}
