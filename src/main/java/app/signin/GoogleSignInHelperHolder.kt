package app.signin

/** The one [GoogleSignInHelper] the login screen and its launcher share. */
object GoogleSignInHelperHolder {
    @JvmStatic
    val instance = GoogleSignInHelper()
}
