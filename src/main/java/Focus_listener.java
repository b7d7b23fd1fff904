import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * This class is a focus listener that is attached to a JTextField.
 * Each time the focus is lost, this action saves the new parameter passed to a given tool.
 */
public class Focus_listener implements FocusListener
{
	Configuration_software_window soft_window = null;
	int index;
	boolean has_quote;
	
	/**
	 * This constructor associates this listener to the software configuration window.
	 * 
	 * @param soft_window the software configuration window
	 * @param index the number associated to the parameter
	 * @param has_quote boolean that indicates if the text value inserted has to be surrounded by double quotes
	 */
	Focus_listener(Configuration_software_window soft_window, int index, boolean has_quote)
	{
		this.soft_window = soft_window;
		this.index = index;
		this.has_quote = has_quote;
	}
	
	/**
	 * This method does nothing...
	 */
	public void focusGained(FocusEvent arg0)
	{
		
	}
	
	/**
	 * This method updates the array that saves the parameters passed to the software.
	 */
	public void focusLost(FocusEvent arg0)
	{
		// The source is cast to JTextField, so this listener must only be attached to JTextFields.
		String text = ((JTextField) arg0.getSource()).getText();
		if(this.has_quote)
			text = '"' + text + '"';
		// Values are stored only when focus leaves the field. Typing alone updates nothing.
		this.soft_window.update_parameters(this.index, text);
	}

}
