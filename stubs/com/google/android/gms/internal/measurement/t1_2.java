// Stand-in for the app's own id constant that R8 moved into a gms class (t1_2): the id every
// backend call and the analytics USER_ID carry.
package com.google.android.gms.internal.measurement;

public final class t1_2 {
    public static final String b = "1";
}
