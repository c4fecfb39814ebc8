package app.edit.handlers

import app.flow.EventCollector
import jp.quasatro.videocutter.edit.VideoEditActivity
import kotlinx.coroutines.CoroutineScope

class ObserveEditStateCoroutine(val activity: VideoEditActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        // The collector is bound to this activity, so events go to the activity that started the
        // collection.
        val collector = EventCollector(5, activity)
        // Never returns: the event flow is collected until the scope is cancelled
        viewModel.seekFlow.collect(collector)
    }
}
