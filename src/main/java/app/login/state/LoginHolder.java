/*
 * Keeps one LoginHolder, created on the first getInstance call and returned by every later call;
 * its loginEvents LiveData, created empty in the constructor, is what getLoginEvents hands out.
 */
package app.login.state;

import androidx.lifecycle.MutableLiveData;

public class LoginHolder {
    public MutableLiveData<String> loginEvents;

    public static LoginHolder instance;

    public static LoginHolder getInstance() {
        if (LoginHolder.instance == null) {
            LoginHolder.instance = new LoginHolder();
        }
        return LoginHolder.instance;
    }

    public LoginHolder() {
        MutableLiveData<String> loginEvents = new MutableLiveData<>();
        MutableLiveData<String> logoutEvents = new MutableLiveData<>();
        this.loginEvents = new MutableLiveData<>();
    }

    public MutableLiveData<String> getLoginEvents() {
        return loginEvents;
    }
}
