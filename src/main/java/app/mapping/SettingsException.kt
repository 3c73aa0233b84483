package app.mapping

/**
 * The server refused the session (HTTP 401): the user has to sign in again.
 */
class SettingsException(message: String) : Exception(message)
