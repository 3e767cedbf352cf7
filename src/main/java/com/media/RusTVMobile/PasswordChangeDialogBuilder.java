/*
 * Builds an alert dialog with three password fields (new, confirm and old) and OK and Cancel
 * buttons that both call this object's onClick. On OK the new password must equal the confirm
 * field and the old field must equal the password given to the constructor. When both match, the
 * new password goes to the subclass's onPasswordChanged and the dialog is dismissed; otherwise an
 * error toast is shown. Subclasses supply onPasswordChanged, and each field gets its own
 * editor-action listener.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public abstract class PasswordChangeDialogBuilder extends AlertDialog.Builder implements DialogInterface.OnClickListener {

    /**
     * All three are set once in the constructor from the inflated layout and read when OK is
     * pressed.
     */
    final EditText newPasswordInput, confirmPasswordInput, 
                   oldPasswordInput;

    Context context;
    /**
     * The old-password field must equal this value exactly, with case kept and no trimming.
     */
    private String oldPassword;

    /**
     * Computed once when the class loads by passing the literal through prepareChars and then
     * decrypt; the constructor passes the result to getSystemService to get the LayoutInflater.
     */
    private static final String serviceName = decrypt(prepareChars(""));
	
    public abstract void onPasswordChanged(String newPassword);
    
    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    public PasswordChangeDialogBuilder(Context context, String oldPwd) {
        
        super(context);
        
        oldPassword = oldPwd;
        this.context = context;
        
        // The view is inflated without a parent and attached to the dialog by setView below.
        View contentView = ((LayoutInflater )context.getSystemService(serviceName)).
                inflate(R.layout.change_password, null);
        
        setTitle(R.string.parent_password_change);
        setMessage(R.string.msg_change_password);
        
        setIcon(android.R.drawable.ic_dialog_alert);
        setView(contentView);
        
        //get references of text views/edit texts
        newPasswordInput = (EditText)contentView.findViewById(R.id.editText1);
        newPasswordInput.setOnEditorActionListener(new NewPasswordEnterListener(this));

        confirmPasswordInput = (EditText)contentView.findViewById(R.id.editText2);
        confirmPasswordInput.setOnEditorActionListener(new ConfirmPasswordEnterListener(this));

        oldPasswordInput = (EditText)contentView.findViewById(R.id.editOldPassword);
        oldPasswordInput.setOnEditorActionListener(new OldPasswordEnterListener(this));
        
        setPositiveButton(android.R.string.ok,  this);
        setNegativeButton(android.R.string.cancel,  this);
    }
    
    /**
     * XORs each char in place with one of five keys chosen by its index mod 5, so index 0 and
     * index 5 both use 82 and index 4 uses 81. It then builds a String from the array and interns
     * it.
     */
    private static String decrypt(char[] msg) {

	int len = msg.length;

	for (int i=0 ; len > i ; i++) {

	int ikey;
	
	switch (i % 5) {

		case 0:
			ikey = 82;
			break;

		case 1:
			ikey = 1;
			break;

		case 2:
			ikey = 106;
			break;

		case 3:
			ikey = 86;
			break;

		default:
			ikey = 81;
	}

	msg[i] = (char)(msg[i] ^ ikey);
	}

	return (new String(msg)).intern();
    }

    /**
     * Only a one-char input is changed, by an XOR with 81; longer or empty input is returned as
     * its plain char array.
     */
    private static char[] prepareChars(String msg)	{

	char[] chars = msg.toCharArray();

	if (chars.length == 1)
		chars[0] ^= 81;

	return chars;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {

	// controlFlag is read once and decides whether each branch below stops or continues into the
	// next check and the final dismiss.
	boolean b = AppUtils.controlFlag;

        switch(which) {

            case DialogInterface.BUTTON_POSITIVE:
                
                //validate passwords - new, confirm, old
                String newPassword = newPasswordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText().toString();
                
                String oldPass = oldPasswordInput.getText().toString();
                
                //check that the new passwords match and the old password is correct
                if(newPassword.equals(confirmPassword) && oldPass.equals(oldPassword)) {

                    //words matched - change the old password to this password                   
                    onPasswordChanged(newPassword);
                    
                    //clean up and leave...
                    dialog.dismiss();

		    if (b == false)
			break;
                }
                
                //if new password and confirm password didn't match then...
                if(!newPassword.equals(confirmPassword)) {
                   
                    Toast.makeText(context, context.getString(R.string.err_password_match), Toast.LENGTH_LONG).show();

		    if (b == false)
			break;
                }
                
                //if old password did not match then...
                if(!oldPass.equals(oldPassword)) {

                    Toast.makeText(context, context.getString(R.string.err_old_password_match), Toast.LENGTH_LONG).show();
                }

		if (b == false)
			break;
           
            // Cancel lands here directly. dismissDialog only calls dismiss and is public, so
            // subclasses can override what closing does.
            default:                
                //just dismiss the dialog	
                dismissDialog(dialog);
        }
    }
}
