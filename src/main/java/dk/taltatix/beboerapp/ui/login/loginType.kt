/*
 * Login modes decideLogin chooses: NemID only, ordinary login, or both.
 */
package dk.taltatix.beboerapp.ui.login

enum class loginType {
    nemId,
    login,
    full
}
