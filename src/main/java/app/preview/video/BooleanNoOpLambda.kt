package app.preview.video

// Callback that ignores the reported value, whichever instance is used.
class BooleanNoOpLambda private constructor(private val id: Int) : (Boolean) -> Unit {
    /**
     * Both ids do nothing, so ZERO_CASE and ONE_CASE behave the same.
     */
    override fun invoke(value: Boolean) {
        when (id) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val ZERO_CASE = BooleanNoOpLambda(0)

        @JvmField
        val ONE_CASE = BooleanNoOpLambda(1)
    }
}
