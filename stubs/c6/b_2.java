// Stand-in for Koin's BeanDefinition (R8 name c6.b_2): the type, the function that builds it and its kind.
package c6;

public final class b_2 {
    public final i6.a scopeQualifier;
    public final d5.d_2 primaryType;
    public final c5.p_2 definition;
    public final c_2 kind;

    public b_2(i6.a scopeQualifier, d5.d_2 primaryType, c5.p_2 definition, c_2 kind) {
        this.scopeQualifier = scopeQualifier;
        this.primaryType = primaryType;
        this.definition = definition;
        this.kind = kind;
    }
}
