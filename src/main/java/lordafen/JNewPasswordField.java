/*
 * A password field whose getOtherText copies the entered characters into a String, one character
 * at a time.
 */
package lordafen;

import javax.swing.JPasswordField;

public class JNewPasswordField extends JPasswordField {

	public String getOtherText() {
		char[] text = getPassword();
		String password = "";
		for (int i = 0; i < text.length; ++i) {
			password = password + text[i];
		}
		return password;
	}
}
