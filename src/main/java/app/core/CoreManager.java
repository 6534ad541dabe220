package app.core;

/**
 * A dependency that ProviderHolder type 4 looks up by class; no module registers it, so the
 * lookup fails with the container's missing-definition error.
 */
public final class CoreManager {
}
