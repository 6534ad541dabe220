// Stands in for kotlinx.coroutines.flow.Flow under its R8 name.
package o5;

public interface g_2 extends kotlinx.coroutines.flow.Flow<Object> {
}
