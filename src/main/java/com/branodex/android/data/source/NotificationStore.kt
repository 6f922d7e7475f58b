package com.branodex.android.data.source

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide holder that the push job service is given for the notifications it shows; the job
 * reads the message from the job's own extras, so nothing is kept here.
 */
@Singleton
class NotificationStore @Inject constructor()
