/*
 * The pages of a device's multi-link info that MultiLinkInfoReader asks for and parses: a request
 * names a page by its code, and each reply starts with the code of the page it carries.
 */
package com.garmin.health

enum class InfoPage(@JvmField val code: Byte) {
    SUPPORTED_PROTOCOLS(0),
    ADVERTISING_DATA(1),
    MULTI_LINK_VERSION(2),
    PRODUCT_NUMBER(3),
    IDENTITY_ADDRESS(4),
}
