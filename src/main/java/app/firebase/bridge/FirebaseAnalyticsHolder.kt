/*
 * The analytics plug-in: the analytics client its jobs call.
 */
package app.firebase.bridge

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsHolder(val analytics: FirebaseAnalytics)
