/*
 * Holds a category's id and name; Serializable, so it can be put in a Bundle.
 */
package category

import java.io.Serializable

class Category(val id: Int, val name: String) : Serializable
