package billing

import android.app.Application
import logging.TaggedLogger

/** The app's billing: one per process, made by App.onCreate and shared by every screen. */
class BillingManager(val application: Application, val logger: TaggedLogger)
