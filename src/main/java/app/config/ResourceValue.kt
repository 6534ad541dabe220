package app.config

/**
 * One app-config entry as read by a typed getter of AppResources; value is null when the entry is
 * missing and no default was given.
 */
class ResourceValue(val value: Any?)
