// Stands in for kotlin.reflect.KClass under its R8 name: the Kotlin class of one Java class.
package d5;

public final class d_2 {
    private final Class<?> jClass;

    d_2(Class<?> jClass) {
        this.jClass = jClass;
    }

    public Class<?> getJClass() {
        return jClass;
    }

    @Override
    public String toString() {
        return "class " + jClass.getName();
    }
}
