import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

/**
 * This class is an action listener linked to a JTextComponent. It erases the content of the text
 * field when the user push the button linked to this action listener.
 *
 */
public class Cancel_button_listener implements ActionListener
{
	private JTextComponent text_field;
	
	/**
	 * This constructor associates a JTextComponent to an action listener.
	 * 
	 * @param text_field the JTextCOmponent to which the action listener will be attached
	 */
	public Cancel_button_listener(JTextComponent text_field)
	{
		this.text_field = text_field;
	}
	
	/**
	 * This method erases the text field attached to this listener.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Clears the whole text, not just the selection, leaving an empty document.
		text_field.setText("");
	}
	
}
