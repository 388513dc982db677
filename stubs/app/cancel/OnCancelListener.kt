// Stand-in for a fragment special-effects cancel listener (androidx.fragment internal), implemented by the merged
// app.color.DelegatingCallback.
package app.cancel

interface OnCancelListener {
    fun onCancel()
}
