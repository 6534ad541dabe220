// Stand-in for Koin's indexKey (a static that R8 moved into d0.F_2): the registry key of a definition.
package d0;

public final class F_2 {
    // "fully.qualified.Class:qualifier:_root_", with an empty qualifier when there is none.
    public static String j(d5.d_2 type, i6.a qualifier, i6.a scopeQualifier) {
        return type.getJClass().getName() + ":" + (qualifier != null ? qualifier.value : "") + ":" + scopeQualifier.value;
    }
}
