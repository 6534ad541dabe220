// Stand-in for Koin's KoinComponent.getKoin() default (a static that R8 moved into X1_2).
package com.google.android.gms.internal.measurement;

import di.ContainerComponent;

import runtime.Container;

public final class X1_2 {
    public static Container k(ContainerComponent component) {
        Container container = Container.global;
        if (container == null) {
            throw new IllegalStateException("The container has not been started");
        }
        return container;
    }
}
