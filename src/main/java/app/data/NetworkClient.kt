package app.data

/** Built by the container for LocalConfigRepository; nothing reads it yet. */
class NetworkClient
