/*
 * Resolves hostnames for OkHttp with the system resolver, then lets the first strategy whose
 * filter ends the hostname reorder the addresses. Hosts that match no strategy keep the system
 * order.
 */
package com.garmin.health

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import org.slf4j.LoggerFactory

public class DnsResolver(public var strategies: List<DnsStrategy> = listOf(garminCnStrategy),
) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        val all: List<InetAddress> = try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            // getAllByName may throw a NullPointerException instead of UnknownHostException
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(e) }
        }
        // Strategies are checked in list order and only the first suffix match applies.
        for (it in strategies) {
            if (hostname.endsWith(it.normalizedFilter)) {
                val results = it.selector(all)
                logger.debug("DNS lookup with '${it.filter}' strategy: $hostname -> ${all.joinToString { it.hostAddress ?: "" }}")
                return results
            }
        }
        return all
    }

    public companion object {
        // Orders resolved addresses: IPv6 addresses first, then IPv4 addresses
        public val addressFilter: (List<InetAddress>) -> List<InetAddress> = {
            it.filterIsInstance<Inet6Address>() + it.filterIsInstance<Inet4Address>()
        }
        private val logger = LoggerFactory.getLogger("DnsResolver")

        public val garminCnStrategy: DnsStrategy = DnsStrategy("garmin.cn", addressFilter)
    }
}
