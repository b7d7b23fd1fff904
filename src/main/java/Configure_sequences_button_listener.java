import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * This class is an action listener associated to the button that permits to the user to parameterize
 * each sequence provided individually. Actually, the user will be able to give a priori on the future
 * of this sequence, i.e., will the sequences be part of the phylogenetic tree constructed, only if the
 * DETR analysis decides so or will this sequence excluded/mandatory from all phylogenetic tree constructed ?
 */
public class Configure_sequences_button_listener implements ActionListener
{
	private Main_window main_window;
	private Configuration_sequences_window conf_seq_window = null;
	
	/**
	 * This constructor associates the action listener to the main window.
	 * 
	 * @param main_window the main window
	 */
	public Configure_sequences_button_listener(Main_window main_window)
	{
		this.main_window = main_window;
	}
	
	/**
	 * This method launches a new window that permits to specify the a priori of each sequence.
	 * However, if no species other than the reference has been provided, the user gets an error message.
	 */
	public void actionPerformed(ActionEvent arg0)
	{
		// Only an exactly empty string is rejected. Whitespace or a lone comma still opens the
		// window.
		if(!this.main_window.get_others_text().equals(""))
		{
			// A new window is built each time so it reflects the current species list and table.
			conf_seq_window = new Configuration_sequences_window(main_window);
			conf_seq_window.build();
		}
		else
		{
			JOptionPane.showMessageDialog(main_window, "You must provide at least one other species", "ERROR : other species missing...", JOptionPane.ERROR_MESSAGE);
		}
	}
	
}
