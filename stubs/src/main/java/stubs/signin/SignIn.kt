/*
 * Stand-in for the sign-in service (an outside account service that can't be had here): it keeps
 * the account signed in on this device in memory; nobody is signed in until a call signs someone in.
 */
package stubs.signin

object SignIn {
    data class User(val id: Long, val name: String)

    @Volatile
    var currentUser: User? = null
        private set

    fun signIn(user: User) {
        currentUser = user
    }

    fun signOut() {
        currentUser = null
    }
}
