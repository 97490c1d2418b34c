/*
 * Returns true for null as well as for an empty string.
 */
package gh

fun String?.isEmptyOrNull() = this == null || isEmpty()
