package com.google.android.gms.internal.measurement;

/**
 * The app's id, which every backend call and the analytics USER_ID carry.
 */
public final class t1_2 {
    public static final String b = "1";
}
