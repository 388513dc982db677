/*
 * Handles the feedback screen's control clicks, chosen by action: 0 navigates back, 1 validates
 * and sends the feedback by email intent, 2 hides the top card, and any other value drops focus
 * from the details field. Submitting reads the selected issues from fragment.viewModel and the
 * typed text from fragment.binding, builds a plain text body with device details and a timestamp,
 * and clears both only after the email activity has started.
 */
package app.feedback.listeners

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.anim.AppUtils
import app.util.Analytics
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Handles feedback screen control buttons: back, submit, hiding the top card and clearing focus from the details field.
 */
class FeedbackActionListener(
    val fragment: FeedbackFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                Analytics.logEvent(fragment, "back_from_feedback")
                try {
                    // A navigation failure is only logged, so the user stays on this screen.
                    Analytics.backTo(NavHostFragment.findNavController(fragment), R.id.homeFragment, true)
                } catch (e: Throwable) {
                    DebugUtils.logDebug(e.localizedMessage)
                }
            }

            1 -> {
                Analytics.logEvent(fragment, "feedback_submit")
                fragment.binding.edtDetails.clearFocus()
                // The clicked view is force-unwrapped here, so a call with a null view throws.
                Analytics.updateKeyboard(v!!)
                // Both a selected issue and non-blank text are needed. Issues are checked first,
                // so when both are missing only the issue message is shown.
                if (fragment.viewModel.issues.value.isNullOrEmpty() || fragment.binding.edtDetails.text.isNullOrBlank()) {
                    if (fragment.viewModel.issues.value.isNullOrEmpty()) {
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.issue_validation),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.suggetion_validation),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    return
                }
                val calendar = Calendar.getInstance()
                // The pattern gives day, full month name, four-digit year and 24-hour time in the
                // device's default locale.
                val dateFormat = SimpleDateFormat("dd-MMMM-yyyy HH:mm:ss")
                val formattedDate = dateFormat.format(calendar.time)
                val deviceName = Build.DEVICE
                val model = Build.MODEL
                val brand = Build.BRAND
                val manufacturer = Build.MANUFACTURER
                var details =
                    "Device Info:\n\nDevice:$deviceName\nModel:$model\nbrand:$brand\nmanufacturer :$manufacturer"
                details += "\n\nIssues marked by User:\n"
                // Each selected issue goes on its own line, in list order.
                details += fragment.viewModel.issues.value?.joinToString("\n")

                if (fragment.binding.edtDetails.text.isNotBlank()) {
                    details += "\n\nUser Text feedback:\n\n${fragment.binding.edtDetails.text.toString().trim()}"
                }
                details += "\n\n $formattedDate"
                Log.d("result", "sendFeedback: $details")
                try {
                    val email = Intent(Intent.ACTION_SEND_MULTIPLE)
                    email.type = "plain/text/images"
                    val emailID = "support@mail.example"

                    val to = arrayOf(emailID)
                    email.putExtra(Intent.EXTRA_EMAIL, to)
                    email.putExtra(Intent.EXTRA_SUBJECT, "Time Warp")
                    email.putExtra(
                        Intent.EXTRA_TEXT, details
                    )

                    // The intent is limited to the Gmail app package; if no activity can handle
                    // it, startActivity throws, the catch below logs it, and the text and issues
                    // stay as they were.
                    email.setPackage("com.google.android.gm")
                    fragment.startActivity(email)
                    // Clearing runs only after startActivity has returned without throwing.
                    fragment.binding.edtDetails.setText("")
                    val viewModel = fragment.viewModel
                    // clearIssues runs in a coroutine, so the issue list may still hold entries
                    // just after this line.
                    viewModel.viewModelScope.launch { viewModel.clearIssues() }
                } catch (e: Throwable) {
                    DebugUtils.logDebug(e.localizedMessage)
                }
            }

            // Only the top card is hidden; the form's contents stay as they are.
            2 -> AppUtils.hideView(fragment.binding.topCard)
            else -> {
                val editText = fragment.binding.edtDetails
                // While the field is not focusable in touch mode, clearFocus cannot hand focus
                // straight back to it; restoring the flag lets the user tap into it again.
                editText.isFocusableInTouchMode = false
                editText.clearFocus()
                editText.isFocusableInTouchMode = true
            }
        }
    }
}
