package data

import javax.inject.Inject

/** Injected into the trending screen alongside its preferences; the screen calls nothing on it. */
class AdapterDelegate @Inject constructor()
