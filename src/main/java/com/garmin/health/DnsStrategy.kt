/*
 * Pairs an address filter with a selector, and normalizedFilter drops every asterisk from the
 * filter.
 */
package com.garmin.health

import java.net.InetAddress

data class DnsStrategy(val filter: String, val selector: (List<InetAddress>) -> List<InetAddress>) {
    val normalizedFilter = filter.replace("*", "")
}
