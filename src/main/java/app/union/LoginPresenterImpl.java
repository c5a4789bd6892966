/*
 * Presenter tying a LoginView to a newly created LoginSwitchService model.
 */
package app.union;

public class LoginPresenterImpl implements LoginPresenter {

    public LoginModel model;

    public LoginView view;


    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        model = new LoginSwitchService();
    }


}
