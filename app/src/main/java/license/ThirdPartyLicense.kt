package license

/** A library that ships with the app and the licence it comes under. */
data class ThirdPartyLicense(val name: String, val license: String)
