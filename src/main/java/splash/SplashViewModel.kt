package splash

import androidx.lifecycle.ViewModel

/**
 * View model of the splash screen (the DI map lists it; the screen keeps no state in it).
 */
class SplashViewModel : ViewModel()
