package flows

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

/** The LiveData's values as a flow (its current value first, then each change). */
fun <T> LiveData<T>.toFlow(): Flow<T> = asFlow()
