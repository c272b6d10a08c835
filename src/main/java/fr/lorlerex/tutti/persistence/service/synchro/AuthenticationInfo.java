/*
 * Immutable pair of login and password. SynchroRestClientService joins them as login:password,
 * encodes that in Base64 and sends it in a Basic Authorization header on each request.
 */
package fr.lorlerex.tutti.persistence.service.synchro;

/**
 * Identifiants de l'utilisateur auprès du serveur de synchronisation.
 */
public class AuthenticationInfo {

    protected final String login;

    protected final String password;

    public AuthenticationInfo(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
