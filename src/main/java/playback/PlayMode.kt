/*
 * Names three playback modes; the enum carries no data or behaviour of its own.
 */
package playback

/**
 * Playback modes switched over by app.video2.PlayModeSwitchMap.
 */
enum class PlayMode {
    ONE,
    TWO_A,
    TWO_B
}
