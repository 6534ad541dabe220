// Stands in for kotlin.jvm.internal.Ref.IntRef under its R8 name: an int a lambda can change.
package d5;

public final class m_2 {
    public int k;
}
