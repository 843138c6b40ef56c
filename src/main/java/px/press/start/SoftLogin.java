/*
 * Login screen for the press application: it sets its logo and opens MainWin once the inherited
 * login succeeds.
 */
package px.press.start;

import app.starter.ui.User__AppLogin;

import javax.swing.ImageIcon;

public class SoftLogin extends User__AppLogin {

    @Override
    public void setSoftLogo() {
        getL_SoftLogo().setIcon(new ImageIcon(getClass().getResource("/px/press/assets/pubapp.png")));
    }

    @Override
    public void onLoginSuccess() {
        new MainWin().setVisible(true);
    }
}
