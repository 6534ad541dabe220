package app.sync;

import di.ContainerComponent;

/**
 * A container component whose lazy DataRepository is ProviderFunction kind 17.
 */
public final class SyncClient implements ContainerComponent {
}
