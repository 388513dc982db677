package player

/**
 * An analytics event sent to the player session's listeners: the event time and its kind.
 */
class StateAction(val eventTime: Long, val kind: Int)
