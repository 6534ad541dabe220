/*
 * Startup tests for the app's container and its view-model wiring. The first test checks that the
 * Application is DtApplication and sets up MainActivity so that Container.global is filled. It
 * then calls a on container.l.b twice for every registered entry's primary type and compares the
 * two results according to the entry's kind. The second test checks that the view models
 * MainActivity exposes are the same instances that the viewModel helper returns for that activity.
 */
package com.quatanix;

import com.quatanix.presentation.ui.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import runtime.Container;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartupTest extends AppTestBase {
    @Test
    public void appStartResolvesEveryRegisteredClass() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DtApplication);
        Robolectric.buildActivity(MainActivity.class).setup();
        Container container = Container.global;
        assertNotNull(MMKV.c());
        k6.b_2 root = container.l.b;
        // Requiring more than 30 entries keeps the loop from passing on an empty or barely filled
        // registry.
        assertTrue(container.m.m.size() > 30);
        for (Map.Entry<String, e6.InstanceFactory> entry : container.m.m.entrySet()) {
            d5.d_2 type = entry.getValue().beanDefinition.primaryType;
            Object first = root.a(null, type, null);
            // The entry's key is the assertion message, so a failure names the registration.
            assertTrue(entry.getKey(), type.getJClass().isInstance(first));
            Object second = root.a(null, type, null);
            // For the Singleton kind both calls must return the same object; for any other kind
            // each call must return a new one.
            if (entry.getValue().beanDefinition.kind == c6.c_2.Singleton) {
                assertSame(entry.getKey(), first, second);
            } else {
                assertNotSame(entry.getKey(), first, second);
            }
        }
    }

    @Test
    public void activityViewModelsAreTheOnesItsFragmentsLookUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity.getMainViewModel(), viewModel(activity, app.config2.MainViewModel.class));
        assertSame(activity.getVpnViewModel(), viewModel(activity, app.config2.ConfigViewModel.class));
        assertSame(activity.getSettingsViewModel(), viewModel(activity, app.config2.AppConfigViewModel.class));
        assertSame(activity.getStatusViewModel(), viewModel(activity, app.config2.TextViewModel.class));
    }

    private static Object viewModel(MainActivity activity, Class<?> type) {
        // The activity is the first argument, so each assertSame passes only if this call and the
        // activity's getter give the same instance.
        return com.bumptech.glide.d_2.g(activity, null, d5.p_2.a(type), null);
    }
}
