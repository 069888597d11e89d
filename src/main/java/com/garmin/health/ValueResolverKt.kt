package com.garmin.health

/**
 * Resolve an OMT server environment from an object containing that data (e.g. a [ClientInfoProvider]).
 */
internal fun resolve(clientInfoProvider: ClientInfoProvider): OmtServer = when (clientInfoProvider) {
    is GarminClientInfo -> clientInfoProvider.environment()
    else                -> clientInfoProvider.settings.toEnvironment()
}
