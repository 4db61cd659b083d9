/*
 * Each constant's name, lower-cased (TUNER becomes tuner), forms the middle part of PromoTracker's
 * event names.
 */
package unnamed;

/**
 * Companion apps promoted in the side bar and the toolbar. The name goes into the analytics
 * event, lower-cased.
 */
public enum PromoTarget {
    TUNER,
    UP_TEMPO,
    INSTRUMENTIVE
}
