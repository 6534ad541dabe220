// Stand-in for Koin's SingleInstanceFactory (R8 name e6.c_2): built on the first lookup, then kept.
package e6;

public final class c_2 extends InstanceFactory {
    private Object value;

    public c_2(c6.b_2 beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public synchronized Object get(k6.b_2 scope, h6.a parameters) {
        if (value == null) {
            value = create(scope, parameters);
        }
        return value;
    }

    // dropAll: forgets the instance, so the next container that loads this module builds its own.
    public synchronized void drop() {
        value = null;
    }
}
