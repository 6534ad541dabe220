package routing;

/** A host rule of the request watchdog's filter list; the watchdog only keeps the list. */
public interface HostFilter {
}
