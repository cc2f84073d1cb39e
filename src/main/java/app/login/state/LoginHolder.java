package app.login.state;

import d.p.o_2;

public class LoginHolder {
    public o_2<String> loginEvents;

    public static LoginHolder instance;

    /**
     * Lazy singleton without synchronization. Call it from one thread, such as the main thread.
     */
    public static LoginHolder getInstance() {
        if (LoginHolder.instance == null) {
            LoginHolder.instance = new LoginHolder();
        }
        return LoginHolder.instance;
    }

    public LoginHolder() {
        o_2<String> loginEvents = new o_2<>();
        o_2<String> logoutEvents = new o_2<>();
        this.loginEvents = new o_2<>();
    }



    public o_2<String> getLoginEvents() {
        return loginEvents;
    }
}
