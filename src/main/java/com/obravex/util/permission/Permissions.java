package com.obravex.util.permission;

/**
 * Result of checking one or more permissions.
 */
enum Permissions {

    /**
     * the given permission(s) are granted
     */
    GRANTED,

    /**
     * the given permission(s) are denied
     */
    DENIED,

    /**
     * the given permission(s) are not found in manifest
     */
    NOT_FOUND

}
