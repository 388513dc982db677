package util

import androidx.navigation.NavController

/**
 * The activity's camera helper is the navigation controller that opens the camera destinations.
 */
typealias CameraXHelper = NavController
