// Stand-in for Firebase transport's Priority.
package transportapi;

/**
 * Firebase's Priority also has VERY_LOW, between these; ordinals differ.
 */
public enum DeliveryPriority {
    DEFAULT,
    HIGHEST
}
