// Stand-in for koin-android's fragment view-model lookup (R8 name glide.c_2.h): the activity's shared instance,
// so that an event the activity posts reaches the fragment.
package com.bumptech.glide;

import androidx.fragment.app.Fragment;

public final class c_2 {
    public static Object h(Fragment fragment, i6.a qualifier, d5.d_2 type, c5.a parameters) {
        return d_2.g(fragment.requireActivity(), qualifier, type, parameters);
    }
}
