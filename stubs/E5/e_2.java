// Stand-in for a library value provider (R8 name E5.e_2) that D5.h_2 holds.
package E5;

public interface e_2 {
    Object c();
}
