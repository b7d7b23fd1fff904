import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * This class is an action listener associated to the button that permits to the user to modify the
 * parameters passed to the different software launched from the DETR main window.
 */
public class Configure_software_button_listener implements ActionListener
{
	private Main_window main_window;
	private Configuration_software_main_window conf_soft_main_window = null;
	private String[] software;
	
	/**
	 * This constructor associates the action listener to the main window.
	 * 
	 * @param main_window the main window
	 */
	public Configure_software_button_listener(Main_window main_window)
	{
		this.main_window = main_window;
	}
	
	/**
	 * This method launches a new window with configurable software provided in a combo box.
	 * However, if no configurable software has been selected, the user gets an error message.
	 */
	public void actionPerformed(ActionEvent e)
	{
		int software_number = this.main_window.get_software_number();
		// Mask regions has no entry in the list below, so it is taken out of the count.
		if(this.main_window.mask_regions_wanted())
			software_number--;
		// A count of zero means nothing to configure, so an error is shown instead.
		if(software_number != 0)
		{
			int index = 0;
			// The array size must equal the number of *_wanted flags set below. Otherwise an index
			// overflows or entries stay null.
			this.software = new String[software_number];
			
			// The order of these checks sets the order of the combo box entries.
			if(this.main_window.mask_redundancy_wanted())
			{
				this.software[index] = "clean up redundancy";
				index++;
			}
			if(this.main_window.yass_wanted())
			{
				this.software[index] = "yass";
				index++;
			}
			if(this.main_window.blast_wanted())
			{
				this.software[index] = "blast";
				index++;
			}
			if(this.main_window.conserved_wanted())
			{
				this.software[index] = "conserved regions";
				index++;
			}
			if(this.main_window.carnac_wanted())
			{
				this.software[index] = "carnac";
				index++;
			}
			if(this.main_window.rnaz_wanted())
			{
				this.software[index] = "rnaz";
				index++;
			}
			
			this.conf_soft_main_window = new Configuration_software_main_window(this.main_window, this.software);
			this.conf_soft_main_window.build();
		}
		else
		{
			JOptionPane.showMessageDialog(main_window, "Select at least one software that is configurable", "ERROR : no configurable software selected...", JOptionPane.ERROR_MESSAGE);
		}
	}
	
}
