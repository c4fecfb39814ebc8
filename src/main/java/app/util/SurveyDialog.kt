package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.RatingBar
import logging.TaggedLogger

/** The survey shown after a few cuts: the rating given is logged and the app's store page opened to post it. */
class SurveyDialog(private val activity: Activity, private val logger: TaggedLogger) {

    fun submit(ratingBar: RatingBar) {
        logger.info("survey rating[${ratingBar.rating}]")
        activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
    }
}
