package app.data;

/**
 * A dependency that ProviderHolder type 3 and SyncClient look up by class; no module registers
 * it, so the lookup fails with the container's missing-definition error.
 */
public final class DataRepository {
}
